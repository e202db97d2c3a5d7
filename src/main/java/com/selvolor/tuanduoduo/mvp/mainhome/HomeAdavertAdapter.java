/*
 * Supplies one fixed row to a vlayout DelegateAdapter that shows two side-by-side ad images from
 * the home data. setData swaps the list and refreshes. onBindViewHolder hides the row when there
 * is nothing to show; otherwise it splits the screen width in half for each image and loads the
 * first two entries' images through Glide. It resizes each view to the bitmap's aspect ratio when
 * the bitmap arrives, and opens WebViewActivity with an entry's url on tap. The row count is fixed
 * at 1, so visibility, not item count, decides whether the slot appears.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.WebViewActivity;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.widget.DensityUtil;

import java.util.List;

/**
 * 首页广告位适配器
 */

public class HomeAdavertAdapter extends DelegateAdapter.Adapter<HomeAdavertAdapter.BannerViewHolder> {

    private Context mContext;
    private List<HomeBean.DataBean.AdTwoListBean> mData;
    /**
     * Handed back unchanged from onCreateLayoutHelper, so the caller decides this section's
     * layout.
     */
    private LinearLayoutHelper linearHelper;
    /**
     * Screen width read once in the constructor. The Glide callbacks size images from this cached
     * value, while the initial widths in onBindViewHolder query DensityUtil each time.
     */
    private int width = 0;

    public HomeAdavertAdapter(Context mContext, LinearLayoutHelper linearLayoutHelper) {
        this.mContext = mContext;
        this.linearHelper = linearLayoutHelper;
        width = TDDApplication.getScreenWidth(mContext);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the type returned by getItemViewType builds a holder.
        if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_adavert_recycle_item, parent, false);
            BannerViewHolder hImageHolder = new BannerViewHolder(view);
            return hImageHolder;
        }
        return null;
    }


    @Override
    public void onBindViewHolder(BannerViewHolder viewHolder, int position) {
        // Because getItemCount is always 1, a null or empty list is handled by hiding the
        // container instead of dropping the row.
        if (this.mData == null) {
            viewHolder.adavert_rl.setVisibility(View.GONE);
            return;
        }
        if (this.mData.size() <= 0) {
            viewHolder.adavert_rl.setVisibility(View.GONE);
            return;
        }
        if (this.mData != null && this.mData.size() > 0) {
            viewHolder.adavert_rl.setVisibility(View.VISIBLE);
            // Half of the screen width per image so the two sit side by side; this holds until the
            // bitmap callback replaces the params.
            viewHolder.free_collar.getLayoutParams().width = (int) (DensityUtil.getScreenWidth(mContext) / 2.0F);
            viewHolder.order_groupmoney.getLayoutParams().width = (int) (DensityUtil.getScreenWidth(mContext) / 2.0F);
            // With exactly one entry the row stays visible and sized, but no image or click
            // listener is set.
            if (this.mData.size() >= 2) {
                Glide.with(mContext).asBitmap().load(this.mData.get(0).getImg()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        int width2 = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                width / 2, width / 2 * height / width2);
                        viewHolder.free_collar.setLayoutParams(params);
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        viewHolder.free_collar.setBackground(drawable);
                    }
                });
                Glide.with(mContext).asBitmap().load(this.mData.get(1).getImg()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        int width2 = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                width / 2, width / 2 * height / width2);
                        viewHolder.order_groupmoney.setLayoutParams(params);
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        viewHolder.order_groupmoney.setBackground(drawable);
                    }
                });
                // Listeners are attached only when the url is non-empty. The url is read again
                // from mData at click time, so a later setData changes where a tap goes.
                if (!TextUtils.isEmpty(this.mData.get(1).getUrl())) {
                    viewHolder.order_groupmoney.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("webview_url", mData.get(1).getUrl());
                            // The web page is opened with the app name as its title.
                            intent.putExtra("title", mContext.getResources().getString(R.string.app_name));
                            mContext.startActivity(intent);
                        }
                    });
                }
                if (!TextUtils.isEmpty(this.mData.get(0).getUrl())) {
                    viewHolder.free_collar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("webview_url", mData.get(0).getUrl());
                            intent.putExtra("title", mContext.getResources().getString(R.string.app_name));
                            mContext.startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    public void setData(List<HomeBean.DataBean.AdTwoListBean> mData) {
        this.mData = mData;
        // Rebinds the single row, which re-runs the visibility check and the image loads.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Holder for the single row; ButterKnife.bind fills its four view fields from the item layout.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.free_collar)
        ImageView free_collar;
        @BindView(R.id.order_groupmoney)
        ImageView order_groupmoney;
        @BindView(R.id.adavert_bg)
        ImageView adavert_bg;
        @BindView(R.id.adavert_rl)
        RelativeLayout adavert_rl;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {//多样式布局ViewType 不能与其他Adapter相同
        return 3;
    }
}
