/*
 * Connects a HomeAdapter.AssembleViewHolder to the views of its inflated row, and later
 * disconnects it. The constructor looks up each view by id inside source and stores it in the
 * holder field of the same name. unbind clears the same ten fields. The constructor must run
 * before unbind, and unbind works only once per binding.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeAdapter$AssembleViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and the first unbind nulls it, which is how a
   * second unbind is detected.
   */
  private HomeAdapter.AssembleViewHolder target;

  @UiThread
  public HomeAdapter$AssembleViewHolder_ViewBinding(HomeAdapter.AssembleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent from source. It also casts the found view to the given class, so a layout whose view
    // has another type fails here rather than later.
    target.assemble_recyclerview = Utils.findRequiredViewAsType(source, R.id.assemble_recyclerview, "field 'assemble_recyclerview'", RecyclerView.class);
    target.assemble_day = Utils.findRequiredViewAsType(source, R.id.assemble_day, "field 'assemble_day'", TextView.class);
    target.assemble_day_tv = Utils.findRequiredViewAsType(source, R.id.assemble_day_tv, "field 'assemble_day_tv'", TextView.class);
    target.assemble_hours = Utils.findRequiredViewAsType(source, R.id.assemble_hours, "field 'assemble_hours'", TextView.class);
    target.assemble_minutes = Utils.findRequiredViewAsType(source, R.id.assemble_minutes, "field 'assemble_minutes'", TextView.class);
    target.assemble_seconds = Utils.findRequiredViewAsType(source, R.id.assemble_seconds, "field 'assemble_seconds'", TextView.class);
    target.assemble_more = Utils.findRequiredViewAsType(source, R.id.assemble_more, "field 'assemble_more'", ImageView.class);
    target.assemble_data_title = Utils.findRequiredViewAsType(source, R.id.assemble_data_title, "field 'assemble_data_title'", TextView.class);
    target.assemble_lv = Utils.findRequiredViewAsType(source, R.id.assemble_lv, "field 'assemble_lv'", RelativeLayout.class);
    target.assemble_time_lv = Utils.findRequiredViewAsType(source, R.id.assemble_time_lv, "field 'assemble_time_lv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.AssembleViewHolder target = this.target;
    // A null target means unbind already ran for this binding, so the call fails at once instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field means the holder no longer keeps the row's views reachable through
    // this binding.
    target.assemble_recyclerview = null;
    target.assemble_day = null;
    target.assemble_day_tv = null;
    target.assemble_hours = null;
    target.assemble_minutes = null;
    target.assemble_seconds = null;
    target.assemble_more = null;
    target.assemble_data_title = null;
    target.assemble_lv = null;
    target.assemble_time_lv = null;
  }
}
