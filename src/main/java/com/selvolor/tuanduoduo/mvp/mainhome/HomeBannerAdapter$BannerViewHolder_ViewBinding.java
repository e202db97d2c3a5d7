/*
 * Finds the single XBanner in a banner item view by id and stores it on the holder. The lookup
 * fails if the id is missing or has another type. unbind clears the field and may run only once.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.selvolor.tuanduoduo.R;

public class HomeBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private HomeBannerAdapter.BannerViewHolder target;

  public HomeBannerAdapter$BannerViewHolder_ViewBinding(HomeBannerAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
  }

  @Override
  public void unbind() {
    HomeBannerAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
