/*
 * Attaches a HomeAdapter.SeckillHolder to the views of a seckill row: the horizontal goods list,
 * the countdown container with its day, hour, minute and second labels, the title and the tappable
 * header. The constructor fills every field, or throws IllegalStateException on the first missing
 * or mistyped view. unbind clears the fields and rejects a repeat call.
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

public class HomeAdapter$SeckillHolder_ViewBinding implements Unbinder {
  private HomeAdapter.SeckillHolder target;

  @UiThread
  public HomeAdapter$SeckillHolder_ViewBinding(HomeAdapter.SeckillHolder target, View source) {
    this.target = target;

    target.seckill_recyclerview = Utils.findRequiredViewAsType(source, R.id.seckill_recyclerview, "field 'seckill_recyclerview'", RecyclerView.class);
    // seckill_time_lv wraps the countdown labels. HomeAdapter.initSeckill hides it when the
    // activity is over, while seckillHandler ticks write into the four label fields bound after
    // it.
    target.seckill_time_lv = Utils.findRequiredViewAsType(source, R.id.seckill_time_lv, "field 'seckill_time_lv'", LinearLayout.class);
    target.seckill_day = Utils.findRequiredViewAsType(source, R.id.seckill_day, "field 'seckill_day'", TextView.class);
    target.seckill_day_tv = Utils.findRequiredViewAsType(source, R.id.seckill_day_tv, "field 'seckill_day_tv'", TextView.class);
    target.seckill_hours = Utils.findRequiredViewAsType(source, R.id.seckill_hours, "field 'seckill_hours'", TextView.class);
    target.seckill_minutes = Utils.findRequiredViewAsType(source, R.id.seckill_minutes, "field 'seckill_minutes'", TextView.class);
    target.seckill_seconds = Utils.findRequiredViewAsType(source, R.id.seckill_seconds, "field 'seckill_seconds'", TextView.class);
    target.seckill_more = Utils.findRequiredViewAsType(source, R.id.seckill_more, "field 'seckill_more'", ImageView.class);
    target.seckill_data_title = Utils.findRequiredViewAsType(source, R.id.seckill_data_title, "field 'seckill_data_title'", TextView.class);
    target.seckill_lv = Utils.findRequiredViewAsType(source, R.id.seckill_lv, "field 'seckill_lv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.SeckillHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeat call always hits the check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seckill_recyclerview = null;
    target.seckill_time_lv = null;
    target.seckill_day = null;
    target.seckill_day_tv = null;
    target.seckill_hours = null;
    target.seckill_minutes = null;
    target.seckill_seconds = null;
    target.seckill_more = null;
    target.seckill_data_title = null;
    target.seckill_lv = null;
  }
}
