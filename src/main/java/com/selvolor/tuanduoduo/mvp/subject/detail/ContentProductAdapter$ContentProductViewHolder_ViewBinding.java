/*
 * Connects the four view fields of a ContentProductViewHolder to child views of its item layout,
 * and disconnects them again. The constructor looks up each view by id inside the source view and
 * stores it in the holder. unbind sets the same fields back to null and may be called only once
 * per binding.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class ContentProductAdapter$ContentProductViewHolder_ViewBinding implements Unbinder {
  private ContentProductAdapter.ContentProductViewHolder target;

  @UiThread
  public ContentProductAdapter$ContentProductViewHolder_ViewBinding(
      ContentProductAdapter.ContentProductViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView or
    // TextView; the quoted field name is used in that error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentProductAdapter.ContentProductViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
  }
}
