/*
 * Wires each view of a coupon list row into the matching field of
 * CouponFragmentAdapter.CouponFragmentViewHolder, and clears those fields again. ButterKnife.bind
 * in the holder's constructor reaches the constructor here. That constructor looks up fourteen
 * views by resource id under the row's root view and assigns them. unbind later drops the holder
 * and sets the same fields to null. Every id must exist in the inflated row layout with the stated
 * view type, or binding fails when the holder is created.
 */
package com.selvolor.tuanduoduo.mvp.coupon.mycoupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.ItemWebView;

public class CouponFragmentAdapter$CouponFragmentViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private CouponFragmentAdapter.CouponFragmentViewHolder target;

  public CouponFragmentAdapter$CouponFragmentViewHolder_ViewBinding(
      CouponFragmentAdapter.CouponFragmentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing under source or the
    // view has another type, and the quoted text names the field in that message.
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCouponDes = Utils.findRequiredViewAsType(source, R.id.tv_coupon_des, "field 'tvCouponDes'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponContent = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'tvCouponContent'", TextView.class);
    target.labReceive = Utils.findRequiredViewAsType(source, R.id.lab_receive, "field 'labReceive'", ImageView.class);
    target.ivStamp = Utils.findRequiredViewAsType(source, R.id.iv_stamp, "field 'ivStamp'", ImageView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.llDownInfo = Utils.findRequiredViewAsType(source, R.id.ll_down_info, "field 'llDownInfo'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ItemWebView.class);
    target.llCouponContent = Utils.findRequiredViewAsType(source, R.id.ll_coupon_content, "field 'llCouponContent'", LinearLayout.class);
    target.rlCouponBg = Utils.findRequiredViewAsType(source, R.id.rl_coupon_bg, "field 'rlCouponBg'", RelativeLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.iconXiala = Utils.findRequiredViewAsType(source, R.id.icon_xiala, "field 'iconXiala'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponFragmentAdapter.CouponFragmentViewHolder target = this.target;
    // A second call fails here, so unbind may run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the views the holder was keeping.
    target.tvCouponPrice = null;
    target.tvCouponDes = null;
    target.llLeft = null;
    target.tvCouponName = null;
    target.tvCouponContent = null;
    target.labReceive = null;
    target.ivStamp = null;
    target.llCoupon = null;
    target.llDownInfo = null;
    target.webview = null;
    target.llCouponContent = null;
    target.rlCouponBg = null;
    target.tvInfo = null;
    target.iconXiala = null;
  }
}
