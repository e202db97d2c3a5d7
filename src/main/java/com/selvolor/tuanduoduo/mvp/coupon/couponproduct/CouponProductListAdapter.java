/*
 * Feeds a RecyclerView with product rows for a coupon. onCreateViewHolder inflates the row layout
 * and binds its views into an HImageHolder, and onBindViewHolder fills in name, brief, image and
 * the two prices and opens the goods detail screen on tap. The list is shared mutable state:
 * setData stores it, and addData, loadMoreData and refreshData then grow or replace its contents.
 * Each of these calls notifyDataSetChanged, which redraws every row. The last three write into the
 * list that setData stored, so setData must run first.
 */
package com.selvolor.tuanduoduo.mvp.coupon.couponproduct;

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

public class CouponProductListAdapter extends RecyclerView.Adapter<CouponProductListAdapter.HImageHolder> {
    private Context context;
    /**
     * Null until setData runs; while it is null, getItemCount reports 0 and onBindViewHolder
     * returns early. The list object passed to setData is kept, not copied, so later appends and
     * clears also change the caller's list.
     */
    List<CategoryCompreBean.DataBean.ListBean> list;
    private OnItemClickListener onItemClickListener;

    public CouponProductListAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public HImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.coupon_product_recycle_item, parent,false);
        HImageHolder hImageHolder = new HImageHolder(view);
        return hImageHolder;
    }

    @Override
    public void onBindViewHolder(HImageHolder holder, int position) {
        if (list==null){return;}
        final CategoryCompreBean.DataBean.ListBean listBean = list.get(position);
        // The strike-through flag is OR-ed into the paint's existing flags, so other flags stay
        // set, and setting it again on a recycled holder changes nothing.
        holder.tv_retailPrice.getPaint().setFlags(holder.tv_retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_name.setText(listBean.getName());
        // The struck-through view shows the original-price label followed by the formatted
        // counterPrice, while tv_counterPrice further down shows retailPrice.
        holder.tv_retailPrice.setText(context.getResources().getString(R.string.original_price)+ Utils.priceFormat(listBean.getCounterPrice()));
        GlideUtils.showNormalImage(context,holder.goodsPic, listBean.getPicUrl());
        holder.tv_GoodsContent.setText(listBean.getBrief());
        holder.tv_counterPrice.setText(Utils.priceFormat(listBean.getRetailPrice()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // Both extras carry the same item id, turned into a String by concatenation with
                // an empty string.
                intent.putExtra("goodsId",""+listBean.getId());
                intent.putExtra("activityId",""+listBean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list==null){return 0;}
        return list.size();
    }

    public void setData(List<CategoryCompreBean.DataBean.ListBean> list) {
        this.list = list;
        // The whole list is redrawn rather than a range, so the new list can be any size,
        // including empty.
        notifyDataSetChanged();
    }

    public void addData(List<CategoryCompreBean.DataBean.ListBean> list){
        // Appends only when there are new items. It needs setData to have run first, or this.list
        // is null and the append throws.
        if (list!=null && list.size()>0){
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void refreshData(List<CategoryCompreBean.DataBean.ListBean> list) {
        // Clears before adding, so a null argument makes addAll throw after the old rows are
        // already gone. Like addData, it needs setData to have stored a list first.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void loadMoreData(List<CategoryCompreBean.DataBean.ListBean> list) {
        // Unlike addData there is no size check here: an empty list still triggers a full redraw,
        // and null throws.
        this.list.addAll(list);
        notifyDataSetChanged();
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
        public HImageHolder(View itemView) {
            super(itemView);
            // Hands the row view to ButterKnife, which uses the generated binding class to fill
            // the five @BindView fields above; an id missing from the layout throws here.
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
