/*
 * Looks up every view MyPrizesDetailActivity uses by its id and assigns it to the matching field,
 * then nulls those fields again on unbind. Each lookup goes through findRequiredViewAsType, which
 * fails when the id is missing or the view is not of the stated class, so the layout must contain
 * all seventeen ids with those classes. The fields are package-private, which is why this class
 * sits in the activity's package.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.myprize;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.LabelChangeView;

public class MyPrizesDetailActivity_ViewBinding implements Unbinder {
    private MyPrizesDetailActivity target;

    @UiThread
    public MyPrizesDetailActivity_ViewBinding(MyPrizesDetailActivity target) {
        // Uses the whole window as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPrizesDetailActivity_ViewBinding(MyPrizesDetailActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised when a lookup fails.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        // titleGroup and titleAdsGroup are the ConstraintLayout groups whose visibility
        // showDetailPage and updateAddressView swap.
        target.titleGroup = Utils.findRequiredViewAsType(source, R.id.title_group, "field 'titleGroup'", Group.class);
        target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
        target.tvAdsName = Utils.findRequiredViewAsType(source, R.id.tv_ads_name, "field 'tvAdsName'", TextView.class);
        target.tvAdsPhone = Utils.findRequiredViewAsType(source, R.id.tv_ads_phone, "field 'tvAdsPhone'", TextView.class);
        target.tvAdsInfo = Utils.findRequiredViewAsType(source, R.id.tv_ads_info, "field 'tvAdsInfo'", TextView.class);
        target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
        target.titleAdsGroup = Utils.findRequiredViewAsType(source, R.id.title_ads_group, "field 'titleAdsGroup'", Group.class);
        target.ivXian = Utils.findRequiredViewAsType(source, R.id.iv_xian, "field 'ivXian'", ImageView.class);
        target.tvJxx = Utils.findRequiredViewAsType(source, R.id.tv_jxx, "field 'tvJxx'", TextView.class);
        target.ivContentPic = Utils.findRequiredViewAsType(source, R.id.iv_content_pic, "field 'ivContentPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The layout's btn_lab view must be a LabelChangeView, since the lookup checks the class.
        target.btnLab = Utils.findRequiredViewAsType(source, R.id.btn_lab, "field 'btnLab'", LabelChangeView.class);
        // Same id as the list screen's RecyclerView, but looked up in this activity's own layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // clTitle1 and clTitle2 are the tap targets that open the address picker.
        target.clTitle1 = Utils.findRequiredViewAsType(source, R.id.cl_title1, "field 'clTitle1'", ConstraintLayout.class);
        target.clTitle2 = Utils.findRequiredViewAsType(source, R.id.cl_title2, "field 'clTitle2'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MyPrizesDetailActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views once the bindings are
        // released.
        target.tvTitle = null;
        target.ivRight = null;
        target.titleGroup = null;
        target.ivAds = null;
        target.tvAdsName = null;
        target.tvAdsPhone = null;
        target.tvAdsInfo = null;
        target.ivRight2 = null;
        target.titleAdsGroup = null;
        target.ivXian = null;
        target.tvJxx = null;
        target.ivContentPic = null;
        target.tvName = null;
        target.btnLab = null;
        target.recyclerView = null;
        target.clTitle1 = null;
        target.clTitle2 = null;
    }
}
