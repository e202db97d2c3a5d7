/*
 * Fills a RecyclerView with product cards from a list of shop picture beans: image, name, retail
 * price and a struck-through counter price. getItemCount returns 0 until setData supplies a list,
 * so no row is bound before then. setData swaps the list and refreshes every row. For each row,
 * onBindViewHolder reads the bean at that position and attaches an image click that opens
 * GoodsDetailActivity with the goods id. The holder binds its views with ButterKnife when it is
 * constructed.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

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
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class ContentProductAdapter extends RecyclerView.Adapter<ContentProductAdapter.ContentProductViewHolder> {

    /**
     * The context is used both to inflate rows and to start the detail activity, so it must be
     * able to start activities.
     */
    public ContentProductAdapter(Context mContext) {
        this.mContext = mContext;
    }

    private Context mContext;
    private List<ContentRealCaseDetailBean.DataBean.ContextListBean.ShopPicListBean> shopList;

    @Override
    public ContentProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_content_product, parent, false);
        return new ContentProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentProductViewHolder holder, int position) {
        GlideUtils.showNormalImage(mContext, holder.image, shopList.get(position).getPicUrl());
        holder.tvName.setText(shopList.get(position).getGoodsNickname());
        holder.tvPrice.setText(Utils.priceFormat(shopList.get(position).getRetailPrice()));
        holder.tvOldPrice.setText(Utils.priceFormat(shopList.get(position).getCounterPrice()));
        // setFlags replaces all paint flags with strike-through plus anti-alias. This runs on
        // every bind, so a recycled holder always has the line.
        holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        double retailPrice = shopList.get(position).getRetailPrice();
        // This is an exact double comparison: retail 19.9 and counter 19.9 hide the old price,
        // while 19.9 and 29.9 show it. The VISIBLE branch is needed because a recycled holder may
        // still be hidden from its previous item.
        if (shopList.get(position).getCounterPrice() == retailPrice) {
            holder.tvOldPrice.setVisibility(View.GONE);
        } else {
            holder.tvOldPrice.setVisibility(View.VISIBLE);
        }
        // Each bind sets a new listener that captures this bind's position. The id is sent as a
        // String extra, for example 123 becomes "123".
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId",shopList.get(position).getGoodsId() + "");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, meaning setData has not been called or was passed null, counts as no rows.
        return shopList == null ? 0 : shopList.size();
    }

    public void setData(List<ContentRealCaseDetailBean.DataBean.ContextListBean.ShopPicListBean> shopList) {
        // The list object itself is kept, so later changes to it show up in rows that are bound
        // afterwards.
        this.shopList = shopList;
        notifyDataSetChanged();
    }

    class ContentProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;

        public ContentProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
