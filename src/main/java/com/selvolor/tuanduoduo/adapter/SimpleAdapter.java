/*
 * Fixes BaseAdapter's holder type to BaseViewHolder, so subclasses supply only the row layout and
 * item type and implement convert.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;

import java.util.List;

/**
 * BaseAdapter whose rows use the plain BaseViewHolder.
 */
public abstract class SimpleAdapter<T> extends BaseAdapter<T, BaseViewHolder> {

    public SimpleAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public SimpleAdapter(Context context, int layoutResId, List<T> datas) {
        super(context, layoutResId, datas);
    }
}
