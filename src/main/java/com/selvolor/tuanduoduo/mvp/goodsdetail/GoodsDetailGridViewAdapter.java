/*
 * Feeds a grid of recommended goods from a list given to the constructor. getView inflates a cell
 * once, caches its four views in a HolderView stored as the view's tag, and on each call fills the
 * image, name and prices from the list entry. Both a tap on the picture and a tap on the whole
 * cell open that goods item's detail screen.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class GoodsDetailGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsDetailRecommendBean.DataBean.ListBean> goods;

    public GoodsDetailGridViewAdapter(Context context, List<GoodsDetailRecommendBean.DataBean.ListBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null.
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        View view;

        // A recycled convertView already carries its HolderView tag, so the findViewById lookups
        // happen only once per cell view.
        if (convertView == null) {
            holder = new HolderView();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_grid_home, null);
            holder.goodsPic = (ImageView) view.findViewById(R.id.goodsPic);
            holder.goodsContent = (TextView) view.findViewById(R.id.tv_GoodsContent);
            holder.counterPrice = (TextView) view.findViewById(R.id.tv_counterPrice);
            holder.retailPrice = (TextView) view.findViewById(R.id.tv_retailPrice);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HolderView) view.getTag();
        }

        final GoodsDetailRecommendBean.DataBean.ListBean mGoods = goods.get(position);
        // A null or empty URL clears the image a recycled cell showed.
        if (mGoods.getPicUrl() != null && !"".equals(mGoods.getPicUrl())) {
            GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.goodsPic, mGoods.getPicUrl());
        } else {
            Glide.with(TDDApplication.getInstance()).clear(holder.goodsPic);
        }
        holder.goodsContent.setText(mGoods.getName());
        // The counterPrice view shows the retail price, and the retailPrice view, when visible,
        // shows the counter price struck through; equal prices hide that second view.
        holder.counterPrice.setText("¥" + mGoods.getRetailPrice());
        if (mGoods.getCounterPrice() == mGoods.getRetailPrice()) {
            holder.retailPrice.setVisibility(View.GONE);
        } else {
            holder.retailPrice.setVisibility(View.VISIBLE);
            holder.retailPrice.setText("¥" + mGoods.getCounterPrice() + "");
            // The strike-through flag is OR-ed into the existing paint flags, so any other flags
            // stay set.
            holder.retailPrice.getPaint().setFlags(holder.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The picture's own listener goes through Utils.startGoodsDetailActivity with the goods id
        // as both arguments, while a tap elsewhere in the cell builds the Intent directly.
        holder.goodsPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startGoodsDetailActivity(context, mGoods.getId(), mGoods.getId());
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // Both extras are the goods id turned into a String by concatenation; for example,
                // id 42 gives "42" for both goodsId and activityId.
                intent.putExtra("goodsId", "" + mGoods.getId());
                intent.putExtra("activityId", "" + mGoods.getId());
                context.startActivity(intent);
            }
        });

        return view;
    }

    public class HolderView {
        private ImageView goodsPic;
        private TextView counterPrice;
        private TextView retailPrice;
        private TextView goodsContent;
    }
}
