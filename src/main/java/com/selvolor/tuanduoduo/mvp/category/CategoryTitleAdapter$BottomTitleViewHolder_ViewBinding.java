/*
 * Connects the ten view fields of CategoryTitleAdapter's title holder to their layout ids and
 * clears them again. The constructor looks up every id in the given source view. unbind nulls the
 * same fields and can succeed only once per instance.
 */
package com.selvolor.tuanduoduo.mvp.category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class CategoryTitleAdapter$BottomTitleViewHolder_ViewBinding implements Unbinder {
  private CategoryTitleAdapter.BottomTitleViewHolder target;

  /**
   * Each lookup uses the required variant, so a layout that lacks one of these ids, or has it on a
   * view of another type, throws at bind time with the field named in the message rather than
   * leaving a null field.
   */
  public CategoryTitleAdapter$BottomTitleViewHolder_ViewBinding(CategoryTitleAdapter.BottomTitleViewHolder target,
      View source) {
    this.target = target;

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
    // The target is copied to a local and the field cleared before the views are released, so a
    // second unbind sees null and throws instead of clearing twice.
    CategoryTitleAdapter.BottomTitleViewHolder target = this.target;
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
