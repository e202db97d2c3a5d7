/*
 * Binds the views of CategoryFragment: the same set as for CategoryFragment2, plus the search hint
 * text editQuery. The constructor looks each view up by id in the root and assigns it to the
 * fragment field, and unbind sets each of those fields back to null.
 */
package com.selvolor.tuanduoduo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.utils.CustomScrollViewPager;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomScrollViewPager.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.SlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.SlidingTabLayout, "field 'SlidingTabLayout'", SlidingTabLayout.class);
    target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
    // The lookup succeeds only if the view with id edit_query is a TextView or a subclass of it.
    target.editQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editQuery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tv_common_title = null;
    target.iv_back = null;
    target.SlidingTabLayout = null;
    target.networkStateView = null;
    target.editQuery = null;
  }
}
