/*
 * Binds the title text and the surrounding category_lv layout of one category tag view into a
 * RealCaseCategoryAdapter.CategoryViewHolder, and nulls them on unbind. Both lookups throw if the
 * id is absent or the view has another type. unbind throws if it is called twice.
 */
package com.selvolor.tuanduoduo.mvp.realcase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class RealCaseCategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private RealCaseCategoryAdapter.CategoryViewHolder target;

  public RealCaseCategoryAdapter$CategoryViewHolder_ViewBinding(
      RealCaseCategoryAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.category_lv = Utils.findRequiredViewAsType(source, R.id.category_lv, "field 'category_lv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RealCaseCategoryAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.category_lv = null;
  }
}
