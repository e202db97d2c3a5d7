/*
 * Connects ExperShopActivity's view fields to the views in its layout and sends clicks on the
 * style, region and online-customer views to onViewClicked. The constructor looks each view up by
 * id in the source view and fails with a message naming the field or method when a required view
 * is missing or has the wrong type. unbind later clears those fields and removes the listeners,
 * and may run only once for each binding.
 */
package com.selvolor.tuanduoduo.mvp.expershop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ExperShopActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value afterwards marks the binding as released.
     */
    private ExperShopActivity target;

    /**
     * The clicked views are kept here so that unbind can remove their listeners after the activity
     * fields have been cleared. The third view has no activity field at all.
     */
    private View view2131297416;
    private View view2131297232;
    private View view2131297121;

    @UiThread
    public ExperShopActivity_ViewBinding(ExperShopActivity target) {
        // Without an explicit root view, the lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExperShopActivity_ViewBinding(final ExperShopActivity target, View source) {
        this.target = target;

        target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.recycleview_lv = Utils.findRequiredViewAsType(source, R.id.recycleview_lv, "field 'recycleview_lv'", RelativeLayout.class);
        target.nodata_lv = Utils.findRequiredViewAsType(source, R.id.nodata_lv, "field 'nodata_lv'", LinearLayout.class);
        target.iv_nodata_image = Utils.findRequiredViewAsType(source, R.id.iv_nodata_image, "field 'iv_nodata_image'", ImageView.class);
        View styleView = Utils.findRequiredView(source, R.id.style_lv, "field 'style_lv' and method 'onViewClicked'");
        target.style_lv = Utils.castView(styleView, R.id.style_lv, "field 'style_lv'", LinearLayout.class);
        view2131297416 = styleView;
        // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a
        // fast double tap calls onViewClicked only once.
        styleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View regionView = Utils.findRequiredView(source, R.id.region_lv, "field 'region_lv' and method 'onViewClicked'");
        target.region_lv = Utils.castView(regionView, R.id.region_lv, "field 'region_lv'", LinearLayout.class);
        view2131297232 = regionView;
        regionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.style_tv = Utils.findRequiredViewAsType(source, R.id.style_tv, "field 'style_tv'", TextView.class);
        target.region_tv = Utils.findRequiredViewAsType(source, R.id.region_tv, "field 'region_tv'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.select_lv = Utils.findRequiredViewAsType(source, R.id.select_lv, "field 'select_lv'", LinearLayout.class);
        // online_customer is looked up only for its click listener and is not stored in any
        // activity field.
        view2131297121 = Utils.findRequiredView(source, R.id.online_customer, "method 'onViewClicked'");
        view2131297121.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ExperShopActivity target = this.target;
        // A second unbind is rejected with an exception rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_tv = null;
        target.recycleview = null;
        target.recycleview_lv = null;
        target.nodata_lv = null;
        target.iv_nodata_image = null;
        target.style_lv = null;
        target.region_lv = null;
        target.style_tv = null;
        target.region_tv = null;
        target.refreshLayout = null;
        target.select_lv = null;

        // Removing each listener drops its reference to the activity, so the views no longer keep
        // it reachable.
        view2131297416.setOnClickListener(null);
        view2131297416 = null;
        view2131297232.setOnClickListener(null);
        view2131297232 = null;
        view2131297121.setOnClickListener(null);
        view2131297121 = null;
    }
}
