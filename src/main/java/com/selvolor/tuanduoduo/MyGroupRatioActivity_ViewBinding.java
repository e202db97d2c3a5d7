/*
 * Binds MyGroupRatioActivity's back button, title, tab strip and pager fields to views by id, and
 * wires the back button to setIvBack. unbind nulls those fields and removes the click listener.
 * Calling unbind twice throws because the first call clears target.
 */
package com.selvolor.tuanduoduo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selvolor.tuanduoduo.utils.CustomScrollViewPager;

public class MyGroupRatioActivity_ViewBinding implements Unbinder {
  private MyGroupRatioActivity target;

  private View ivBackView;

  @UiThread
  public MyGroupRatioActivity_ViewBinding(MyGroupRatioActivity target) {
    // Searches from the window's decor view, covering the whole content view the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupRatioActivity_ViewBinding(final MyGroupRatioActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, so the layout must define all four bound ids.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setIvBack(clickedView);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.SlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.SlidingTabLayout, "field 'SlidingTabLayout'", SlidingTabLayout.class);
    // The view with id viewPager must be a CustomScrollViewPager or the type check fails.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupRatioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCommonTitle = null;
    target.SlidingTabLayout = null;
    target.mViewPager = null;

    // ivBackView keeps the view so its listener can still be removed after the field is nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
