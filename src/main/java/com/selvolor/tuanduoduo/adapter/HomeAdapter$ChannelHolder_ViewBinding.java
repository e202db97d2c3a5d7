/*
 * Looks up the rv_channel RecyclerView inside a channel row's view and stores it in the
 * ChannelHolder; unbind clears that field and the stored holder, and a second unbind throws
 * IllegalStateException.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeAdapter$ChannelHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ChannelHolder target;

  @UiThread
  public HomeAdapter$ChannelHolder_ViewBinding(HomeAdapter.ChannelHolder target, View source) {
    this.target = target;

    // A missing or non-RecyclerView rv_channel makes construction throw, naming the field.
    target.rv_channel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rv_channel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ChannelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_channel = null;
  }
}
