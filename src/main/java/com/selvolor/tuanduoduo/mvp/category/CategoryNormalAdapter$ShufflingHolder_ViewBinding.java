/*
 * Binds the single XBanner field of a CategoryNormalAdapter.ShufflingHolder, which initSlider in
 * the adapter later fills with banner images, and clears it on unbind.
 */
package com.selvolor.tuanduoduo.mvp.category;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.selvolor.tuanduoduo.R;

public class CategoryNormalAdapter$ShufflingHolder_ViewBinding implements Unbinder {
  private CategoryNormalAdapter.ShufflingHolder target;

  public CategoryNormalAdapter$ShufflingHolder_ViewBinding(CategoryNormalAdapter.ShufflingHolder target,
      View source) {
    this.target = target;

    // The banner id must be an XBanner in the item layout, or the lookup throws.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
  }

  @Override
  public void unbind() {
    CategoryNormalAdapter.ShufflingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
