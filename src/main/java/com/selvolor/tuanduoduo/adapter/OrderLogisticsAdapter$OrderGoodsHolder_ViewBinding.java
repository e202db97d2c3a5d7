/*
 * Connects the six view fields of an order-logistics row holder to views found by id in the row,
 * and clears them again later. The constructor fills all the holder's fields in one pass. unbind()
 * nulls those fields and drops the holder reference, so it can succeed only once.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class OrderLogisticsAdapter$OrderGoodsHolder_ViewBinding implements Unbinder {
  private OrderLogisticsAdapter.OrderGoodsHolder target;

  @UiThread
  public OrderLogisticsAdapter$OrderGoodsHolder_ViewBinding(OrderLogisticsAdapter.OrderGoodsHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws as soon as the id is not found or the view cannot be cast to the
    // requested type, so the field is never left null.
    target.item_user = Utils.findRequiredViewAsType(source, R.id.item_user, "field 'item_user'", TextView.class);
    target.item_date = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'item_date'", TextView.class);
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    // The two line views are bound as plain View, so no cast is done for them.
    target.line_vertical_top = Utils.findRequiredView(source, R.id.line_vertical_top, "field 'line_vertical_top'");
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.line_vertical = Utils.findRequiredView(source, R.id.line_vertical, "field 'line_vertical'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogisticsAdapter.OrderGoodsHolder target = this.target;
    // target is cleared before the holder's fields, so a second unbind() finds it null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_user = null;
    target.item_date = null;
    target.item_title = null;
    target.line_vertical_top = null;
    target.iv_level = null;
    target.line_vertical = null;
  }
}
