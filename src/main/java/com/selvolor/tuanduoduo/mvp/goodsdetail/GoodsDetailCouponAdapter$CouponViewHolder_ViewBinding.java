/*
 * Fills a CouponViewHolder's eight view fields by looking each id up in the item's source view and
 * casting it to the type its field declares; unbind nulls the same eight fields. The constructor
 * is marked to run on the UI thread, and a missing id makes findRequiredViewAsType throw an
 * exception naming the field.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class GoodsDetailCouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailCouponAdapter.CouponViewHolder target;

  @UiThread
  public GoodsDetailCouponAdapter$CouponViewHolder_ViewBinding(GoodsDetailCouponAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when the id is not found in
    // source.
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCouponDes = Utils.findRequiredViewAsType(source, R.id.tv_coupon_des, "field 'tvCouponDes'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponContent = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'tvCouponContent'", TextView.class);
    target.labReceive = Utils.findRequiredViewAsType(source, R.id.lab_receive, "field 'labReceive'", ImageView.class);
    target.ivStamp = Utils.findRequiredViewAsType(source, R.id.iv_stamp, "field 'ivStamp'", ImageView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailCouponAdapter.CouponViewHolder target = this.target;
    // unbind works once: target is nulled before the fields, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponPrice = null;
    target.tvCouponDes = null;
    target.llLeft = null;
    target.tvCouponName = null;
    target.tvCouponContent = null;
    target.labReceive = null;
    target.ivStamp = null;
    target.llCoupon = null;
  }
}
