/*
 * Connects the banner holder to its layout by finding the XBanner by id in the source and storing
 * it in the holder; unbind nulls it and rejects a second call.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.selvolor.tuanduoduo.R;

public class WoodyCustomAdapter$ShufflingHolder_ViewBinding implements Unbinder {
  private WoodyCustomAdapter.ShufflingHolder target;

  public WoodyCustomAdapter$ShufflingHolder_ViewBinding(WoodyCustomAdapter.ShufflingHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoodyCustomAdapter.ShufflingHolder target = this.target;
    // The target is nulled before the field, so any use after unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
