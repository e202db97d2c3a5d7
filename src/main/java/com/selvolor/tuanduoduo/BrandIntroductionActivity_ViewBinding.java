/*
 * Binds BrandIntroductionActivity's back button, title, list, refresh layout and state view by id,
 * wires back-button clicks to setIvBack, and lets unbind clear them. Required lookups make a
 * missing id or a wrong view type fail during binding rather than later on use.
 */
package com.selvolor.tuanduoduo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

public class BrandIntroductionActivity_ViewBinding implements Unbinder {
  private BrandIntroductionActivity target;

  private View ivBackView;

  public BrandIntroductionActivity_ViewBinding(BrandIntroductionActivity target) {
    // Searches from the decor view, so it must be created after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BrandIntroductionActivity_ViewBinding(final BrandIntroductionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Held only so unbind can detach the listener.
    ivBackView = view;
    // Debounced so rapid repeat taps on the back button collapse into one setIvBack call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setIvBack(clicked);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
  }

  @Override
  public void unbind() {
    BrandIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind throws instead of running again.
    this.target = null;

    target.ivBack = null;
    target.tvCommonTitle = null;
    target.recycler_view = null;
    target.smartRefreshLayout = null;
    target.networkStateView = null;

    // Removing the listener drops the view's reference to the target activity through the
    // anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
