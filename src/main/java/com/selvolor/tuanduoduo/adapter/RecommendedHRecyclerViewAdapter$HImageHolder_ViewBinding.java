/*
 * Binds the image, name and price views of a recommended-goods holder by id, and clears them again
 * in unbind(). Each lookup must find a view of the right type, or the constructor throws.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class RecommendedHRecyclerViewAdapter$HImageHolder_ViewBinding implements Unbinder {
  private RecommendedHRecyclerViewAdapter.HImageHolder target;

  @UiThread
  public RecommendedHRecyclerViewAdapter$HImageHolder_ViewBinding(
      RecommendedHRecyclerViewAdapter.HImageHolder target, View source) {
    // The holder is kept only so unbind() can reach its fields later.
    this.target = target;

    target.new_image = Utils.findRequiredViewAsType(source, R.id.new_image, "field 'new_image'", ImageView.class);
    target.new_name = Utils.findRequiredViewAsType(source, R.id.new_name, "field 'new_name'", TextView.class);
    target.new_price = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'new_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedHRecyclerViewAdapter.HImageHolder target = this.target;
    // unbind() nulls target before the holder's fields, so a repeat call sees null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.new_image = null;
    target.new_name = null;
    target.new_price = null;
  }
}
