/*
 * Binds the fragment's RecyclerView field to R.id.recyclerview in the inflated view and clears it
 * on unbind. findRequiredViewAsType throws, naming the field, if that view is missing or is not a
 * RecyclerView.
 */
package com.selvolor.tuanduoduo.mvp.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class CategoryMvpFragment_ViewBinding implements Unbinder {
  private CategoryMvpFragment target;

  public CategoryMvpFragment_ViewBinding(CategoryMvpFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryMvpFragment target = this.target;
    // A second unbind throws, because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
