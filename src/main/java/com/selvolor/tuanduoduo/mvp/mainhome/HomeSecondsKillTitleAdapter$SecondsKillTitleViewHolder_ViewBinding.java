/*
 * Connects the eleven view fields of the seckill title row's view holder to the views of an
 * inflated item layout, and later clears them. The constructor receives the holder and its root
 * view, looks up each view by resource id and stores it, typed, on the holder. unbind undoes that
 * once by dropping the holder reference and nulling every field. ButterKnife.bind in the holder's
 * constructor is what creates this binding.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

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

public class HomeSecondsKillTitleAdapter$SecondsKillTitleViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. It is null once unbind has run, and that is how a second
   * unbind call is detected.
   */
  private HomeSecondsKillTitleAdapter.SecondsKillTitleViewHolder target;

  @UiThread
  public HomeSecondsKillTitleAdapter$SecondsKillTitleViewHolder_ViewBinding(
      HomeSecondsKillTitleAdapter.SecondsKillTitleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.seckill_time_lv = Utils.findRequiredViewAsType(source, R.id.seckill_time_lv, "field 'seckill_time_lv'", LinearLayout.class);
    target.seckill_day = Utils.findRequiredViewAsType(source, R.id.seckill_day, "field 'seckill_day'", TextView.class);
    target.seckill_day_tv = Utils.findRequiredViewAsType(source, R.id.seckill_day_tv, "field 'seckill_day_tv'", TextView.class);
    target.seckill_hours = Utils.findRequiredViewAsType(source, R.id.seckill_hours, "field 'seckill_hours'", TextView.class);
    target.seckill_minutes = Utils.findRequiredViewAsType(source, R.id.seckill_minutes, "field 'seckill_minutes'", TextView.class);
    target.seckill_seconds = Utils.findRequiredViewAsType(source, R.id.seckill_seconds, "field 'seckill_seconds'", TextView.class);
    target.seckill_more = Utils.findRequiredViewAsType(source, R.id.seckill_more, "field 'seckill_more'", ImageView.class);
    target.seckill_data_title = Utils.findRequiredViewAsType(source, R.id.seckill_data_title, "field 'seckill_data_title'", TextView.class);
    target.seckill_lv = Utils.findRequiredViewAsType(source, R.id.seckill_lv, "field 'seckill_lv'", RelativeLayout.class);
    target.seckill_recyclerview = Utils.findRequiredViewAsType(source, R.id.seckill_recyclerview, "field 'seckill_recyclerview'", RecyclerView.class);
    target.seckill = Utils.findRequiredViewAsType(source, R.id.seckill, "field 'seckill'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeSecondsKillTitleAdapter.SecondsKillTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as spent even though the holder
    // is still reachable through the local copy.
    this.target = null;

    target.seckill_time_lv = null;
    target.seckill_day = null;
    target.seckill_day_tv = null;
    target.seckill_hours = null;
    target.seckill_minutes = null;
    target.seckill_seconds = null;
    target.seckill_more = null;
    target.seckill_data_title = null;
    target.seckill_lv = null;
    target.seckill_recyclerview = null;
    target.seckill = null;
  }
}
