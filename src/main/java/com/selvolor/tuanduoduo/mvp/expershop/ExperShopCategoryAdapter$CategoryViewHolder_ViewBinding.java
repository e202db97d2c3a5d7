/*
 * Looks up the title text and the containing layout in a category tag view and stores them on the
 * holder, and clears both on unbind. The holder's fields are usable only between construction and
 * unbind.
 */
package com.selvolor.tuanduoduo.mvp.expershop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class ExperShopCategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private ExperShopCategoryAdapter.CategoryViewHolder target;

  public ExperShopCategoryAdapter$CategoryViewHolder_ViewBinding(
      ExperShopCategoryAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.category_lv = Utils.findRequiredViewAsType(source, R.id.category_lv, "field 'category_lv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExperShopCategoryAdapter.CategoryViewHolder target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.category_lv = null;
  }
}
