/*
 * Connects a footer holder to its layout: the constructor finds the text view by id in the source
 * view and stores it in the holder, and unbind nulls both that field and the stored target.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class WoodyCustomAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private WoodyCustomAdapter.BottomViewHolder target;

  public WoodyCustomAdapter$BottomViewHolder_ViewBinding(WoodyCustomAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoodyCustomAdapter.BottomViewHolder target = this.target;
    // A second call finds the target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_data = null;
  }
}
