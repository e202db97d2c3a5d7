/*
 * Fills a grid of group-buy goods. For each AssembleGoodsBean it inflates a cell or reuses one,
 * keeping its views in a HolderView stored as the view's tag. It then shows the picture, name and
 * group price, plus a struck-through counter price when that differs. Tapping the picture or the
 * whole cell opens GoodsDetailActivity with the goods id and the id of the AssembleBean passed to
 * the constructor. One rounded red drawable, built once in the constructor, serves as the button
 * background for the cells.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.goodsdetail.AssembleDetailBean.DataBean.AssembleBean;
import com.selvolor.tuanduoduo.bean.goodsdetail.AssembleDetailBean.DataBean.AssembleGoodsBean;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.widget.DensityUtil;

import java.util.List;

public class AssembleDetailGridViewAdapter extends BaseAdapter {


    private List<AssembleGoodsBean> goods;
    private Context context;
    /**
     * 红色背景圆角drawable
     */
    private GradientDrawable drawable;
    /**
     * Supplies the assembleId extra for every cell's tap, so it must be non-null by the time a
     * cell is tapped.
     */
    AssembleBean assembleBean;

    public AssembleDetailGridViewAdapter(Context context, List<AssembleGoodsBean> lists, AssembleBean assembleBean) {
        this.context = context;
        this.goods = lists;
        this.assembleBean = assembleBean;
        // The single drawable object built here is set as background on several cells, so a change
        // to it shows on all of them at once.
        drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dip2px(context, 19));
        drawable.setColor(context.getResources().getColor(R.color.red));
    }

    @Override
    public int getCount() {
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
        HolderView holer = null;
        // On first use the cell is inflated and its views are cached in the tag. A reused
        // convertView skips findViewById by reading the holder back from its tag.
        if (convertView == null) {
            holer = new HolderView();
            // Inflated with a null parent, so no parent is used when the layout's root is
            // inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.assemble_adapter_grid_home, null);
            holer.goodsPic = convertView.findViewById(R.id.goodsPic);
            holer.goodsContent = convertView.findViewById(R.id.tv_GoodsContent);
            holer.counterPrice = convertView.findViewById(R.id.tv_counterPrice);
            holer.retailPrice = convertView.findViewById(R.id.tv_retailPrice);
            holer.assemble_btn = convertView.findViewById(R.id.assemble_btn);
            convertView.setTag(holer);
        } else {
            holer = (HolderView) convertView.getTag();
        }
        final AssembleGoodsBean mGoods = goods.get(position);
        // The red background is applied only when the picture URL is non-null and non-empty;
        // otherwise the button keeps whatever background it already had.
        if (mGoods.getPicUrl() != null && !"".equals(mGoods.getPicUrl())) {
            holer.assemble_btn.setBackground(drawable);
        }
        GlideUtils.showNormalImage(context, holer.goodsPic, mGoods.getPicUrl());
        holer.goodsContent.setText(mGoods.getGoodsName());
        holer.counterPrice.setText("¥" + mGoods.getGroupPrice());
        // When the counter and group prices are equal, the original price is hidden. Otherwise it
        // is shown with the strike-through flag OR-ed into its paint, which leaves its other paint
        // flags intact.
        if (mGoods.getCounterPrice() == mGoods.getGroupPrice()) {
            holer.retailPrice.setVisibility(View.GONE);
        } else {
            holer.retailPrice.setVisibility(View.VISIBLE);
            holer.retailPrice.setText("¥" + mGoods.getCounterPrice());
            holer.retailPrice.getPaint().setFlags(holer.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中割線
        }
        // The picture and the whole cell open the same detail screen. goodsId becomes a string by
        // concatenation with an empty string, while assembleId comes from the shared assembleBean,
        // not from the goods item.
        holer.goodsPic.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodsId", "" + mGoods.getGoodsId());
                intent.putExtra("activityId", "" + mGoods.getGoodsId());
                intent.putExtra("assembleId", assembleBean.getId());
                context.startActivity(intent);
            }
        });
        convertView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodsId", "" + mGoods.getGoodsId());
                intent.putExtra("activityId", "" + mGoods.getGoodsId());
                intent.putExtra("assembleId", assembleBean.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the cell's views so a reused cell is filled without looking them up again.
     */
    public class HolderView {
        private ImageView goodsPic;
        private TextView goodsContent, counterPrice, retailPrice, assemble_btn;
    }
}
