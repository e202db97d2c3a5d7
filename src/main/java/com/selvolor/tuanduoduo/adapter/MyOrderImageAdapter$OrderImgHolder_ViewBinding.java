/*
 * Looks up OrderImgHolder's picture and caption views in the row view when constructed, and nulls
 * both in unbind. Since unbind clears target first, calling it a second time throws
 * IllegalStateException.
 */
package com.selvolor.tuanduoduo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class MyOrderImageAdapter$OrderImgHolder_ViewBinding implements Unbinder {
  private MyOrderImageAdapter.OrderImgHolder target;

  public MyOrderImageAdapter$OrderImgHolder_ViewBinding(MyOrderImageAdapter.OrderImgHolder target, View source) {
    this.target = target;

    // Both lookups require the view to be present, and the quoted field name labels the failure if
    // it is missing.
    target.order_pic = Utils.findRequiredViewAsType(source, R.id.order_pic, "field 'order_pic'", ImageView.class);
    target.order_con = Utils.findRequiredViewAsType(source, R.id.order_con, "field 'order_con'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderImageAdapter.OrderImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_pic = null;
    target.order_con = null;
  }
}
