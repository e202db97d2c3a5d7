/*
 * Binds the fourteen views of one article-list row into the matching fields of a
 * HomeImAvPitViewHolder and clears them again on unbind. The constructor looks each view up by id
 * in the row's root view and checks its type, and unbind() nulls every field it set. A binding can
 * be cleared only once.
 */
package com.selvolor.tuanduoduo.mvp.avoidingpit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

/**
 * Holds the view holder it filled so that unbind() can reach the same fields later; unbind() sets
 * that reference to null.
 */
public class HomeImAvPitAdapter$HomeImAvPitViewHolder_ViewBinding implements Unbinder {
    private HomeImAvPitAdapter.HomeImAvPitViewHolder target;

    /**
     * Each lookup is a required one: if the row layout lacks an id or the view has a different
     * class, the lookup fails instead of leaving the field null, and the quoted field name
     * identifies which binding broke.
     */
    public HomeImAvPitAdapter$HomeImAvPitViewHolder_ViewBinding(HomeImAvPitAdapter.HomeImAvPitViewHolder target, View source) {
        this.target = target;

        target.img_lv = Utils.findRequiredViewAsType(source, R.id.img_lv, "field 'img_lv'", LinearLayout.class);
        target.imav_img = Utils.findRequiredViewAsType(source, R.id.imav_img, "field 'imav_img'", ImageView.class);
        target.imav_name = Utils.findRequiredViewAsType(source, R.id.imav_name, "field 'imav_name'", TextView.class);
        target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", ImageView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.user_date = Utils.findRequiredViewAsType(source, R.id.user_date, "field 'user_date'", TextView.class);
        target.imav_data_see = Utils.findRequiredViewAsType(source, R.id.imav_data_see, "field 'imav_data_see'", TextView.class);
        target.video_lv = Utils.findRequiredViewAsType(source, R.id.video_lv, "field 'video_lv'", LinearLayout.class);
        target.imav_video = Utils.findRequiredViewAsType(source, R.id.imav_video, "field 'imav_video'", ImageView.class);
        target.imav_video_name = Utils.findRequiredViewAsType(source, R.id.imav_video_name, "field 'imav_video_name'", TextView.class);
        target.imav_video_user_img = Utils.findRequiredViewAsType(source, R.id.imav_video_user_img, "field 'imav_video_user_img'", ImageView.class);
        target.imav_video_user_name = Utils.findRequiredViewAsType(source, R.id.imav_video_user_name, "field 'imav_video_user_name'", TextView.class);
        target.imav_video_data_see = Utils.findRequiredViewAsType(source, R.id.imav_video_data_see, "field 'imav_video_data_see'", TextView.class);
        target.imav_video_user_date = Utils.findRequiredViewAsType(source, R.id.imav_video_user_date, "field 'imav_video_user_date'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeImAvPitAdapter.HomeImAvPitViewHolder target = this.target;
        // A second unbind() call finds the target already nulled and throws, so each binding
        // object can be unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so a failure partway
        // through still marks the binding as used.
        this.target = null;

        target.img_lv = null;
        target.imav_img = null;
        target.imav_name = null;
        target.user_img = null;
        target.user_name = null;
        target.user_date = null;
        target.imav_data_see = null;
        target.video_lv = null;
        target.imav_video = null;
        target.imav_video_name = null;
        target.imav_video_user_img = null;
        target.imav_video_user_name = null;
        target.imav_video_data_see = null;
        target.imav_video_user_date = null;
    }
}
