/*
 * Connects the boutique-goods holder to its layout: the constructor stores the list view and the
 * title text found by id in the source, and unbind nulls both after rejecting a second call with
 * IllegalStateException.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class WoodyCustomAdapter$SetMealRecyclerViewHolder_ViewBinding implements Unbinder {
  private WoodyCustomAdapter.SetMealRecyclerViewHolder target;

  public WoodyCustomAdapter$SetMealRecyclerViewHolder_ViewBinding(WoodyCustomAdapter.SetMealRecyclerViewHolder target,
      View source) {
    this.target = target;

    // The list view must be a RecyclerView, since setSetMealRecyclerView installs a layout manager
    // and an adapter on it.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.set_meal_title = Utils.findRequiredViewAsType(source, R.id.set_meal_title, "field 'set_meal_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoodyCustomAdapter.SetMealRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.set_meal_title = null;
  }
}
