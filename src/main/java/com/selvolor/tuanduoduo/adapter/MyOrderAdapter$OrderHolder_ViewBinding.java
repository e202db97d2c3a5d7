/*
 * Assigns OrderHolder's six view fields from the row view when constructed and releases them all
 * in unbind. Each lookup requires the view to exist with the requested type. unbind may run only
 * once, because it clears target first and any later call throws IllegalStateException before
 * touching the fields.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class MyOrderAdapter$OrderHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.OrderHolder target;

  public MyOrderAdapter$OrderHolder_ViewBinding(MyOrderAdapter.OrderHolder target, View source) {
    this.target = target;

    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'order_id'", TextView.class);
    target.txt_order_money = Utils.findRequiredViewAsType(source, R.id.txt_order_money, "field 'txt_order_money'", TextView.class);
    target.order_type = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'order_type'", TextView.class);
    target.txt_order_num = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txt_order_num'", TextView.class);
    // The view is requested as a RecyclerView, so MyOrderAdapter can set its layout manager and
    // adapter without a cast.
    target.order_pic_recyclerview = Utils.findRequiredViewAsType(source, R.id.order_pic_recyclerview, "field 'order_pic_recyclerview'", RecyclerView.class);
    target.order_rl = Utils.findRequiredViewAsType(source, R.id.order_rl, "field 'order_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderAdapter.OrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_id = null;
    target.txt_order_money = null;
    target.order_type = null;
    target.txt_order_num = null;
    target.order_pic_recyclerview = null;
    target.order_rl = null;
  }
}
