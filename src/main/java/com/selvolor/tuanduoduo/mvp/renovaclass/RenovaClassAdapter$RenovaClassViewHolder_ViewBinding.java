/*
 * Connects the six view fields of a RenovaClassAdapter row holder to views looked up by id in the
 * row layout, and clears them on unbind. The constructor stores the holder that unbind later
 * empties.
 */
package com.selvolor.tuanduoduo.mvp.renovaclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class RenovaClassAdapter$RenovaClassViewHolder_ViewBinding implements Unbinder {
    private RenovaClassAdapter.RenovaClassViewHolder target;

    public RenovaClassAdapter$RenovaClassViewHolder_ViewBinding(RenovaClassAdapter.RenovaClassViewHolder target, View source) {
        this.target = target;

        // Each lookup needs its id in the layout with the stated view type, and the quoted field
        // name labels the error if it is not.
        target.data_see = Utils.findRequiredViewAsType(source, R.id.data_see, "field 'data_see'", TextView.class);
        target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.real_img = Utils.findRequiredViewAsType(source, R.id.real_img, "field 'real_img'", ImageView.class);
        target.video_biaio = Utils.findRequiredViewAsType(source, R.id.video_biaio, "field 'video_biaio'", ImageView.class);
    }

    @Override
    public void unbind() {
        RenovaClassAdapter.RenovaClassViewHolder target = this.target;
        // Because target is cleared before the fields, a second unbind call throws here instead of
        // touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.data_see = null;
        target.tab1 = null;
        target.content = null;
        target.name = null;
        target.real_img = null;
        target.video_biaio = null;
    }
}
