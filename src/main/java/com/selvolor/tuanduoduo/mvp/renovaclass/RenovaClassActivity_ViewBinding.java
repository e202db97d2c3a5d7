/*
 * Connects the view fields of RenovaClassActivity to the views with matching ids under a source
 * view, using ButterKnife's required lookups. Debouncing listeners send clicks on notice_title,
 * history_title, online_application and online_customer to the activity's onViewClicked. Those
 * four views are also kept in the view7f… fields so unbind can detach their listeners. unbind sets
 * every bound field to null, removes the listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.selvolor.tuanduoduo.mvp.renovaclass;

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

import cn.jzvd.JzvdStd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.ItemWebView;

public class RenovaClassActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind; a null value marks the bindings as
     * cleared.
     */
    private RenovaClassActivity target;

    /**
     * These clicked views are kept only so unbind can remove their listeners.
     */
    private View view7f09034f;
    private View view7f090212;
    private View view7f090360;
    private View view7f090361;

    @UiThread
    public RenovaClassActivity_ViewBinding(RenovaClassActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RenovaClassActivity_ViewBinding(final RenovaClassActivity target, View source) {
        this.target = target;

        // A holder reused for each view that needs both a field and a click listener.
        View view;
        // Each required lookup throws, naming the field, when the id is missing or the view has
        // another type.
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.notice_lv = Utils.findRequiredViewAsType(source, R.id.notice_lv, "field 'notice_lv'", RelativeLayout.class);
        target.history_lv = Utils.findRequiredViewAsType(source, R.id.history_lv, "field 'history_lv'", RelativeLayout.class);
        target.title_lv = Utils.findRequiredViewAsType(source, R.id.title_lv, "field 'title_lv'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.notice_title, "field 'notice_title' and method 'onViewClicked'");
        target.notice_title = Utils.castView(view, R.id.notice_title, "field 'notice_title'", TextView.class);
        view7f09034f = view;
        // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a fast
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.history_title, "field 'history_title' and method 'onViewClicked'");
        target.history_title = Utils.castView(view, R.id.history_title, "field 'history_title'", TextView.class);
        view7f090212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.notice_img = Utils.findRequiredViewAsType(source, R.id.notice_img, "field 'notice_img'", ImageView.class);
        target.notice_video = Utils.findRequiredViewAsType(source, R.id.notice_video, "field 'notice_video'", JzvdStd.class);
        target.notice_title_tv = Utils.findRequiredViewAsType(source, R.id.notice_title_tv, "field 'notice_title_tv'", TextView.class);
        target.data_see = Utils.findRequiredViewAsType(source, R.id.data_see, "field 'data_see'", TextView.class);
        target.book_num = Utils.findRequiredViewAsType(source, R.id.book_num, "field 'book_num'", TextView.class);
        target.notice_content_tv = Utils.findRequiredViewAsType(source, R.id.notice_content_tv, "field 'notice_content_tv'", TextView.class);
        target.speaker_lv = Utils.findRequiredViewAsType(source, R.id.speaker_lv, "field 'speaker_lv'", LinearLayout.class);
        target.speaker_head = Utils.findRequiredViewAsType(source, R.id.speaker_head, "field 'speaker_head'", ImageView.class);
        target.speaker_role = Utils.findRequiredViewAsType(source, R.id.speaker_role, "field 'speaker_role'", TextView.class);
        target.speaker_content_tv = Utils.findRequiredViewAsType(source, R.id.speaker_content_tv, "field 'speaker_content_tv'", ItemWebView.class);
        target.scene_lv = Utils.findRequiredViewAsType(source, R.id.scene_lv, "field 'scene_lv'", LinearLayout.class);
        target.scene_web = Utils.findRequiredViewAsType(source, R.id.scene_web, "field 'scene_web'", ItemWebView.class);
        target.flowpath_lv = Utils.findRequiredViewAsType(source, R.id.flowpath_lv, "field 'flowpath_lv'", LinearLayout.class);
        target.flowpath_recyclerview = Utils.findRequiredViewAsType(source, R.id.flowpath_recyclerview, "field 'flowpath_recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.online_application, "field 'online_application' and method 'onViewClicked'");
        target.online_application = Utils.castView(view, R.id.online_application, "field 'online_application'", TextView.class);
        view7f090360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // online_customer has no field on the activity; only its listener is bound, and the view
        // is kept so unbind can clear it.
        view = Utils.findRequiredView(source, R.id.online_customer, "method 'onViewClicked'");
        view7f090361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so the field can be cleared before the target's own
        // fields.
        RenovaClassActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycleview = null;
        target.notice_lv = null;
        target.history_lv = null;
        target.title_lv = null;
        target.notice_title = null;
        target.history_title = null;
        target.notice_img = null;
        target.notice_video = null;
        target.notice_title_tv = null;
        target.data_see = null;
        target.book_num = null;
        target.notice_content_tv = null;
        target.speaker_lv = null;
        target.speaker_head = null;
        target.speaker_role = null;
        target.speaker_content_tv = null;
        target.scene_lv = null;
        target.scene_web = null;
        target.flowpath_lv = null;
        target.flowpath_recyclerview = null;
        target.online_application = null;
        target.refreshLayout = null;

        // The anonymous listeners capture the activity, so removing them stops these views from
        // keeping the activity reachable.
        view7f09034f.setOnClickListener(null);
        view7f09034f = null;
        view7f090212.setOnClickListener(null);
        view7f090212 = null;
        view7f090360.setOnClickListener(null);
        view7f090360 = null;
        view7f090361.setOnClickListener(null);
        view7f090361 = null;
    }
}
