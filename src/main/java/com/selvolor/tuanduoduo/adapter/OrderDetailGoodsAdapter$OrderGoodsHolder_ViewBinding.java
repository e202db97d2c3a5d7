/*
 * Looks up the six views of an order-goods row and stores them in the fields of
 * OrderDetailGoodsAdapter.OrderGoodsHolder. unbind clears those fields again. The constructor does
 * every lookup, and unbind can run only once after it.
 */
package com.selvolor.tuanduoduo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mxy.fpshadowlayout.FpShadowLayout;
import com.selvolor.tuanduoduo.R;

public class OrderDetailGoodsAdapter$OrderGoodsHolder_ViewBinding implements Unbinder {
  private OrderDetailGoodsAdapter.OrderGoodsHolder target;

  public OrderDetailGoodsAdapter$OrderGoodsHolder_ViewBinding(
      OrderDetailGoodsAdapter.OrderGoodsHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row or holds a view of another
    // class. The row layout must therefore contain all six ids with these types. The quoted text
    // names the field in that exception.
    target.order_pic = Utils.findRequiredViewAsType(source, R.id.order_pic, "field 'order_pic'", ImageView.class);
    target.order_con = Utils.findRequiredViewAsType(source, R.id.order_con, "field 'order_con'", TextView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
    target.specs = Utils.findRequiredViewAsType(source, R.id.specs, "field 'specs'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // again_buy must be an FpShadowLayout at this id, not a plain button.
    target.again_buy = Utils.findRequiredViewAsType(source, R.id.again_buy, "field 'again_buy'", FpShadowLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailGoodsAdapter.OrderGoodsHolder target = this.target;
    // A second call fails here, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_pic = null;
    target.order_con = null;
    target.order_number = null;
    target.specs = null;
    target.price = null;
    target.again_buy = null;
  }
}
