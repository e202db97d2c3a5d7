/*
 * Binds RealCaseActivity's views from a root view into the activity's fields, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each id and assigns the typed field. For four of the views it
 * also attaches a debouncing click listener, and every listener forwards to target.onViewClicked.
 * Those four views are kept in the view fields so that unbind can detach their listeners. unbind
 * nulls every bound field and may be called only once.
 */
package com.selvolor.tuanduoduo.mvp.realcase;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.R;

public class RealCaseActivity_ViewBinding implements Unbinder {
  private RealCaseActivity target;

  /**
   * Each view that gets a click listener is remembered here so unbind can remove it. Each is set
   * in the constructor and nulled in unbind.
   */
  private View view2131297416;

  private View view2131296337;

  private View view2131296339;

  private View view2131297121;

  public RealCaseActivity_ViewBinding(RealCaseActivity target) {
    // The search root is the activity's decor view, so the activity's content layout must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RealCaseActivity_ViewBinding(final RealCaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.recycleview_lv = Utils.findRequiredViewAsType(source, R.id.recycleview_lv, "field 'recycleview_lv'", RelativeLayout.class);
    target.nodata_lv = Utils.findRequiredViewAsType(source, R.id.nodata_lv, "field 'nodata_lv'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Clickable fields are looked up once, cast into the field, stored for unbind, then given a
    // listener. All four route to the same onViewClicked, which must tell them apart by the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.style_lv, "field 'style_lv' and method 'onViewClicked'");
    target.style_lv = Utils.castView(view, R.id.style_lv, "field 'style_lv'", LinearLayout.class);
    view2131297416 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apartment_lv, "field 'apartment_lv' and method 'onViewClicked'");
    target.apartment_lv = Utils.castView(view, R.id.apartment_lv, "field 'apartment_lv'", LinearLayout.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_lv, "field 'area_lv' and method 'onViewClicked'");
    target.area_lv = Utils.castView(view, R.id.area_lv, "field 'area_lv'", LinearLayout.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.style_tv = Utils.findRequiredViewAsType(source, R.id.style_tv, "field 'style_tv'", TextView.class);
    target.apartment_tv = Utils.findRequiredViewAsType(source, R.id.apartment_tv, "field 'apartment_tv'", TextView.class);
    target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", TextView.class);
    target.iv_nodata_image = Utils.findRequiredViewAsType(source, R.id.iv_nodata_image, "field 'iv_nodata_image'", ImageView.class);
    target.select_lv = Utils.findRequiredViewAsType(source, R.id.select_lv, "field 'select_lv'", LinearLayout.class);
    // online_customer is bound only to the click handler and has no field on the activity, so only
    // the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.online_customer, "method 'onViewClicked'");
    view2131297121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RealCaseActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_tv = null;
    target.recycleview = null;
    target.recycleview_lv = null;
    target.nodata_lv = null;
    target.refreshLayout = null;
    target.style_lv = null;
    target.apartment_lv = null;
    target.area_lv = null;
    target.style_tv = null;
    target.apartment_tv = null;
    target.area_tv = null;
    target.iv_nodata_image = null;
    target.select_lv = null;

    // The anonymous listeners capture the activity, so they are removed before the stored view
    // references are dropped.
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131297121.setOnClickListener(null);
    view2131297121 = null;
  }
}
