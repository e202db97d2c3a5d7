/*
 * Looks up each of the eleven views the assemble holder uses in the inflated item view by id,
 * casts each to its widget type and stores it on the holder; unbind later drops the same
 * references. Every lookup is required, so a layout that lacks an id or gives it another widget
 * type fails when the holder is built, rather than leaving a null field.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeAssembleTitleAdapter$AssembleTitleViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private HomeAssembleTitleAdapter.AssembleTitleViewHolder target;

  public HomeAssembleTitleAdapter$AssembleTitleViewHolder_ViewBinding(
      HomeAssembleTitleAdapter.AssembleTitleViewHolder target, View source) {
    this.target = target;

    // The description string names the field, so an error for a missing or mistyped view says
    // which field it was.
    target.assemble_day = Utils.findRequiredViewAsType(source, R.id.assemble_day, "field 'assemble_day'", TextView.class);
    target.assemble_day_tv = Utils.findRequiredViewAsType(source, R.id.assemble_day_tv, "field 'assemble_day_tv'", TextView.class);
    target.assemble_hours = Utils.findRequiredViewAsType(source, R.id.assemble_hours, "field 'assemble_hours'", TextView.class);
    target.assemble_minutes = Utils.findRequiredViewAsType(source, R.id.assemble_minutes, "field 'assemble_minutes'", TextView.class);
    target.assemble_seconds = Utils.findRequiredViewAsType(source, R.id.assemble_seconds, "field 'assemble_seconds'", TextView.class);
    target.assemble_more = Utils.findRequiredViewAsType(source, R.id.assemble_more, "field 'assemble_more'", ImageView.class);
    target.assemble_data_title = Utils.findRequiredViewAsType(source, R.id.assemble_data_title, "field 'assemble_data_title'", TextView.class);
    target.assemble_lv = Utils.findRequiredViewAsType(source, R.id.assemble_lv, "field 'assemble_lv'", RelativeLayout.class);
    target.assemble_time_lv = Utils.findRequiredViewAsType(source, R.id.assemble_time_lv, "field 'assemble_time_lv'", LinearLayout.class);
    target.assemble_recyclerview = Utils.findRequiredViewAsType(source, R.id.assemble_recyclerview, "field 'assemble_recyclerview'", RecyclerView.class);
    target.assemble = Utils.findRequiredViewAsType(source, R.id.assemble, "field 'assemble'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeAssembleTitleAdapter.AssembleTitleViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the views.
    target.assemble_day = null;
    target.assemble_day_tv = null;
    target.assemble_hours = null;
    target.assemble_minutes = null;
    target.assemble_seconds = null;
    target.assemble_more = null;
    target.assemble_data_title = null;
    target.assemble_lv = null;
    target.assemble_time_lv = null;
    target.assemble_recyclerview = null;
    target.assemble = null;
  }
}
