/*
 * Supplies a grid of floor goods. Each cell shows a picture, a name and two prices, the second
 * struck through, and a tap on the picture opens goods detail. getView reuses recycled cells
 * through a tagged HolderView and rebinds every field for the current position, including clearing
 * the picture when there is no URL.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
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
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class HomeAdapterGridView extends BaseAdapter {

    private List<HomeBean.DataBean.FloorGoodsListBean.GoodsListBean> goods;

    private Context context;

    public HomeAdapterGridView(Context context, List<HomeBean.DataBean.FloorGoodsListBean.GoodsListBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the other grid adapters, this returns the goods bean itself.
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_grid_home, null);
            holderView.goodsPic = (ImageView) convertView.findViewById(R.id.goodsPic);
            holderView.goodsContent = (TextView) convertView.findViewById(R.id.tv_GoodsContent);
            holderView.counterPrice = (TextView) convertView.findViewById(R.id.tv_counterPrice);
            holderView.retailPrice = (TextView) convertView.findViewById(R.id.tv_retailPrice);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        final HomeBean.DataBean.FloorGoodsListBean.GoodsListBean mGoods = goods.get(position);
        // With a null or empty URL the image load is cleared. Without that, a recycled cell could
        // keep showing the picture of the goods it held before.
        if(mGoods.getPicUrl() !=null &&  !"".equals(mGoods.getPicUrl())){
            GlideUtils.showNormalImage(TDDApplication.getInstance(),
                    holderView.goodsPic,
                    mGoods.getPicUrl());

        } else {
            Glide.with(TDDApplication.getInstance()).clear(holderView.goodsPic);
        }
        holderView.goodsContent.setText(mGoods.getName());
        // The view named counterPrice shows getRetailPrice, and the view named retailPrice shows
        // getCounterPrice; both go through Utils.priceFormat.
        holderView.counterPrice.setText(Utils.priceFormat(mGoods.getRetailPrice()));
        holderView.retailPrice.setText(Utils.priceFormat(mGoods.getCounterPrice()));
        // OR-ing keeps the paint's other flags. On a reused cell the strike-through bit is already
        // set, so adding it again changes nothing.
        holderView.retailPrice.getPaint().setFlags(holderView.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Only the picture is clickable. The listener is replaced on each getView, so it always
        // opens the goods currently shown, passing the id as both arguments.
        holderView.goodsPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startGoodsDetailActivity(context,mGoods.getId(),mGoods.getId());
            }
        });

        return convertView;
    }


    public class HolderView {
        private ImageView goodsPic;
        private TextView goodsContent;
        private TextView counterPrice;
        private TextView retailPrice;
    }

}
