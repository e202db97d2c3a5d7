/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields from its root view by id and
 * type, and nulls them on unbind. A second unbind() throws IllegalStateException.
 */
package com.selvolor.tuanduoduo.mvp.avoidingpit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.R;

public class HomeImAvPitFragment_ViewBinding implements Unbinder {
    private HomeImAvPitFragment target;

    public HomeImAvPitFragment_ViewBinding(HomeImAvPitFragment target, View source) {
        this.target = target;

        // These are required lookups: a missing id or a wrong view class makes the lookup fail
        // instead of leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeImAvPitFragment target = this.target;
        // The reference is cleared first, so unbind() works once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
