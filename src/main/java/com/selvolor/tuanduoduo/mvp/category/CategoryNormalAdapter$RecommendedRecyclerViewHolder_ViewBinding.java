/*
 * Binds the six view fields of a CategoryNormalAdapter.RecommendedRecyclerViewHolder to views in
 * its item layout: the grid, image, name, WebView, price and clickable LinearLayout. The holder's
 * constructor runs this binding before the adapter's setRecommendedRecyclerView writes to those
 * views, and unbind clears them all.
 */
package com.selvolor.tuanduoduo.mvp.category;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.MyGridView;

public class CategoryNormalAdapter$RecommendedRecyclerViewHolder_ViewBinding implements Unbinder {
  private CategoryNormalAdapter.RecommendedRecyclerViewHolder target;

  public CategoryNormalAdapter$RecommendedRecyclerViewHolder_ViewBinding(
      CategoryNormalAdapter.RecommendedRecyclerViewHolder target, View source) {
    this.target = target;

    // Every id must be present in source and match the named class, such as MyGridView for
    // my_gridview and WebView for new_content. Otherwise the lookup throws rather than leaving a
    // null field.
    target.my_gridview = Utils.findRequiredViewAsType(source, R.id.my_gridview, "field 'my_gridview'", MyGridView.class);
    target.new_image = Utils.findRequiredViewAsType(source, R.id.new_image, "field 'new_image'", ImageView.class);
    target.new_name = Utils.findRequiredViewAsType(source, R.id.new_name, "field 'new_name'", TextView.class);
    target.new_content = Utils.findRequiredViewAsType(source, R.id.new_content, "field 'new_content'", WebView.class);
    target.new_price = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'new_price'", TextView.class);
    target.new_title_lv = Utils.findRequiredViewAsType(source, R.id.new_title_lv, "field 'new_title_lv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryNormalAdapter.RecommendedRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat call throw.
    this.target = null;

    target.my_gridview = null;
    target.new_image = null;
    target.new_name = null;
    target.new_content = null;
    target.new_price = null;
    target.new_title_lv = null;
  }
}
