/*
 * Looks up the picture, name, quantity, price and spec views of a goods row for
 * OrderDetailLogisticsInfoAdapter.OrderContentHolder. unbind clears all five fields and can run
 * only once.
 */
package com.selvolor.tuanduoduo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class OrderDetailLogisticsInfoAdapter$OrderContentHolder_ViewBinding implements Unbinder {
  private OrderDetailLogisticsInfoAdapter.OrderContentHolder target;

  public OrderDetailLogisticsInfoAdapter$OrderContentHolder_ViewBinding(
      OrderDetailLogisticsInfoAdapter.OrderContentHolder target, View source) {
    this.target = target;

    // The field names differ from the ids, e.g. orderPic is found at order_pic. A missing id, or a
    // view of the wrong class, throws an exception that names the field.
    target.orderPic = Utils.findRequiredViewAsType(source, R.id.order_pic, "field 'orderPic'", ImageView.class);
    target.orderCon = Utils.findRequiredViewAsType(source, R.id.order_con, "field 'orderCon'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // specs must be a TextView, because the adapter passes a StringBuffer to its setText.
    target.specs = Utils.findRequiredViewAsType(source, R.id.specs, "field 'specs'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailLogisticsInfoAdapter.OrderContentHolder target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderPic = null;
    target.orderCon = null;
    target.orderNumber = null;
    target.price = null;
    target.specs = null;
  }
}
