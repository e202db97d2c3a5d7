/*
 * Finds AssembleMoreActivity's required views by id in its decor view, or in a given root view,
 * and stores them in the activity's fields. Taps on the back icon are routed to setIvBack. A
 * missing or mistyped view makes the lookup throw. unbind nulls each field, removes the click
 * listener, and throws if the bindings were already cleared.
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

public class AssembleMoreActivity_ViewBinding implements Unbinder {
  private AssembleMoreActivity target;

  /**
   * Kept so unbind can detach the back icon's listener.
   */
  private View view2131296881;

  public AssembleMoreActivity_ViewBinding(AssembleMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssembleMoreActivity_ViewBinding(final AssembleMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296881 = view;
    // Debounced listener, so repeat taps that arrive before the debounce resets are dropped rather
    // than calling setIvBack again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setIvBack(clicked);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.rltitle = Utils.findRequiredViewAsType(source, R.id.rltitle, "field 'rltitle'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
  }

  @Override
  public void unbind() {
    AssembleMoreActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCommonTitle = null;
    target.recycler_view = null;
    target.rltitle = null;
    target.smartRefreshLayout = null;
    target.networkStateView = null;

    view2131296881.setOnClickListener(null);
    view2131296881 = null;
  }
}
