/*
 * Binds the five views of a package-meal row holder by id in the constructor and clears them in
 * unbind(). The holder reference is dropped on unbind, so a second call throws.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class PackageMealAdapter$HImageHolder_ViewBinding implements Unbinder {
  private PackageMealAdapter.HImageHolder target;

  @UiThread
  public PackageMealAdapter$HImageHolder_ViewBinding(PackageMealAdapter.HImageHolder target,
      View source) {
    this.target = target;

    target.new_image = Utils.findRequiredViewAsType(source, R.id.new_image, "field 'new_image'", ImageView.class);
    target.new_name = Utils.findRequiredViewAsType(source, R.id.new_name, "field 'new_name'", TextView.class);
    target.new_price = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'new_price'", TextView.class);
    target.new_title = Utils.findRequiredViewAsType(source, R.id.new_title, "field 'new_title'", TextView.class);
    // The content view must be a WebView, so the lookup throws if the layout has another view type
    // at this id.
    target.new_content = Utils.findRequiredViewAsType(source, R.id.new_content, "field 'new_content'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageMealAdapter.HImageHolder target = this.target;
    // Checking target first makes unbind() fail at once when the bindings have already been
    // cleared, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.new_image = null;
    target.new_name = null;
    target.new_price = null;
    target.new_title = null;
    target.new_content = null;
  }
}
