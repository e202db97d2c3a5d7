/*
 * Drives a one-item vlayout section holding a banner carousel. setData stores the banner list and
 * triggers a rebind. onBindViewHolder hides the banner when the list is null or empty. Otherwise
 * it sizes the banner to half the screen width in height and routes clicks by activity type. It
 * then loads each image through GlideUtils, autoplays only when there is more than one entry, and
 * hands the list to XBanner.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.stx.xhb.xbanner.XBanner;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.WebViewActivity;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.mvp.coupon.CouponActivity;
import com.selvolor.tuanduoduo.mvp.gmactivity.GMAcActivity;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.ScreenUtil;

import java.util.List;

public class HomeBannerAdapter extends DelegateAdapter.Adapter<HomeBannerAdapter.BannerViewHolder> {

    private Context mContext;
    private LinearLayoutHelper linearHelper;
    /**
     * Null or empty hides the banner; the click handler and image loader index or cast entries
     * from this list.
     */
    private List<HomeBean.DataBean.BannerBean> mData;

    public HomeBannerAdapter(Context context, LinearLayoutHelper linearHelper) {
        this.mContext = context;
        this.linearHelper = linearHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 is inflated, matching getItemViewType; any other type yields null.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_banner_recycle_item, parent, false);
            return new BannerViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        if (mData == null) {
            holder.banner.setVisibility(View.GONE);
            return;
        }
        if (mData.size() <= 0) {
            holder.banner.setVisibility(View.GONE);
            return;
        }
        if (mData != null) {
            holder.banner.setVisibility(View.VISIBLE);
            // Height is half the screen width, so a 1080 px wide screen gives a 540 px tall banner
            // (2:1).
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.getScreenWidth(mContext)/2);
            holder.banner.setLayoutParams(layoutParams);
            holder.banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    // Type 4 opens CouponActivity. Type 5 opens GMAcActivity with the link as
                    // webview_url, even if the link is empty. Any other type opens WebViewActivity
                    // only when the link is non-empty and starts with "http"; otherwise the click
                    // does nothing.
                    int type = mData.get(position).getActivityType();
                    // The null check comes before startsWith; the prefix "http" also matches
                    // "https" links.
                    boolean isUrl = mData.get(position).getLink() != null
                            && mData.get(position).getLink().startsWith("http");
                    if (type == 4) {//优惠卷
                        mContext.startActivity(new Intent(mContext, CouponActivity.class));
                    } else if (type == 5) {
                        Intent intent = new Intent(mContext, GMAcActivity.class);
                        intent.putExtra("webview_url", mData.get(position).getLink());
                        mContext.startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(mData.get(position).getLink()) && isUrl) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("webview_url", mData.get(position).getLink());
                            mContext.startActivity(intent);
                        }
                    }
                }

            });

            holder.banner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    // The item view is cast to ImageView and the model to BannerBean, so the
                    // banner layout and the list passed to setBannerData must match these types.
                    ImageView img = (ImageView) view;
                    HomeBean.DataBean.BannerBean bannerDto = (HomeBean.DataBean.BannerBean) model;
                    GlideUtils.showCornersImageBackground(mContext, img, bannerDto.getUrl());
                }
            });

            // A single banner stays still; two or more autoplay.
            if (mData.size() > 1) {
                holder.banner.setAutoPlayAble(true);
            } else {
                holder.banner.setAutoPlayAble(false);
            }

            holder.banner.setIsClipChildrenMode(true);
            holder.banner.setBannerData(R.layout.home_banner_item, mData);
        }
    }

    public void setData(List<HomeBean.DataBean.BannerBean> itemsBeanList) {
        // Stores the list as given and rebinds the single item.
        mData = itemsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Always 1, the type onCreateViewHolder inflates.
        return 1;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        XBanner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
