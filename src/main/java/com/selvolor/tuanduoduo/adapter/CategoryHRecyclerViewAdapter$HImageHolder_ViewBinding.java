/*
 * Finds the image, name, price and member-count views of a group-buy row inside its layout and
 * stores them in a CategoryHRecyclerViewAdapter.HImageHolder, then nulls them again in unbind.
 * unbind works once after construction; a repeated call throws IllegalStateException.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class CategoryHRecyclerViewAdapter$HImageHolder_ViewBinding implements Unbinder {
  private CategoryHRecyclerViewAdapter.HImageHolder target;

  @UiThread
  public CategoryHRecyclerViewAdapter$HImageHolder_ViewBinding(CategoryHRecyclerViewAdapter.HImageHolder target,
      View source) {
    this.target = target;

    target.group_image = Utils.findRequiredViewAsType(source, R.id.group_image, "field 'group_image'", ImageView.class);
    target.group_name = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'group_name'", TextView.class);
    target.group_price = Utils.findRequiredViewAsType(source, R.id.group_price, "field 'group_price'", TextView.class);
    // group_num is looked up as a Button, so the view with that id must be a Button or the
    // constructor throws.
    target.group_num = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'group_num'", Button.class);
  }

  @Override
  public void unbind() {
    CategoryHRecyclerViewAdapter.HImageHolder target = this.target;
    // Clearing this.target before nulling the fields makes any later unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group_image = null;
    target.group_name = null;
    target.group_price = null;
    target.group_num = null;
  }
}
