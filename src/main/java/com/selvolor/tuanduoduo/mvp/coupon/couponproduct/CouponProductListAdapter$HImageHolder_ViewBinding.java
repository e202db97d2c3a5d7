/*
 * Looks up the five views of a coupon product row by id in the inflated row view, casts each to
 * its widget type and stores it in the matching HImageHolder field. unbind later drops those
 * references, and it may run only once per binding.
 */
package com.selvolor.tuanduoduo.mvp.coupon.couponproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class CouponProductListAdapter$HImageHolder_ViewBinding implements Unbinder {
  private CouponProductListAdapter.HImageHolder target;

  public CouponProductListAdapter$HImageHolder_ViewBinding(CouponProductListAdapter.HImageHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout that lacks one of these ids fails here, at holder
    // creation, rather than later in onBindViewHolder.
    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.goodsPic, "field 'goodsPic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_GoodsContent = Utils.findRequiredViewAsType(source, R.id.tv_GoodsContent, "field 'tv_GoodsContent'", TextView.class);
    target.tv_counterPrice = Utils.findRequiredViewAsType(source, R.id.tv_counterPrice, "field 'tv_counterPrice'", TextView.class);
    target.tv_retailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retailPrice, "field 'tv_retailPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponProductListAdapter.HImageHolder target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPic = null;
    target.tv_name = null;
    target.tv_GoodsContent = null;
    target.tv_counterPrice = null;
    target.tv_retailPrice = null;
  }
}
