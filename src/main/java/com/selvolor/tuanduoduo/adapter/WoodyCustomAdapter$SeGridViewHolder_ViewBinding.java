/*
 * Connects the sorting-grid holder to its layout. The constructor looks up eleven views by id: a
 * text label and a clickable container for each of the four sort tabs, the title bar, a grid and
 * the goods RecyclerView. unbind clears the stored target before nulling the fields, so calling it
 * twice throws IllegalStateException instead of clearing anything again.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.MyGridView;

public class WoodyCustomAdapter$SeGridViewHolder_ViewBinding implements Unbinder {
  private WoodyCustomAdapter.SeGridViewHolder target;

  public WoodyCustomAdapter$SeGridViewHolder_ViewBinding(WoodyCustomAdapter.SeGridViewHolder target,
      View source) {
    this.target = target;

    // Each quoted name is the holder's field name and labels a failed lookup; ids and field names
    // differ in style, for example tv_comprehensive fills tvComprehensive.
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
    target.comprehensiveLv = Utils.findRequiredViewAsType(source, R.id.comprehensive_lv, "field 'comprehensiveLv'", LinearLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.orderLv = Utils.findRequiredViewAsType(source, R.id.order_lv, "field 'orderLv'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.priceLv = Utils.findRequiredViewAsType(source, R.id.price_lv, "field 'priceLv'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.dateLv = Utils.findRequiredViewAsType(source, R.id.date_lv, "field 'dateLv'", LinearLayout.class);
    target.lvTitle = Utils.findRequiredViewAsType(source, R.id.lv_title, "field 'lvTitle'", LinearLayout.class);
    target.myGridview = Utils.findRequiredViewAsType(source, R.id.my_gridview, "field 'myGridview'", MyGridView.class);
    // This RecyclerView later receives the goods adapter and layout manager in
    // setBottomGridViewData.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoodyCustomAdapter.SeGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComprehensive = null;
    target.comprehensiveLv = null;
    target.tvOrder = null;
    target.orderLv = null;
    target.tvPrice = null;
    target.priceLv = null;
    target.tvDate = null;
    target.dateLv = null;
    target.lvTitle = null;
    target.myGridview = null;
    target.recycleview = null;
  }
}
