/*
 * Connects ShopCarFragment's view fields to the views of an inflated layout by id, and releases
 * them again. The constructor finds each id under the given root and casts the view to the field's
 * type, so the fragment can use its fields directly afterwards. unbind nulls the same fields so
 * the fragment stops holding views once its layout is torn down. unbind works once per binding: a
 * second call finds the target already cleared and throws.
 */
package com.selvolor.tuanduoduo.mvp.shopcar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.CustomCheckBox;

public class ShopCarFragment_ViewBinding implements Unbinder {
  private ShopCarFragment target;

  /**
   * Every lookup is required: if an id is absent from the layout, ButterKnife's
   * findRequiredViewAsType throws an IllegalStateException naming the field, so the layout must
   * contain all fourteen ids.
   */
  public ShopCarFragment_ViewBinding(ShopCarFragment target, View source) {
    this.target = target;

    target.tvReductionPrice = Utils.findRequiredViewAsType(source, R.id.tv_reduction_price, "field 'tvReductionPrice'", TextView.class);
    target.shopRecycleview = Utils.findRequiredViewAsType(source, R.id.shop_recycleview, "field 'shopRecycleview'", RecyclerView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CustomCheckBox.class);
    target.tvNoFreight = Utils.findRequiredViewAsType(source, R.id.tv_no_freight, "field 'tvNoFreight'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.llReceiveCoupon = Utils.findRequiredViewAsType(source, R.id.ll_receive_coupon, "field 'llReceiveCoupon'", LinearLayout.class);
    target.ivGoMain = Utils.findRequiredViewAsType(source, R.id.iv_go_main, "field 'ivGoMain'", ImageView.class);
    target.myGridview = Utils.findRequiredViewAsType(source, R.id.my_gridview, "field 'myGridview'", RecyclerView.class);
    target.llShopNodata = Utils.findRequiredViewAsType(source, R.id.ll_shop_nodata, "field 'llShopNodata'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fragment's fields can
    // still be nulled after this binding is marked as cleared.
    ShopCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fourteen fields set in the constructor; a field added there needs a
    // matching line here, or its view stays referenced after unbind.
    target.tvReductionPrice = null;
    target.shopRecycleview = null;
    target.checkbox = null;
    target.tvNoFreight = null;
    target.tvTotalPrice = null;
    target.tvDiscount = null;
    target.tvCommit = null;
    target.tvAll = null;
    target.llNodata = null;
    target.llReceiveCoupon = null;
    target.ivGoMain = null;
    target.myGridview = null;
    target.llShopNodata = null;
    target.llContent = null;
  }
}
