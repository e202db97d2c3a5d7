/*
 * Looks up the courier-company and shipment-number text views of a logistics row for
 * OrderDetailLogisticsAdapter.OrderGoodsHolder. unbind clears both fields.
 */
package com.selvolor.tuanduoduo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class OrderDetailLogisticsAdapter$OrderGoodsHolder_ViewBinding implements Unbinder {
  private OrderDetailLogisticsAdapter.OrderGoodsHolder target;

  public OrderDetailLogisticsAdapter$OrderGoodsHolder_ViewBinding(
      OrderDetailLogisticsAdapter.OrderGoodsHolder target, View source) {
    this.target = target;

    // Throws if either id is missing from the row or is not a TextView. The quoted field name
    // appears in that exception.
    target.order_company = Utils.findRequiredViewAsType(source, R.id.order_company, "field 'order_company'", TextView.class);
    target.shipment_number = Utils.findRequiredViewAsType(source, R.id.shipment_number, "field 'shipment_number'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailLogisticsAdapter.OrderGoodsHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_company = null;
    target.shipment_number = null;
  }
}
