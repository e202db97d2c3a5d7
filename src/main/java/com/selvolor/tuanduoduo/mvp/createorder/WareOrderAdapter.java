/*
 * Shows each checked-out goods item in the order: image, name, price, specifications and quantity.
 * SimpleAdapter inflates the template layout and hands a holder and bean to convert for each row,
 * which fills them in.
 */
package com.selvolor.tuanduoduo.mvp.createorder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.adapter.BaseViewHolder;
import com.selvolor.tuanduoduo.adapter.SimpleAdapter;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class WareOrderAdapter extends SimpleAdapter<CheckOutBean.DataBean.CheckedGoodsListBean> {

    public WareOrderAdapter(Context context, List<CheckOutBean.DataBean.CheckedGoodsListBean> datas) {
        // Each row is built from template_order_wares, so every id read in convert must exist in
        // that layout.
        super(context, R.layout.template_order_wares, datas);
    }

    /**
     * True only when the list is non-null and has at least one element.
     */
    private boolean isNull() {
        return datas != null && datas.size() > 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, CheckOutBean.DataBean.CheckedGoodsListBean bean, int position) {
        ImageView goodsimage = holder.getView(R.id.goods_image);
        TextView goodsname = holder.getView(R.id.goods_name);
        TextView goodsprice = holder.getView(R.id.goods_price);
        TextView goodspcification = holder.getView(R.id.goods_spcification);
        TextView goodsnum = holder.getView(R.id.goods_num);
        // The image is loaded with the application context, not the adapter's, with rounded
        // corners through GlideUtils.
        GlideUtils.showCornersImageBackground(TDDApplication.getInstance(), goodsimage, bean.getPicUrl());
        goodsname.setText(bean.getGoodsName());
        goodsprice.setText(Utils.priceFormat(bean.getPrice()));
        // Each specification is followed by two spaces, so ["red", "L"] gives "red  L  ". The text
        // is cleared first and set on the last pass, so an empty list shows no text.
        String specification = "";
        goodspcification.setText(specification);
        for (int i = 0; i < bean.getSpecifications().size(); i++) {
            specification += bean.getSpecifications().get(i) + "  ";
            if (i == bean.getSpecifications().size() - 1) {
                goodspcification.setText(specification);
            }
        }
        // Prefixes the count with ×, so a number of 3 shows "×3".
        goodsnum.setText("×" + bean.getNumber());
    }
}
