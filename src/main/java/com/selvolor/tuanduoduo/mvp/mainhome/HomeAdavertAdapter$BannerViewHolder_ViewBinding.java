/*
 * Looks up the banner row's two half-width ad images, its background image and its RelativeLayout
 * container by id and assigns them to a HomeAdavertAdapter.BannerViewHolder. unbind nulls all four
 * so the holder no longer references the views.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeAdavertAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private HomeAdavertAdapter.BannerViewHolder target;

  @UiThread
  public HomeAdavertAdapter$BannerViewHolder_ViewBinding(HomeAdavertAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of a different class.
    target.free_collar = Utils.findRequiredViewAsType(source, R.id.free_collar, "field 'free_collar'", ImageView.class);
    target.order_groupmoney = Utils.findRequiredViewAsType(source, R.id.order_groupmoney, "field 'order_groupmoney'", ImageView.class);
    target.adavert_bg = Utils.findRequiredViewAsType(source, R.id.adavert_bg, "field 'adavert_bg'", ImageView.class);
    target.adavert_rl = Utils.findRequiredViewAsType(source, R.id.adavert_rl, "field 'adavert_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeAdavertAdapter.BannerViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.free_collar = null;
    target.order_groupmoney = null;
    target.adavert_bg = null;
    target.adavert_rl = null;
  }
}
