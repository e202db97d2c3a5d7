/*
 * Binds the ten view fields of a HomeAdapter.SeGridViewHolder to views found by id in source, and
 * nulls them on unbind. The fields cover the product grid, its three sort tabs with their labels,
 * the title bar and the date filter.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeAdapter$SeGridViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.SeGridViewHolder target;

  @UiThread
  public HomeAdapter$SeGridViewHolder_ViewBinding(HomeAdapter.SeGridViewHolder target,
      View source) {
    this.target = target;

    // my_gridview is a RecyclerView despite its name; HomeAdapter.setBottomGridViewData sets its
    // layout manager and adapter.
    target.my_gridview = Utils.findRequiredViewAsType(source, R.id.my_gridview, "field 'my_gridview'", RecyclerView.class);
    target.tv_comprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tv_comprehensive'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.comprehensive_lv = Utils.findRequiredViewAsType(source, R.id.comprehensive_lv, "field 'comprehensive_lv'", LinearLayout.class);
    target.order_lv = Utils.findRequiredViewAsType(source, R.id.order_lv, "field 'order_lv'", LinearLayout.class);
    target.price_lv = Utils.findRequiredViewAsType(source, R.id.price_lv, "field 'price_lv'", LinearLayout.class);
    target.lv_title = Utils.findRequiredViewAsType(source, R.id.lv_title, "field 'lv_title'", LinearLayout.class);
    target.date_lv = Utils.findRequiredViewAsType(source, R.id.date_lv, "field 'date_lv'", LinearLayout.class);
    // The field name differs from its id: classify is looked up under R.id.tv_date, and the error
    // message for a missing view names the field, not the id.
    target.classify = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'classify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.SeGridViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_gridview = null;
    target.tv_comprehensive = null;
    target.tv_order = null;
    target.tv_price = null;
    target.comprehensive_lv = null;
    target.order_lv = null;
    target.price_lv = null;
    target.lv_title = null;
    target.date_lv = null;
    target.classify = null;
  }
}
