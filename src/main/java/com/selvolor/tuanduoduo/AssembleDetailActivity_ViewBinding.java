/*
 * Wires AssembleDetailActivity's view fields to the views found by id in its window's decor view,
 * or in a given root view. A tap on the back icon calls toClick and then back on the activity. A
 * lookup throws when an id is missing or the view has the wrong type. unbind clears every bound
 * field and the click listener, and throws if called a second time.
 */
package com.selvolor.tuanduoduo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

public class AssembleDetailActivity_ViewBinding implements Unbinder {
  private AssembleDetailActivity target;

  /**
   * Holds the back icon so unbind can remove its click listener.
   */
  private View view2131296881;

  public AssembleDetailActivity_ViewBinding(AssembleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssembleDetailActivity_ViewBinding(final AssembleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rltitle = Utils.findRequiredViewAsType(source, R.id.rltitle, "field 'rltitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack', method 'toClick', and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296881 = view;
    // Debounced listener; each accepted tap runs toClick before back, and both of them finish the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toClick(clicked);
        target.back();
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
  }

  @Override
  public void unbind() {
    AssembleDetailActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltitle = null;
    target.ivBack = null;
    target.tvCommonTitle = null;
    target.recycler_view = null;
    target.smartRefreshLayout = null;
    target.networkStateView = null;

    view2131296881.setOnClickListener(null);
    view2131296881 = null;
  }
}
