/*
 * Binds recycler_view and set_meal_title of a CategoryNormalAdapter.SetMealRecyclerViewHolder to
 * views from its item layout, and releases them on unbind.
 */
package com.selvolor.tuanduoduo.mvp.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class CategoryNormalAdapter$SetMealRecyclerViewHolder_ViewBinding implements Unbinder {
  private CategoryNormalAdapter.SetMealRecyclerViewHolder target;

  public CategoryNormalAdapter$SetMealRecyclerViewHolder_ViewBinding(
      CategoryNormalAdapter.SetMealRecyclerViewHolder target, View source) {
    this.target = target;

    // Both ids must exist under source with the stated classes, RecyclerView and TextView, or
    // binding throws while the holder is being built.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.set_meal_title = Utils.findRequiredViewAsType(source, R.id.set_meal_title, "field 'set_meal_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryNormalAdapter.SetMealRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind throws.
    this.target = null;

    target.recycler_view = null;
    target.set_meal_title = null;
  }
}
