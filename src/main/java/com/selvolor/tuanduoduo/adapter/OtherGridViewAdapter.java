/*
 * Fills a grid with goods from a category list, one cell per list entry. getView reuses a recycled
 * cell when one is passed; otherwise it inflates a new cell and finds its three views once,
 * storing them in a ViewHolder kept as the view's tag. It then sets the name, the formatted retail
 * price and the picture from the entry at that position. Tapping a cell opens the goods detail
 * screen for that entry's goods id.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.bean.category.CategoryWoodyCustomBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class OtherGridViewAdapter extends BaseAdapter {
    /**
     * Held by reference; its size is the cell count, and entries are read by position.
     */
    List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean> lists;
    private Context context;
    private String type;
    CategoryCompreBean categoryCompreBean;

    public OtherGridViewAdapter(Context context, List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean> lists, String type) {
        this.context = context;
        this.lists = lists;
        this.type = type;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        View rowView = convertView;
        // Only a newly inflated cell looks up its views. A recycled cell gets them back from the
        // tag set below, so that tag must always be a ViewHolder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.other_item_item, null);
            viewHolder.tv_originalPrice = (TextView) rowView.findViewById(R.id.tv_originalPrice);
            viewHolder.imageview = (ImageView) rowView.findViewById(R.id.imageview);
            viewHolder.tv_name = (TextView) rowView.findViewById(R.id.tv_name);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //这里就是给控件设值了
        final CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean listBean = lists.get(position);
        viewHolder.tv_name.setText(listBean.getGoodsName());
        viewHolder.tv_originalPrice.setText(Utils.priceFormat(listBean.getRetailPrice()));//商品价格
        GlideUtils.showNormalImage(TDDApplication.getInstance(), viewHolder.imageview, listBean.getPicUrl());
        // A new listener is set on every call, so a reused cell always opens the goods at its
        // current position. listBean is final so the listener can capture it.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startGoodsDetailActivity(context, listBean.getGoodsId(), listBean.getGoodsId());
            }
        });
        return rowView;
    }

    class ViewHolder {
        public ImageView imageview;
        public TextView tv_originalPrice;
        public TextView tv_name;
    }
}
