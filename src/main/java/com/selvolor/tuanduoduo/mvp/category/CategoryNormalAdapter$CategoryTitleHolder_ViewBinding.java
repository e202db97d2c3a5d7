/*
 * Binds the two ImageView fields, biao and title, of a CategoryNormalAdapter.CategoryTitleHolder
 * to views found by id in its item layout, and clears them on unbind.
 */
package com.selvolor.tuanduoduo.mvp.category;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class CategoryNormalAdapter$CategoryTitleHolder_ViewBinding implements Unbinder {
  private CategoryNormalAdapter.CategoryTitleHolder target;

  public CategoryNormalAdapter$CategoryTitleHolder_ViewBinding(
      CategoryNormalAdapter.CategoryTitleHolder target, View source) {
    this.target = target;

    target.biao = Utils.findRequiredViewAsType(source, R.id.biao, "field 'biao'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoryNormalAdapter.CategoryTitleHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.biao = null;
    target.title = null;
  }
}
