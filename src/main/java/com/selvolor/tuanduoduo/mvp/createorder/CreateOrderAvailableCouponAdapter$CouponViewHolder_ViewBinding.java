/*
 * Binds the seven views of one available-coupon item to the fields of its CouponViewHolder and
 * nulls them again in unbind. The holder's constructor calls ButterKnife.bind, which reaches this
 * constructor with the item's root view.
 */
package com.selvolor.tuanduoduo.mvp.createorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class CreateOrderAvailableCouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private CreateOrderAvailableCouponAdapter.CouponViewHolder target;

  /**
   * source is the inflated item root; ids are searched only inside it, so each row binds its own
   * views.
   */
  public CreateOrderAvailableCouponAdapter$CouponViewHolder_ViewBinding(CreateOrderAvailableCouponAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the item layout or the view has
    // another type, naming the field in the message.
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCouponDes = Utils.findRequiredViewAsType(source, R.id.tv_coupon_des, "field 'tvCouponDes'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponContent = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'tvCouponContent'", TextView.class);
    target.ivStamp = Utils.findRequiredViewAsType(source, R.id.iv_stamp, "field 'ivStamp'", ImageView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
  }

  /**
   * The target is checked and cleared first, so a second call throws instead of clearing an
   * already cleared holder.
   */
  @Override
  public void unbind() {
    CreateOrderAvailableCouponAdapter.CouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponPrice = null;
    target.tvCouponDes = null;
    target.llLeft = null;
    target.tvCouponName = null;
    target.tvCouponContent = null;
    target.ivStamp = null;
    target.llCoupon = null;
  }
}
