/*
 * Generated ButterKnife binder for the channel row holder. The constructor looks up the
 * RecyclerView by id and stores it in the holder's field, and unbind clears that field and the
 * kept target.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeChannelAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  private HomeChannelAdapter.ChannelViewHolder target;

  public HomeChannelAdapter$ChannelViewHolder_ViewBinding(HomeChannelAdapter.ChannelViewHolder target,
      View source) {
    this.target = target;

    target.rv_channel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rv_channel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeChannelAdapter.ChannelViewHolder target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_channel = null;
  }
}
