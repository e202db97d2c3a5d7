/*
 * Binds the activity's view fields. Each required view is looked up by id, checked against its
 * expected type and assigned to the matching package-private field; unbind sets them back to null.
 * The activity's fields stay null until this constructor runs.
 */
package com.selvolor.tuanduoduo.mvp.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.ExpandableTextView;

public class BrandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  private BrandDetailActivity target;

  @UiThread
  public BrandDetailActivity_ViewBinding(BrandDetailActivity target) {
    // Uses the window's decor view as the search root, so every view set as the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandDetailActivity_ViewBinding(BrandDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type. The
    // quoted text names the field in that error.
    target.brandImg = Utils.findRequiredViewAsType(source, R.id.brand_img, "field 'brandImg'", ImageView.class);
    target.brand_lv = Utils.findRequiredViewAsType(source, R.id.brand_lv, "field 'brand_lv'", LinearLayout.class);
    target.brandContent = Utils.findRequiredViewAsType(source, R.id.brand_content, "field 'brandContent'", ExpandableTextView.class);
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
    target.comprehensiveLv = Utils.findRequiredViewAsType(source, R.id.comprehensive_lv, "field 'comprehensiveLv'", LinearLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.orderLv = Utils.findRequiredViewAsType(source, R.id.order_lv, "field 'orderLv'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.priceLv = Utils.findRequiredViewAsType(source, R.id.price_lv, "field 'priceLv'", LinearLayout.class);
    target.tvClassification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tvClassification'", TextView.class);
    target.classificationLv = Utils.findRequiredViewAsType(source, R.id.classification_lv, "field 'classificationLv'", LinearLayout.class);
    target.lvTitle = Utils.findRequiredViewAsType(source, R.id.lv_title, "field 'lvTitle'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields gets a NullPointerException.
    target.brandImg = null;
    target.brand_lv = null;
    target.brandContent = null;
    target.tvComprehensive = null;
    target.comprehensiveLv = null;
    target.tvOrder = null;
    target.orderLv = null;
    target.tvPrice = null;
    target.priceLv = null;
    target.tvClassification = null;
    target.classificationLv = null;
    target.lvTitle = null;
    target.recyclerView = null;
  }
}
