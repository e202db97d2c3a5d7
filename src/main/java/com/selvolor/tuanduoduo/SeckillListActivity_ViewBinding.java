/*
 * Connects SeckillListActivity's view fields to its layout and sends back-button clicks to
 * setIvBack. The one-argument constructor searches the activity's decor view; the two-argument one
 * looks up each view by id, casts it to the field's type and attaches a debouncing click listener
 * to iv_back. unbind clears the fields and that listener, and it may run only once: a second call
 * throws IllegalStateException.
 */
package com.selvolor.tuanduoduo;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.widget.NetworkStateView;
import com.selvolor.tuanduoduo.widget.ViewPagerIndicator;

public class SeckillListActivity_ViewBinding implements Unbinder {
  private SeckillListActivity target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view2131296881;

  @UiThread
  public SeckillListActivity_ViewBinding(SeckillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeckillListActivity_ViewBinding(final SeckillListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout without the id, or with a view of another type, fails
    // here instead of leaving a null field.
    target.rltitle = Utils.findRequiredViewAsType(source, R.id.rltitle, "field 'rltitle'", RelativeLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.id_indicator, "field 'mIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296881 = view;
    // The debouncing listener drops rapid repeat clicks before doClick forwards the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setIvBack(clicked);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
  }

  @Override
  public void unbind() {
    SeckillListActivity target = this.target;
    // Guards against a second unbind, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltitle = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.ivBack = null;
    target.tvCommonTitle = null;
    target.nsvStateView = null;

    // Removing the listener releases the anonymous class that still holds the activity.
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
  }
}
