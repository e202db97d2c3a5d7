/*
 * Finds the sort bar's label texts, their tap containers, the title row, the date option and the
 * ll_nomal container under the item view of a BottomTitleViewHolder and stores them on it; unbind
 * sets all ten fields back to null. ButterKnife.bind in the holder's constructor finds this class
 * by the holder's class name, and every id must be present in the inflated layout.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeBottomTitleAdapter$BottomTitleViewHolder_ViewBinding implements Unbinder {
  private HomeBottomTitleAdapter.BottomTitleViewHolder target;

  public HomeBottomTitleAdapter$BottomTitleViewHolder_ViewBinding(
      HomeBottomTitleAdapter.BottomTitleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the requested class, naming
    // the field in the message.
    target.tv_comprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tv_comprehensive'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.comprehensive_lv = Utils.findRequiredViewAsType(source, R.id.comprehensive_lv, "field 'comprehensive_lv'", LinearLayout.class);
    target.order_lv = Utils.findRequiredViewAsType(source, R.id.order_lv, "field 'order_lv'", LinearLayout.class);
    target.price_lv = Utils.findRequiredViewAsType(source, R.id.price_lv, "field 'price_lv'", LinearLayout.class);
    target.lv_title = Utils.findRequiredViewAsType(source, R.id.lv_title, "field 'lv_title'", LinearLayout.class);
    target.date_lv = Utils.findRequiredViewAsType(source, R.id.date_lv, "field 'date_lv'", LinearLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.ll_nomal = Utils.findRequiredViewAsType(source, R.id.ll_nomal, "field 'll_nomal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeBottomTitleAdapter.BottomTitleViewHolder target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comprehensive = null;
    target.tv_order = null;
    target.tv_price = null;
    target.comprehensive_lv = null;
    target.order_lv = null;
    target.price_lv = null;
    target.lv_title = null;
    target.date_lv = null;
    target.tv_date = null;
    target.ll_nomal = null;
  }
}
