/*
 * Connects the eleven views of the hot-list header holder to the holder's fields, and clears them
 * again. The constructor looks up each id in the item's root view and casts it to the field's
 * type. These views are three images, the text labels, a button image, a nested RecyclerView and
 * the tag row container, and a view that is missing or of the wrong type fails at that point.
 * unbind nulls every field so the holder no longer keeps the views alive, and it may be called
 * only once.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HotListAdapter$SpellRecyclerViewHolder_ViewBinding implements Unbinder {
  private HotListAdapter.SpellRecyclerViewHolder target;

  @UiThread
  public HotListAdapter$SpellRecyclerViewHolder_ViewBinding(
      HotListAdapter.SpellRecyclerViewHolder target, View source) {
    this.target = target;

    target.imageview1 = Utils.findRequiredViewAsType(source, R.id.imageview1, "field 'imageview1'", ImageView.class);
    target.imageview2 = Utils.findRequiredViewAsType(source, R.id.imageview2, "field 'imageview2'", ImageView.class);
    target.imageview3 = Utils.findRequiredViewAsType(source, R.id.imageview3, "field 'imageview3'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", TextView.class);
    target.counterPrice = Utils.findRequiredViewAsType(source, R.id.counterPrice, "field 'counterPrice'", TextView.class);
    target.retailPrice = Utils.findRequiredViewAsType(source, R.id.retailPrice, "field 'retailPrice'", TextView.class);
    target.go_btn = Utils.findRequiredViewAsType(source, R.id.go_btn, "field 'go_btn'", ImageView.class);
    // HotListAdapter later gives this nested list its adapter and layout manager each time the
    // header is bound.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tab_content = Utils.findRequiredViewAsType(source, R.id.tab_content, "field 'tab_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotListAdapter.SpellRecyclerViewHolder target = this.target;
    // A repeated unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview1 = null;
    target.imageview2 = null;
    target.imageview3 = null;
    target.name = null;
    target.tab1 = null;
    target.tab2 = null;
    target.counterPrice = null;
    target.retailPrice = null;
    target.go_btn = null;
    target.recycler_view = null;
    target.tab_content = null;
  }
}
