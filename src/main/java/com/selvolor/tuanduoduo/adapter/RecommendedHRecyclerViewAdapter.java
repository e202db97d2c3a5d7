/*
 * Lists recommended goods in a RecyclerView, one row per entry in the caller's list. Rows are
 * inflated from one layout, and ButterKnife binds their three views in HImageHolder. Each bind
 * sets the name, a formatted counter price and the picture. It then makes the whole row open the
 * goods detail screen for that entry's goods id.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.category.CategoryWoodyCustomBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class RecommendedHRecyclerViewAdapter extends RecyclerView.Adapter<RecommendedHRecyclerViewAdapter.HImageHolder> {
    private final Context context;
    /**
     * Held by reference; its size is the row count, and entries are read by position.
     */
    List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean> fenceGoodsListBeanList;
    private OnItemClickListener onItemClickListener;

    public RecommendedHRecyclerViewAdapter(Context context, List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean>
            fenceGoodsListBeanList) {
        this.context = context;
        this.fenceGoodsListBeanList = fenceGoodsListBeanList;
    }

    @Override
    public HImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recommended_recycler_item, parent, false);
        return new HImageHolder(view);
    }

    @Override
    public void onBindViewHolder(final HImageHolder holder, final int position) {
        final CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean fenceGoodsListBean = fenceGoodsListBeanList.get(position);
        holder.new_name.setText(fenceGoodsListBean.getGoodsName());
        // The price shown here comes from getCounterPrice. The package-meal and category grid
        // adapters in this package use getRetailPrice instead.
        holder.new_price.setText(Utils.priceFormat(fenceGoodsListBean.getCounterPrice()));//商品价格
        GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.new_image, fenceGoodsListBean.getPicUrl());//商品图片
        // The listener is replaced on each bind and captures the final entry, so a recycled row
        // opens the goods it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startGoodsDetailActivity(context, fenceGoodsListBean.getGoodsId(), fenceGoodsListBean.getGoodsId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return fenceGoodsListBeanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class HImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.new_image)
        ImageView new_image;
        @BindView(R.id.new_name)
        TextView new_name;
        @BindView(R.id.new_price)
        TextView new_price;


        public HImageHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view. This must happen before
            // onBindViewHolder reads them, and the constructor ensures it does.
            ButterKnife.bind(this, view);
        }
    }
}
