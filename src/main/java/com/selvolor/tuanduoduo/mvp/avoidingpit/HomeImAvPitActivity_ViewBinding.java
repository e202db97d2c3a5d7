/*
 * Links the views of HomeImAvPitActivity to its fields by resource id and sends debounced clicks
 * on the online application view to onViewClicked. unbind clears those fields and the click
 * listener, and it can run only once.
 */
package com.selvolor.tuanduoduo.mvp.avoidingpit;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.stx.xhb.xbanner.XBanner;
import com.selvolor.tuanduoduo.R;

public class HomeImAvPitActivity_ViewBinding implements Unbinder {
    private HomeImAvPitActivity target;

    private View onlineApplicationView;

    public HomeImAvPitActivity_ViewBinding(HomeImAvPitActivity target) {
        // The window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public HomeImAvPitActivity_ViewBinding(final HomeImAvPitActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, so the layout
        // must contain all four views.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.commontablayoutOne = Utils.findRequiredViewAsType(source, R.id.commontablayout_one, "field 'commontablayoutOne'", CommonTabLayout.class);
        target.avoViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.slidingtablayout_two, "field 'avoViewPagerIndicator'", AvoViewPagerIndicator.class);
        view = Utils.findRequiredView(source, R.id.online_application, "method 'onViewClicked'");
        onlineApplicationView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so onViewClicked runs only once
        // per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HomeImAvPitActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.mViewPager = null;
        target.commontablayoutOne = null;
        target.avoViewPagerIndicator = null;

        // The listener is removed so that the view no longer refers to the activity after
        // unbinding.
        onlineApplicationView.setOnClickListener(null);
        onlineApplicationView = null;
    }
}
