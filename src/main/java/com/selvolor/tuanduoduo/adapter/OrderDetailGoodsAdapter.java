/*
 * Lists the goods of one order in a RecyclerView. Each row shows an OrderGoodsBean's picture,
 * name, quantity, price and specifications. Tapping the row or its again_buy view opens that
 * goods' detail screen. The list is kept by reference, so the caller must notify the adapter after
 * changing it.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mxy.fpshadowlayout.FpShadowLayout;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.OrderDetail;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class OrderDetailGoodsAdapter extends RecyclerView.Adapter<OrderDetailGoodsAdapter.OrderGoodsHolder> {

    private Context context;
    private List<OrderDetail.DataBean.OrderGoodsBean> datas;
    /**
     * Given at construction. onBindViewHolder sets again_buy to GONE for either value.
     */
    private boolean buyAgain = false;

    public OrderDetailGoodsAdapter(Context context, List<OrderDetail.DataBean.OrderGoodsBean> datas,
                                   boolean buyAgain) {
        this.context = context;
        this.datas = datas;
        this.buyAgain = buyAgain;
    }

    @Override
    public OrderGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.order_details_goods_recycle_item, parent, false);
        return new OrderGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderDetailGoodsAdapter.OrderGoodsHolder holder, int position) {
        // Declared final so the click listeners below can capture this row's goods. Every bind
        // installs new listeners, so a recycled holder opens the current row's goods.
        final OrderDetail.DataBean.OrderGoodsBean orderGoodsBean = datas.get(position);
        GlideUtils.showCornersImageBackground(context, holder.order_pic, orderGoodsBean.getPicUrl());

        holder.order_con.setText(orderGoodsBean.getGoodsName());
        // The quantity gets a × prefix, e.g. number 3 shows ×3.
        holder.order_number.setText("×" + orderGoodsBean.getNumber());
        holder.price.setText(Utils.priceFormat(orderGoodsBean.getPrice()));

        // Each specification is followed by two spaces, e.g. ["red","XL"] gives "red  XL  ". Text
        // is set after the last item; an empty list leaves specs blank.
        holder.specs.setText("");
        String specTmp = "";
        for (int i = 0; i < orderGoodsBean.getSpecifications().size(); i++) {
            specTmp += orderGoodsBean.getSpecifications().get(i) + "  ";
            if (i == orderGoodsBean.getSpecifications().size() - 1) {
                holder.specs.setText(specTmp);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods id is passed as both id arguments of startGoodsDetailActivity.
                Utils.startGoodsDetailActivity(context, orderGoodsBean.getGoodsId(), orderGoodsBean.getGoodsId());
            }
        });

        if (buyAgain) {
            holder.again_buy.setVisibility(View.GONE);
        } else {
            holder.again_buy.setVisibility(View.GONE);
        }
        // The listener is attached whatever the visibility, and it opens the same detail screen as
        // a tap on the row.
        holder.again_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startGoodsDetailActivity(context, orderGoodsBean.getGoodsId(), orderGoodsBean.getGoodsId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas must be non-null, because the count is read from it directly.
        return datas.size();
    }

    /**
     * The fields are package-private so the ButterKnife binding class can assign them.
     * ButterKnife.bind runs those lookups on the inflated row.
     */
    public class OrderGoodsHolder extends RecyclerView.ViewHolder {

        ImageView order_pic;
        TextView order_con;
        TextView order_number;
        TextView specs;
        TextView price;
        FpShadowLayout again_buy;

        public OrderGoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
