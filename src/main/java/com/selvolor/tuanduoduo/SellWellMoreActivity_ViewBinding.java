/*
 * Connects SellWellMoreActivity's nine view fields to its layout and sends back-button clicks to
 * setIvBack. The one-argument constructor searches the activity's decor view; the two-argument one
 * looks up each required view by id, casts it to the field's type and puts a debouncing click
 * listener on iv_back. unbind clears every field and that listener, and throws
 * IllegalStateException if it is called a second time. The activity depends on these fields being
 * set before initToolBar, initTab and initListener run in onCreate.
 */
package com.selvolor.tuanduoduo;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

public class SellWellMoreActivity_ViewBinding implements Unbinder {
  private SellWellMoreActivity target;

  /**
   * Keeps the back view so that unbind can remove the click listener it installs.
   */
  private View view2131296881;

  @UiThread
  public SellWellMoreActivity_ViewBinding(SellWellMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellWellMoreActivity_ViewBinding(final SellWellMoreActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up without a type first, because it is used both as a field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296881 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to setIvBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setIvBack(clicked);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    // Each required lookup fails at bind time if the layout lacks the id or holds a view of
    // another type, rather than leaving a null field.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", TabLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.title_bg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'title_bg'", LinearLayout.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.share, "field 'shareImage'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
  }

  @Override
  public void unbind() {
    SellWellMoreActivity target = this.target;
    // The target is nulled first, so any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCommonTitle = null;
    target.recycler_view = null;
    target.mTablayout = null;
    target.button = null;
    target.title_bg = null;
    target.shareImage = null;
    target.smartRefreshLayout = null;
    target.networkStateView = null;

    // Clearing the listener releases the anonymous class that still refers to the activity.
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
  }
}
