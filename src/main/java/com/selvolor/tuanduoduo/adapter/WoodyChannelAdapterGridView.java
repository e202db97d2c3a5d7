package com.selvolor.tuanduoduo.adapter;

import android.content.Context;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.category.CategoryWoodyCustomBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;

import java.util.List;

/**
 * Horizontal strip of a fence's sub-categories, each an icon over its name. Taps go to the row
 * listener set with setOnItemClickListener.
 */
public class WoodyChannelAdapterGridView extends SimpleAdapter<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceCategoryListBean> {

    public WoodyChannelAdapterGridView(Context context, List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceCategoryListBean> datas) {
        super(context, R.layout.woody_channel_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryWoodyCustomBean.DataBean.FenceListBean.FenceCategoryListBean item, int position) {
        GlideUtils.showNormalImage(context, holder.getImageView(R.id.iv_adapter_grid_pic), item.getPicUrl());
        holder.getTextView(R.id.tv_adaper_grid_text).setText(item.getCategoryName());
    }
}
