/*
 * Connects a title-row holder to its layout by finding both image views by id in the source view
 * and assigning them to the holder's fields; unbind clears both fields again.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class WoodyCustomAdapter$CategoryTitleHolder_ViewBinding implements Unbinder {
  private WoodyCustomAdapter.CategoryTitleHolder target;

  public WoodyCustomAdapter$CategoryTitleHolder_ViewBinding(WoodyCustomAdapter.CategoryTitleHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the source or the view has another type, and
    // the quoted field name labels that failure.
    target.biao = Utils.findRequiredViewAsType(source, R.id.biao, "field 'biao'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoodyCustomAdapter.CategoryTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.biao = null;
    target.title = null;
  }
}
