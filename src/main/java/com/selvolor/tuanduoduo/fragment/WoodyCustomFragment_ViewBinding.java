/*
 * Attaches the list, the pull-to-refresh container and the sticky header layout of
 * WoodyCustomFragment's view to its annotated fields on construction, and clears them in unbind().
 * networkStateView is not among them, because it arrives through setData instead.
 */
package com.selvolor.tuanduoduo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.stickyheader.StickyHeaderLayout;

public class WoodyCustomFragment_ViewBinding implements Unbinder {
  private WoodyCustomFragment target;

  public WoodyCustomFragment_ViewBinding(WoodyCustomFragment target, View source) {
    this.target = target;

    // A missing or mistyped view throws during construction, before the fragment can use it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.sticky = Utils.findRequiredViewAsType(source, R.id.sticky, "field 'sticky'", StickyHeaderLayout.class);
  }

  @Override
  public void unbind() {
    WoodyCustomFragment target = this.target;
    // Unbinding twice fails here because the first call has already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.sticky = null;
  }
}
