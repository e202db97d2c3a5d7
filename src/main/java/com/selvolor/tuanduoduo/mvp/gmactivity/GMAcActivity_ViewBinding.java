/*
 * Connects GMAcActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. It
 * attaches a debouncing click listener to the four clickable views, and each listener forwards to
 * onViewClicked. unbind reverses this once, nulling the fields and detaching the listeners, so it
 * must follow a successful construction.
 */
package com.selvolor.tuanduoduo.mvp.gmactivity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.AutoScrollReccycleView;

public class GMAcActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private GMAcActivity target;

    /**
     * The four clickable views are kept here only so unbind can remove their listeners.
     */
    private View internalRuleView;
    private View userNoDataView;
    private View shareBtnView;
    private View groupEndHomeView;

    @UiThread
    public GMAcActivity_ViewBinding(GMAcActivity target) {
        // Without an explicit root, the search runs over the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GMAcActivity_ViewBinding(final GMAcActivity _target, View source) {
        this.target = _target;

        View view;
        // A required lookup fails at bind time if the id is absent from the layout. The
        // description string names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.internal_rule, "field 'internal_rule' and method 'onViewClicked'");
        _target.internal_rule = Utils.castView(view, R.id.internal_rule, "field 'internal_rule'", ImageView.class);
        internalRuleView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks before they reach
        // onViewClicked, and every clickable view shares that one handler, which branches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                _target.onViewClicked(clicked);
            }
        });
        // Views without click handlers are found and cast in a single call.
        _target.gmac_banner = Utils.findRequiredViewAsType(source, R.id.gmac_banner, "field 'gmac_banner'", ImageView.class);
        _target.gmac_recyclerview = Utils.findRequiredViewAsType(source, R.id.gmac_recyclerview, "field 'gmac_recyclerview'", AutoScrollReccycleView.class);
        _target.gmac_user_lv = Utils.findRequiredViewAsType(source, R.id.gmac_user_lv, "field 'gmac_user_lv'", LinearLayout.class);
        _target.user_lv = Utils.findRequiredViewAsType(source, R.id.user_lv, "field 'user_lv'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.user_no_data_lv, "field 'user_no_data_lv' and method 'onViewClicked'");
        _target.user_no_data_lv = Utils.castView(view, R.id.user_no_data_lv, "field 'user_no_data_lv'", ImageView.class);
        userNoDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                _target.onViewClicked(clicked);
            }
        });
        _target.user_mes_groupmoney = Utils.findRequiredViewAsType(source, R.id.user_mes_groupmoney, "field 'user_mes_groupmoney'", TextView.class);
        _target.user_mes_proportion = Utils.findRequiredViewAsType(source, R.id.user_mes_proportion, "field 'user_mes_proportion'", TextView.class);
        _target.recycler_title = Utils.findRequiredViewAsType(source, R.id.recycler_title, "field 'recycler_title'", ImageView.class);
        _target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClicked'");
        _target.share_btn = Utils.castView(view, R.id.share_btn, "field 'share_btn'", ImageView.class);
        shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                _target.onViewClicked(clicked);
            }
        });
        _target.activity_in = Utils.findRequiredViewAsType(source, R.id.activity_in, "field 'activity_in'", LinearLayout.class);
        _target.activity_end = Utils.findRequiredViewAsType(source, R.id.activity_end, "field 'activity_end'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.group_end_home, "field 'group_end_home' and method 'onViewClicked'");
        _target.group_end_home = Utils.castView(view, R.id.group_end_home, "field 'group_end_home'", TextView.class);
        groupEndHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                _target.onViewClicked(clicked);
            }
        });
        _target.group_end_image = Utils.findRequiredViewAsType(source, R.id.group_end_image, "field 'group_end_image'", ImageView.class);
    }

    @Override
    public void unbind() {
        GMAcActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.internal_rule = null;
        target.gmac_banner = null;
        target.gmac_recyclerview = null;
        target.gmac_user_lv = null;
        target.user_lv = null;
        target.user_no_data_lv = null;
        target.user_mes_groupmoney = null;
        target.user_mes_proportion = null;
        target.recycler_title = null;
        target.recycleview = null;
        target.share_btn = null;
        target.activity_in = null;
        target.activity_end = null;
        target.group_end_home = null;
        target.group_end_image = null;

        // Listeners are detached so the views no longer hold the anonymous classes that reference
        // the activity.
        internalRuleView.setOnClickListener(null);
        internalRuleView = null;
        userNoDataView.setOnClickListener(null);
        userNoDataView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
        groupEndHomeView.setOnClickListener(null);
        groupEndHomeView = null;
    }
}
