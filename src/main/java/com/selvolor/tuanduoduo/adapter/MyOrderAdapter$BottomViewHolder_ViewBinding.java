/*
 * Fills BottomViewHolder's tv_no_data from the row view when constructed and sets it back to null
 * in unbind. Because unbind clears target first, a second call throws IllegalStateException.
 */
package com.selvolor.tuanduoduo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class MyOrderAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.BottomViewHolder target;

  public MyOrderAdapter$BottomViewHolder_ViewBinding(MyOrderAdapter.BottomViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the error reported if the layout has no view with this id.
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderAdapter.BottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_data = null;
  }
}
