/*
 * Feeds a RecyclerView with product rows showing a picture, name, brief, current price and a
 * struck-through original price, and opens GoodsDetailActivity when a row is tapped. The list
 * arrives after construction through setData, and addData, refreshData and loadMoreData extend or
 * replace it. Each of these ends with notifyDataSetChanged after changing the list, so every
 * visible row is rebound. Row views live in HImageHolder, whose fields ButterKnife fills when the
 * holder is created.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class BrandIntroductionListAdapter extends RecyclerView.Adapter<BrandIntroductionListAdapter.HImageHolder> {
    private Context context;

    /**
     * Stays null until setData runs; getItemCount treats null as empty, but addData, refreshData
     * and loadMoreData call methods on it directly, so setData must be called before them.
     */
    List<CategoryCompreBean.DataBean.ListBean> list;

    public BrandIntroductionListAdapter(Context context) {
        this.context = context;
    }
    @Override
    public HImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.brand_introduction_item, parent, false);
        return new HImageHolder(view);
    }

    @Override
    public void onBindViewHolder(HImageHolder holder, int position) {

        // RecyclerView binds only positions below getItemCount(), so list is non-null and position
        // is in range here.
        final CategoryCompreBean.DataBean.ListBean listBean = list.get(position);

        // Despite the field names, tv_retailPrice shows the counter price with a strike-through
        // and tv_counterPrice shows the retail price; the flag is ORed into the paint on every
        // bind and stays set on recycled holders.
        holder.tv_retailPrice.getPaint().setFlags(holder.tv_retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_name.setText(listBean.getName());
        holder.tv_retailPrice.setText(Utils.priceFormat(listBean.getCounterPrice()));
        GlideUtils.showNormalImage(context,holder.goodsPic,listBean.getPicUrl());
        holder.tv_GoodsContent.setText(listBean.getBrief());
        // Equal prices mean there is no discount to show: counter 99 and retail 99 hides the
        // struck-through line, while 129 against 99 shows both.
        if(listBean.getCounterPrice() == listBean.getRetailPrice()){
            // Both branches set visibility because a recycled holder keeps whatever state the
            // previous row left on it.
            holder.tv_retailPrice.setVisibility(View.GONE);
        } else {
            holder.tv_retailPrice.setVisibility(View.VISIBLE);
        }
        holder.tv_counterPrice.setText(Utils.priceFormat(listBean.getRetailPrice()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same item id, turned into a String, goes into both the goodsId and
                // activityId extras.
                Intent intent=new Intent(context,GoodsDetailActivity.class);
                intent.putExtra("goodsId",""+listBean.getId());
                intent.putExtra("activityId",""+listBean.getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (list == null) return 0;
        return list.size();
    }

    /**
     * 设置列表数据
     */

    public void setData(List<CategoryCompreBean.DataBean.ListBean> topics) {
        // The previous list is emptied before the new reference is stored; topics itself is kept
        // with no copy, so later add or refresh calls change the caller's list.
        if (list != null) {
            list.clear();
        }
        list = topics;
        notifyDataSetChanged();
    }




    public void addData(List<CategoryCompreBean.DataBean.ListBean> topics) {
        // A null batch is ignored; an empty one still triggers a full refresh.
        if (topics != null) {
            list.addAll(topics);
            notifyDataSetChanged();
        }

    }

    public class HImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goodsPic)
        ImageView goodsPic;
        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_GoodsContent)
        TextView tv_GoodsContent;
        @BindView(R.id.tv_counterPrice)
        TextView tv_counterPrice;
        @BindView(R.id.tv_retailPrice)
        TextView tv_retailPrice;

        public HImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void refreshData(List<CategoryCompreBean.DataBean.ListBean> list){
        // Replaces the contents in place, so the list object from setData is kept and now holds
        // only the new items.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void loadMoreData(List<CategoryCompreBean.DataBean.ListBean> list){
        // addAll is called on the argument directly, so it must be non-null.
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
