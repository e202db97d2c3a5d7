/*
 * Finds the XBanner with id banner in a banner row and stores it in the ShufflingHolder; unbind
 * clears it and throws IllegalStateException if called a second time.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.selvolor.tuanduoduo.R;

public class HomeAdapter$ShufflingHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ShufflingHolder target;

  @UiThread
  public HomeAdapter$ShufflingHolder_ViewBinding(HomeAdapter.ShufflingHolder target, View source) {
    this.target = target;

    // Casts to the library's XBanner class, so the layout must declare that widget under this id
    // or construction fails.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ShufflingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
