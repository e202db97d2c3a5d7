/*
 * Lists the goods of one order as picture cells, used for the horizontal strip inside each
 * MyOrderAdapter row. Every cell loads its picture with rounded corners, and the goods name is
 * shown only when the order holds exactly one item. Tapping any cell opens OrderDetailActivity for
 * the order id given to the constructor, not for the individual goods.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.OrderDetailActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.OrderBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;

import java.util.List;

public class MyOrderImageAdapter extends RecyclerView.Adapter<MyOrderImageAdapter.OrderImgHolder> {
    private Context context;
    private List<OrderBean.DataBean.ListBean.GoodsListBean> datas;
    /**
     * Shared by every cell, since all listed goods belong to this one order.
     */
    private int orderId;

    public class OrderImgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_pic)
        ImageView order_pic;
        @BindView(R.id.order_con)
        TextView order_con;

        public OrderImgHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public MyOrderImageAdapter(Context context, List<OrderBean.DataBean.ListBean.GoodsListBean> datas, int orderId) {
        this.context = context;
        this.datas = datas;
        this.orderId = orderId;
    }

    @Override
    public OrderImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_order_img_recycle_item, parent, false);
        return new OrderImgHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderImgHolder holder, int position) {
        OrderBean.DataBean.ListBean.GoodsListBean goodsListBean = datas.get(position);
        GlideUtils.showCornersImageBackground(context, holder.order_pic, goodsListBean.getPicUrl(), 25);
        // A single item leaves room for its name. With two or more items the caption is set to
        // GONE explicitly, so a recycled cell drops a caption it showed earlier.
        if (datas.size() == 1) {
            holder.order_con.setVisibility(View.VISIBLE);
            holder.order_con.setText(goodsListBean.getGoodsName());
        } else {
            holder.order_con.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
                // Every cell starts the same screen with the same orderId extra that
                // MyOrderAdapter uses for a row tap.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
