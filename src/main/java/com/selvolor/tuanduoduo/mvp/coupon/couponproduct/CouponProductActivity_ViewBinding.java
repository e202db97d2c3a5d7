/*
 * Connects each @BindView field of CouponProductActivity to the view with the matching id, and
 * clears those fields again on unbind. The one-argument constructor searches the activity window's
 * decor view. The two-argument constructor searches the root view it is given. Each lookup goes
 * through findRequiredViewAsType, so a missing view or one of the wrong type fails during
 * construction instead of leaving a null field.
 */
package com.selvolor.tuanduoduo.mvp.coupon.couponproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.LabelChangeView;

public class CouponProductActivity_ViewBinding implements Unbinder {
  private CouponProductActivity target;

  @UiThread
  public CouponProductActivity_ViewBinding(CouponProductActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponProductActivity_ViewBinding(CouponProductActivity target, View source) {
    // The target is kept so that unbind can null out the same activity's fields later.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", LabelChangeView.class);
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
    target.comprehensiveLv = Utils.findRequiredViewAsType(source, R.id.comprehensive_lv, "field 'comprehensiveLv'", LinearLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.orderLv = Utils.findRequiredViewAsType(source, R.id.order_lv, "field 'orderLv'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.priceLv = Utils.findRequiredViewAsType(source, R.id.price_lv, "field 'priceLv'", LinearLayout.class);
    target.lvTitle = Utils.findRequiredViewAsType(source, R.id.lv_title, "field 'lvTitle'", LinearLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.dateLv = Utils.findRequiredViewAsType(source, R.id.date_lv, "field 'dateLv'", LinearLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.ivEmptyImg = Utils.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'ivEmptyImg'", ImageView.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
    target.btnDefaultError = Utils.findRequiredViewAsType(source, R.id.btn_default_error, "field 'btnDefaultError'", Button.class);
    target.llEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'llEmptyContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponProductActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so that this binding no longer holds the activity.
    this.target = null;

    // Each bound view field is nulled so the activity stops holding its views after unbinding.
    target.tvTitle = null;
    target.tvComprehensive = null;
    target.comprehensiveLv = null;
    target.tvOrder = null;
    target.orderLv = null;
    target.tvPrice = null;
    target.priceLv = null;
    target.lvTitle = null;
    target.recycleview = null;
    target.tvDes = null;
    target.dateLv = null;
    target.tv_date = null;
    target.ivEmptyImg = null;
    target.tvEmptyHint = null;
    target.btnDefaultError = null;
    target.llEmptyContainer = null;
  }
}
