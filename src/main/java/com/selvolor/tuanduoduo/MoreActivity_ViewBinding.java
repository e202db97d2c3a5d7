/*
 * Binds MoreActivity's annotated views and its back-button click. The constructor looks up each
 * required view in the source view and casts it to the field's type. It routes iv_back clicks
 * through a debouncing listener to setIvBack. unbind clears every field and the click listener,
 * and it may run only once per binding.
 */
package com.selvolor.tuanduoduo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.widget.MyGridView;

public class MoreActivity_ViewBinding implements Unbinder {
    private MoreActivity target;

    private View ivBackView;

    @UiThread
    public MoreActivity_ViewBinding(MoreActivity target) {
        // Uses the window's decor view as the lookup root, so it must run after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreActivity_ViewBinding(final MoreActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout; the description string names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept only so unbind can detach the click listener it installs here.
        ivBackView = view;
        // DebouncingOnClickListener ignores further clicks that arrive right after one has been
        // handled, so a quick double tap calls setIvBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIvBack(p0);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.my_gridview = Utils.findRequiredViewAsType(source, R.id.my_gridview, "field 'my_gridview'", MyGridView.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", TabLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // Bound as a plain View because the field type is View, so no cast is needed.
        target.ll_nodata = Utils.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'");
        target.iv_nodata_image = Utils.findRequiredViewAsType(source, R.id.iv_nodata_image, "field 'iv_nodata_image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreActivity target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvCommonTitle = null;
        target.my_gridview = null;
        target.mTablayout = null;
        target.smartRefreshLayout = null;
        target.ll_nodata = null;
        target.iv_nodata_image = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

    }
}
