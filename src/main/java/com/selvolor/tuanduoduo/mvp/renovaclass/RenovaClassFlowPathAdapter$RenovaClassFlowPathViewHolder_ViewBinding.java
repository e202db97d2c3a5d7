/*
 * Connects the date and content text fields of a RenovaClassFlowPathAdapter row holder to views in
 * the row layout, and clears them again on unbind.
 */
package com.selvolor.tuanduoduo.mvp.renovaclass;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class RenovaClassFlowPathAdapter$RenovaClassFlowPathViewHolder_ViewBinding implements Unbinder {
    private RenovaClassFlowPathAdapter.RenovaClassFlowPathViewHolder target;

    public RenovaClassFlowPathAdapter$RenovaClassFlowPathViewHolder_ViewBinding(RenovaClassFlowPathAdapter.RenovaClassFlowPathViewHolder target, View source) {
        this.target = target;

        // Both ids must exist in the row layout as TextViews, or the lookup reports the named
        // field.
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        RenovaClassFlowPathAdapter.RenovaClassFlowPathViewHolder target = this.target;
        // target is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.date = null;
        target.content = null;
    }
}
