package com.selvolor.tuanduoduo.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagAdapter whose views are built for a TagFlowLayout2 (a FlowLayout2); everything else is as in
 * TagAdapter.
 */
public abstract class TagAdapter2<T> extends TagAdapter<T> {

    public TagAdapter2(List<T> datas) {
        super(datas);
    }

    @Override
    public final View getView(FlowLayout parent, int position, T t) {
        return getView((FlowLayout2) parent, position, t);
    }

    public abstract View getView(FlowLayout2 parent, int position, T t);
}
