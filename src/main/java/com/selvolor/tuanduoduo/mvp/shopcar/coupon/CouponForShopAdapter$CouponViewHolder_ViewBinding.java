/*
 * Connects a coupon row holder's fields to the views of one inflated row by id, and clears them on
 * unbind. CouponForShopAdapter's view holder starts the lookup through ButterKnife.bind in its
 * constructor. Every field is therefore set before onBindViewHolder reads it.
 */
package com.selvolor.tuanduoduo.mvp.shopcar.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class CouponForShopAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private CouponForShopAdapter.CouponViewHolder target;

  /**
   * Each id must exist in the row layout; a missing one makes findRequiredViewAsType throw with
   * the field's name, which shows up as soon as the adapter creates its first holder.
   */
  public CouponForShopAdapter$CouponViewHolder_ViewBinding(CouponForShopAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCouponDes = Utils.findRequiredViewAsType(source, R.id.tv_coupon_des, "field 'tvCouponDes'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponContent = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'tvCouponContent'", TextView.class);
    target.labReceive = Utils.findRequiredViewAsType(source, R.id.lab_receive, "field 'labReceive'", ImageView.class);
    target.ivStamp = Utils.findRequiredViewAsType(source, R.id.iv_stamp, "field 'ivStamp'", ImageView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.llDownInfo = Utils.findRequiredViewAsType(source, R.id.ll_down_info, "field 'llDownInfo'", LinearLayout.class);
    target.tvCoupontitle = Utils.findRequiredViewAsType(source, R.id.tv_coupontitle, "field 'tvCoupontitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied before clearing so the holder's fields can be nulled below.
    CouponForShopAdapter.CouponViewHolder target = this.target;
    // A second unbind finds the target already null and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all ten fields bound in the constructor; keep the two lists matched when adding a
    // view.
    target.tvCouponPrice = null;
    target.tvCouponDes = null;
    target.llLeft = null;
    target.tvCouponName = null;
    target.tvCouponContent = null;
    target.labReceive = null;
    target.ivStamp = null;
    target.llCoupon = null;
    target.llDownInfo = null;
    target.tvCoupontitle = null;
  }
}
