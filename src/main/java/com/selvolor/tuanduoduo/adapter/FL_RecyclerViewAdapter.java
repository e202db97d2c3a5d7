/*
 * Lays out a category page as one RecyclerView row per fence in the CategoryDomesticBean.
 * getItemViewType returns the position, so onCreateViewHolder can use the view type as an index
 * into the fence list and choose a layout by fence type. A "banner" fence gets a carousel, and
 * every other fence type gets a titled list row. onBindViewHolder then routes a carousel holder
 * through initSlider and a list holder through setHRecyclerView. The mTestBanner field is shared
 * state and must be set from the bound fence before initSlider reads it.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stx.xhb.xbanner.XBanner;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.category.CategoryDomesticBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;

import java.util.HashMap;
import java.util.List;

public class FL_RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    private HashMap<String, CategoryDomesticBean.DataBean.FenceListBean> dataMap;

    private CategoryDomesticBean categoryDomesticBean;

    /**
     * Row count, read once in the constructor from the fence list size. Changes to that list made
     * after construction do not change what getItemCount reports.
     */
    int pageNum;

    public FL_RecyclerViewAdapter(Context context, CategoryDomesticBean categoryDomesticBean) {
        this.context = context;
        this.categoryDomesticBean = categoryDomesticBean;
        pageNum = categoryDomesticBean.getData().getFenceList().size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // viewType equals the adapter position (see getItemViewType), so it indexes the fence list
        // directly; for example, viewType 2 reads fence 2.
        CategoryDomesticBean.DataBean.FenceListBean dataBean = categoryDomesticBean.getData().getFenceList().get(viewType);
        String fenceType = dataBean.getFenceType();
        String fenceName = dataBean.getFenceName();
        // fenceType must be non-null because equals is called on it. "seckill_goods" and every
        // unmatched type inflate the same layout and holder.
        if (fenceType.equals("banner")) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shuffling_item, parent, false);
            holder = new ShufflingHolder(view);
            // The banner list goes into one shared field. onBindViewHolder sets it again from the
            // bound row's fence before initSlider reads it.
            mTestBanner = dataBean.getFenceBannerList();
        } else if (fenceType.equals("seckill_goods")) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fl_recycler_item, parent, false);
            holder = new RecyclerViewHolder(view);
            ((RecyclerViewHolder) holder).h_recyclerview_name.setText(fenceName);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fl_recycler_item, parent, false);
            holder = new RecyclerViewHolder(view);
            ((RecyclerViewHolder) holder).h_recyclerview_name.setText(fenceName);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder class chosen in onCreateViewHolder decides which setup runs here; a holder of
        // any other class is left untouched.
        if (holder instanceof ShufflingHolder) {
            mTestBanner = categoryDomesticBean.getData().getFenceList().get(position).getFenceBannerList();
            initSlider((ShufflingHolder) holder);
        } else if (holder instanceof RecyclerViewHolder) {
            setRecyclerView((RecyclerViewHolder) holder);
        }

    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView hRecyclerView;
        public TextView h_recyclerview_name;

        public RecyclerViewHolder(View view) {
            super(view);

            hRecyclerView = (RecyclerView) view.findViewById(R.id.h_recyclerview);
            h_recyclerview_name = (TextView) view.findViewById(R.id.h_recyclerview_name);

        }
    }

    /**
     * 轮播图
     */

    private List<CategoryDomesticBean.DataBean.FenceListBean.FenceBannerListBean> mTestBanner;


    public class ShufflingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner)
        XBanner banner;

        public ShufflingHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }

    private void setRecyclerView(RecyclerViewHolder holder) {
        setHRecyclerView(holder.hRecyclerView);
    }

    /**
     * 纵向列表
     *
     * @param hRecyclerView
     */
    private void setHRecyclerView(RecyclerView hRecyclerView) {
        // A new vertical adapter is built on every bind and receives only the context, no fence
        // data.
        VRecyclerViewAdapter vRecyclerViewAdapter = new VRecyclerViewAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hRecyclerView.setLayoutManager(layoutManager);
        hRecyclerView.setHasFixedSize(false);
        hRecyclerView.setAdapter(vRecyclerViewAdapter);

    }

    /**
     * 轮播图
     *
     * @param holder
     */
    private void initSlider(ShufflingHolder holder) {
        // If the bound fence has no banner list, the banner view is left unbound.
        if (mTestBanner != null) {
            // Auto-play is on only for two or more banners; with a list of size 1 the carousel
            // stays still.
            holder.banner.setAutoPlayAble(mTestBanner.size() > 1);
            holder.banner.setBannerData(R.layout.home_banner_item, mTestBanner);
            holder.banner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {

                    // XBanner hands back each item view inflated from home_banner_item and the
                    // matching bean from mTestBanner, so both casts depend on the data passed to
                    // setBannerData.
                    ImageView imageView = (ImageView) view;
                    CategoryDomesticBean.DataBean.FenceListBean.FenceBannerListBean
                            bannerListBean = (CategoryDomesticBean.DataBean.FenceListBean.FenceBannerListBean) model;
                    GlideUtils.showCornersImage(context, imageView, bannerListBean.getUrl());

                }
            });
            holder.banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {


                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type (for example, 5 fences give
        // types 0 to 4). Holders are pooled by type, so a holder only ever binds the position it
        // was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return pageNum;
    }
}
