/*
 * Lists a set-meal fence's goods using SimpleAdapter's row handling, with convert binding the
 * picture, name and retail price. The constructor installs the row listener itself, so a later
 * setOnItemClickListener call would replace the navigation to the goods detail.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.view.View;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.category.CategoryWoodyCustomBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

/**
 * Goods of a set-meal fence, one row each with picture, name and retail price; a tap opens the
 * goods detail.
 */
public class SetMealAdapter extends SimpleAdapter<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean> {

    public SetMealAdapter(Context context, List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean> datas) {
        super(context, R.layout.set_meal_item_item, datas);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean item = getItem(position);
                // getItem is null for a position outside the list, such as a tap arriving after
                // its item was removed.
                if (item != null) {
                    Utils.startGoodsDetailActivity(SetMealAdapter.this.context, item.getGoodsId(), item.getGoodsId());
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean item, int position) {
        // Passes the application context to the image loader instead of the adapter's context.
        GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.getImageView(R.id.new_image), item.getPicUrl());
        holder.getTextView(R.id.new_name).setText(item.getGoodsName());
        holder.getTextView(R.id.new_price).setText(Utils.priceFormat(item.getRetailPrice()));
    }
}
