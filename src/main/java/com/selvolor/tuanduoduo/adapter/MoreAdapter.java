/*
 * Feeds a grid of goods cells from a list of goods beans, inflating each cell once and reusing it
 * through a ViewHolder kept as the view's tag. The constructor's type chooses how the sale price
 * is filled: type 0 shows the retail price and hides the tag label, and any other value shows the
 * group price and shows the label. refreshData replaces the contents and loadMoreData appends,
 * both working on the list handed to the constructor and then asking the view to redraw. Tapping
 * the picture or the whole cell opens the goods detail screen for that item's id.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.goodsdetail.MoreGoodsBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class MoreAdapter extends android.widget.BaseAdapter {
    private Context context;
    List<MoreGoodsBean.DataBean.ListBean> list;
    private int type;//0按照普通方式加载数据，1按照团购方式加载数据
    private boolean internalTag = false;

    /**
     * Keeps a reference to items rather than copying it, so later refreshData and loadMoreData
     * calls change the caller's list as well.
     */
    public MoreAdapter(int type, Context context, List<MoreGoodsBean.DataBean.ListBean> items) {
        this.context = context;
        list = items;
        this.type = type;
        if (type == 0) {
            internalTag = false;
        } else {
            internalTag = true;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Empties the held list and then copies in every element of the argument, so getCount
     * afterwards equals the size of the list passed in.
     */
    public void refreshData(List<MoreGoodsBean.DataBean.ListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * Appends at the end, so existing positions keep their items; for example, 10 items plus a
     * page of 10 gives a getCount of 20.
     */
    public void loadMoreData(List<MoreGoodsBean.DataBean.ListBean> date) {
        this.list.addAll(date);
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a fresh cell, and recycled cells reuse
        // the saved holder. Every field set below must therefore be set on both paths, or a
        // recycled cell keeps stale values.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_grid_home, null);
            holder.goodsPic = (ImageView) convertView.findViewById(R.id.goodsPic);
            holder.goodsContent = (TextView) convertView.findViewById(R.id.tv_GoodsContent);
            holder.counterPrice = (TextView) convertView.findViewById(R.id.tv_counterPrice);
            holder.retailPrice = (TextView) convertView.findViewById(R.id.tv_retailPrice);
            holder.tv_goodsContent_tag = (TextView) convertView.findViewById(R.id.tv_goodsContent_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // ORs in the strike-through bit instead of replacing the flags, so the paint's other flags
        // survive; repeating this on a recycled cell changes nothing because the bit is already
        // set.
        holder.retailPrice.getPaint().setFlags(holder.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        final MoreGoodsBean.DataBean.ListBean mListBean = list.get(position);
        holder.goodsContent.setText(mListBean.getName());
        holder.retailPrice.setText(Utils.priceFormat(mListBean.getCounterPrice()));
        GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.goodsPic, mListBean.getPicUrl());

        // Both branches set the price text and the tag visibility, so a recycled cell never keeps
        // the other mode's state.
        if (type == 0) {
            holder.counterPrice.setText(Utils.priceFormat(mListBean.getRetailPrice()));
            holder.tv_goodsContent_tag.setVisibility(View.GONE);
        } else {
            holder.counterPrice.setText(Utils.priceFormat(mListBean.getGroupPrice()));
            holder.tv_goodsContent_tag.setVisibility(View.VISIBLE);
        }

        /**
         * 图片点击事件
         */
        holder.goodsPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the final bean from this bind, so after recycling a tap
                // opens the item the cell now shows.
                Utils.startGoodsDetailActivity(context, mListBean.getId(), mListBean.getId());
            }
        });

        /**
         * item点击事件
         */
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the same destination as the picture click, so a tap anywhere on the cell
                // behaves the same way.
                Utils.startGoodsDetailActivity(context, mListBean.getId(), mListBean.getId());
            }
        });

        return convertView;
    }

    /**
     * Caches the looked-up child views so getView skips findViewById on recycled cells.
     */
    class ViewHolder {
        private ImageView goodsPic;
        private TextView goodsContent, tv_goodsContent_tag, counterPrice, retailPrice;
    }
}
