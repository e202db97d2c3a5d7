/*
 * Binds the pager, tab strip, back icon and title text of the coupon tabs screen from the window's
 * decor view, and nulls them on unbind; a second unbind throws IllegalStateException.
 */
package com.selvolor.tuanduoduo.mvp.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selvolor.tuanduoduo.R;

public class CouponFormeActivity_ViewBinding implements Unbinder {
  private CouponFormeActivity target;

  @UiThread
  public CouponFormeActivity_ViewBinding(CouponFormeActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponFormeActivity_ViewBinding(CouponFormeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, naming the field
    // in the message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", SlidingTabLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFormeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above.
    this.target = null;

    target.viewpager = null;
    target.mTablayout = null;
    target.ivBack = null;
    target.tvCommonTitle = null;
  }
}
