/*
 * Wires a category tag view's title text and its enclosing LinearLayout into a
 * CategoryAdapter.CategoryViewHolder by resource id, and clears those fields again on unbind; the
 * holder's constructor starts the binding through ButterKnife.bind.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class CategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.CategoryViewHolder target;

  @UiThread
  public CategoryAdapter$CategoryViewHolder_ViewBinding(CategoryAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, with the quoted field name
    // in its message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.category_lv = Utils.findRequiredViewAsType(source, R.id.category_lv, "field 'category_lv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.category_lv = null;
  }
}
