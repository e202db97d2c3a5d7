/*
 * Fills the package-visible view fields of a BrandIntroductionAdapter.DataListHolder from its row
 * view, and clears them again on unbind. The constructor does the lookups, so binding happens once
 * per holder. unbind may be called only once.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class BrandIntroductionAdapter$DataListHolder_ViewBinding implements Unbinder {
  private BrandIntroductionAdapter.DataListHolder target;

  public BrandIntroductionAdapter$DataListHolder_ViewBinding(BrandIntroductionAdapter.DataListHolder target,
      View source) {
    // The target is kept so that unbind can later null the same holder's fields.
    this.target = target;

    // Each lookup requires the view to exist in source with the given type. A layout missing any
    // of these ids fails while the holder is built, not later when the field is used.
    target.tv_comprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tv_comprehensive'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_classification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tv_classification'", TextView.class);
    target.comprehensive_lv = Utils.findRequiredViewAsType(source, R.id.comprehensive_lv, "field 'comprehensive_lv'", LinearLayout.class);
    target.order_lv = Utils.findRequiredViewAsType(source, R.id.order_lv, "field 'order_lv'", LinearLayout.class);
    target.price_lv = Utils.findRequiredViewAsType(source, R.id.price_lv, "field 'price_lv'", LinearLayout.class);
    target.classification_lv = Utils.findRequiredViewAsType(source, R.id.classification_lv, "field 'classification_lv'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BrandIntroductionAdapter.DataListHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder.
    this.target = null;

    // Nulling the fields lets the row's views be released. Any use of the holder after this gets
    // null fields.
    target.tv_comprehensive = null;
    target.tv_order = null;
    target.tv_price = null;
    target.tv_classification = null;
    target.comprehensive_lv = null;
    target.order_lv = null;
    target.price_lv = null;
    target.classification_lv = null;
    target.recycler_view = null;
  }
}
