/*
 * ButterKnife binding for the logistics row holder of the prize detail screen. The constructor
 * looks up the company and tracking-number TextViews in the row view and stores them on the
 * holder. unbind() clears them again.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.myprize;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class MyPrizesDetailLogisticsAdapter$OrderGoodsHolder_ViewBinding implements Unbinder {
  private MyPrizesDetailLogisticsAdapter.OrderGoodsHolder target;

  public MyPrizesDetailLogisticsAdapter$OrderGoodsHolder_ViewBinding(MyPrizesDetailLogisticsAdapter.OrderGoodsHolder target,
      View source) {
    this.target = target;

    target.order_company = Utils.findRequiredViewAsType(source, R.id.order_company, "field 'order_company'", TextView.class);
    target.shipment_number = Utils.findRequiredViewAsType(source, R.id.shipment_number, "field 'shipment_number'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPrizesDetailLogisticsAdapter.OrderGoodsHolder target = this.target;
    // A second unbind() fails here, because the first call has already set the stored target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_company = null;
    target.shipment_number = null;
  }
}
