/*
 * Binds the two view fields of a category view holder. The constructor looks each one up by id in
 * the source view and stores it on the holder. unbind clears both fields and can succeed only once
 * for each binding.
 */
package com.selvolor.tuanduoduo.mvp.mygroup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class GroupMoneyCategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private GroupMoneyCategoryAdapter.CategoryViewHolder target;

  public GroupMoneyCategoryAdapter$CategoryViewHolder_ViewBinding(
      GroupMoneyCategoryAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // requested type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.category_lv = Utils.findRequiredViewAsType(source, R.id.category_lv, "field 'category_lv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupMoneyCategoryAdapter.CategoryViewHolder target = this.target;
    // A second unbind finds target already null because of the next line, so it throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.category_lv = null;
  }
}
