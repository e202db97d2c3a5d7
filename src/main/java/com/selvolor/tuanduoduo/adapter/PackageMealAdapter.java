/*
 * Shows the goods of a package-meal list in a RecyclerView, one row per entry of the caller's
 * list. Each row inflates its layout and binds its views through ButterKnife in HImageHolder. It
 * then gets a name, a formatted retail price, a picture, a title, and a brief rendered into a
 * WebView through Utils.setWebViewShow. Both the picture and the whole row open the goods detail
 * screen for the entry's goods id.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

public class PackageMealAdapter extends RecyclerView.Adapter<PackageMealAdapter.HImageHolder> {
    private final Context context;
    /**
     * Held by reference; its size is the row count, and entries are read by position.
     */
    List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean> fenceGoodsListBeanList;
    private PackageMealAdapter.OnItemClickListener onItemClickListener;

    public PackageMealAdapter(Context context, List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean>
            fenceGoodsListBeanList) {
        this.context = context;
        this.fenceGoodsListBeanList = fenceGoodsListBeanList;
    }

    @Override
    public PackageMealAdapter.HImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, parent supplies the layout params, while the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.package_meal_item_item, parent, false);
        return new PackageMealAdapter.HImageHolder(view);
    }

    @Override
    public void onBindViewHolder(final PackageMealAdapter.HImageHolder holder, final int position) {
        // The entry is final so the click listeners below can capture it. They are replaced on
        // each bind, so a recycled holder never keeps an older row's goods.
        final CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean fenceGoodsListBean = fenceGoodsListBeanList.get(position);
        holder.new_name.setText(fenceGoodsListBean.getGoodsName());
        holder.new_price.setText(Utils.priceFormat(fenceGoodsListBean.getRetailPrice()));//商品价格
        GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.new_image, fenceGoodsListBean.getPicUrl());//商品图片
        holder.new_title.setText(fenceGoodsListBean.getName());
        Utils.setWebViewShow(holder.new_content, fenceGoodsListBean.getGoodsBrief());
        // The image gets its own listener as well as the row. A tap on the image therefore opens
        // the same detail screen whichever view handles it.
        holder.new_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startGoodsDetailActivity(context, fenceGoodsListBean.getGoodsId(), fenceGoodsListBean.getGoodsId());
            }
        });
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
        @BindView(R.id.new_title)
        TextView new_title;
        @BindView(R.id.new_content)
        WebView new_content;

        public HImageHolder(View view) {
            super(view);
            // Binds against itemView, which super(view) has just set to view, so this is the same
            // as binding to view.
            ButterKnife.bind(this, itemView);
        }
    }
}
