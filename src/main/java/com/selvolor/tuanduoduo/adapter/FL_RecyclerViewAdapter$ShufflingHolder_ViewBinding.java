/*
 * Binds the single XBanner of an FL_RecyclerViewAdapter.ShufflingHolder. The constructor looks up
 * the required banner view in the item view and stores it on the holder. unbind later clears both
 * the stored holder and the holder's banner field.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.selvolor.tuanduoduo.R;

public class FL_RecyclerViewAdapter$ShufflingHolder_ViewBinding implements Unbinder {
  private FL_RecyclerViewAdapter.ShufflingHolder target;

  @UiThread
  public FL_RecyclerViewAdapter$ShufflingHolder_ViewBinding(FL_RecyclerViewAdapter.ShufflingHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
  }

  @Override
  public void unbind() {
    FL_RecyclerViewAdapter.ShufflingHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
