/*
 * Looks up the company and number text views of a shipment title row for
 * OrderDetailLogisticsInfoAdapter.OrderTitleHolder. unbind clears both fields, and only once.
 */
package com.selvolor.tuanduoduo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class OrderDetailLogisticsInfoAdapter$OrderTitleHolder_ViewBinding implements Unbinder {
  private OrderDetailLogisticsInfoAdapter.OrderTitleHolder target;

  public OrderDetailLogisticsInfoAdapter$OrderTitleHolder_ViewBinding(
      OrderDetailLogisticsInfoAdapter.OrderTitleHolder target, View source) {
    this.target = target;

    // Both ids must exist in the title row layout as TextViews, or construction throws.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailLogisticsInfoAdapter.OrderTitleHolder target = this.target;
    // Throws on a repeated unbind, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvNum = null;
  }
}
