/*
 * Feeds goods cards to an AdapterView. Each card shows a picture, a name, the counter price and
 * the retail price with a line through it. Tapping the picture or the card opens the goods detail
 * screen. Inflated views are reused through a ViewHolder kept in each view's tag. refreshData
 * replaces the contents of the list given at construction, loadMoreData appends to it, and both
 * redraw afterwards.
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

public class OrderGroupMoneyAdapter extends android.widget.BaseAdapter {

    private Context context;
    List<MoreGoodsBean.DataBean.ListBean> list;

    public OrderGroupMoneyAdapter(Context context, List<MoreGoodsBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean. Code that needs the goods must index list
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the parent does not apply the root's layout_
            // attributes.
            view = LayoutInflater.from(context).inflate(R.layout.home_gridview_item, null);
            holder.goodsPic = (ImageView) view.findViewById(R.id.goodsPic);
            holder.goodsContent = (TextView) view.findViewById(R.id.tv_GoodsContent);
            holder.counterPrice = (TextView) view.findViewById(R.id.tv_counterPrice);
            holder.retailPrice = (TextView) view.findViewById(R.id.tv_retailPrice);
            // Storing the holder in the tag lets a recycled convertView skip the findViewById
            // calls.
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // ORs in the strike-through flag so the other paint flags stay set. Repeating this on a
        // recycled view changes nothing more.
        holder.retailPrice.getPaint().setFlags(holder.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        final MoreGoodsBean.DataBean.ListBean listBean = list.get(position);
        holder.goodsContent.setText(listBean.getName());
        // Loads through the application instance rather than context, so the load is not tied to
        // the hosting screen's lifecycle.
        GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.goodsPic, listBean.getPicUrl());
        holder.counterPrice.setText(Utils.priceFormat(listBean.getCounterPrice()));
        holder.retailPrice.setText(Utils.priceFormat(listBean.getRetailPrice()));

        // The picture and the whole card open the same detail screen, passing the goods id twice.
        // New listeners are set on every call, so a recycled view opens its current goods.
        holder.goodsPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startGoodsDetailActivity(context, listBean.getId(), listBean.getId());
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startGoodsDetailActivity(context, listBean.getId(), listBean.getId());
            }
        });
        return view;
    }

    public void refreshData(List<MoreGoodsBean.DataBean.ListBean> list) {
        // Empties and refills the held list object in place, so any other holder of that object
        // sees the change. The argument must be a different list object, because clearing a shared
        // list first would leave nothing for addAll to copy.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void loadMoreData(List<MoreGoodsBean.DataBean.ListBean> list) {
        // Appends the new page after the existing items without removing duplicates, then redraws.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder {
        private ImageView goodsPic;//商品图片
        private TextView goodsContent;//商品描述
        private TextView counterPrice;//现价
        private TextView retailPrice;//原价

    }
}
