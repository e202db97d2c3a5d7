/*
 * Shows the user's orders in a RecyclerView with one extra row at the end. Positions 0 to
 * datas.size()-1 are order rows, and the last position is a footer. Each order row shows number,
 * amount, status text and goods count, and embeds a horizontal strip of that order's goods built
 * by MyOrderImageAdapter. Binding the footer hides its no-data label and remembers the footer
 * holder, which showBottomLine later uses to reveal the label. Tapping an order row starts
 * OrderDetailActivity with the order id in the orderId extra.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.OrderDetailActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.OrderBean;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<OrderBean.DataBean.ListBean> datas;

    public class OrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_id)
        TextView order_id;
        @BindView(R.id.txt_order_money)
        TextView txt_order_money;
        @BindView(R.id.order_type)
        TextView order_type;
        @BindView(R.id.txt_order_num)
        TextView txt_order_num;
        @BindView(R.id.order_pic_recyclerview)
        RecyclerView order_pic_recyclerview;
        @BindView(R.id.order_rl)
        RelativeLayout order_rl;

        public OrderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no_data)
        TextView tv_no_data;

        public BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //正常Item
    private static final int NORMAL_VIEW = 0;
    //底部FootView
    private static final int FOOT_VIEW = 1;
    /**
     * Assigned only when the footer is bound, and null until then; showBottomLine checks for that.
     */
    private BottomViewHolder bottomViewHolder;

    public MyOrderAdapter(Context context, List<OrderBean.DataBean.ListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than NORMAL_VIEW gets the footer layout; getItemViewType only ever
        // returns the two constants.
        if (viewType == NORMAL_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.my_order_recycle_item, parent, false);
            return new OrderHolder(view);
        } else {
            View bottomView = LayoutInflater.from(context).inflate(R.layout.item_foot_view, parent, false);
            return new BottomViewHolder(bottomView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == NORMAL_VIEW) {
            final OrderHolder myHolder = (OrderHolder) holder;
            final OrderBean.DataBean.ListBean groupOpeningBeanDataBean = datas.get(position);
            myHolder.order_id.setText(context.getResources().getString(R.string.my_order_number, groupOpeningBeanDataBean.getOrderSn()));
            myHolder.txt_order_money.setText("￥" + groupOpeningBeanDataBean.getWxPrice());
            myHolder.order_type.setText(groupOpeningBeanDataBean.getOrderStatusText());
            myHolder.txt_order_num.setText(context.getResources().getString(R.string.my_order_num, groupOpeningBeanDataBean.getGoodsNum()));
            // A new child adapter and layout manager are created on each bind, so a recycled row
            // shows this order's goods and not the previous order's.
            MyOrderImageAdapter myOrderImageAdapter = new MyOrderImageAdapter(context, groupOpeningBeanDataBean.getGoodsList(), groupOpeningBeanDataBean.getId());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            myHolder.order_pic_recyclerview.setLayoutManager(linearLayoutManager);
            myHolder.order_pic_recyclerview.setHasFixedSize(false);
            myHolder.order_pic_recyclerview.setAdapter(myOrderImageAdapter);
            myHolder.order_pic_recyclerview.setNestedScrollingEnabled(false);

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderId", groupOpeningBeanDataBean.getId());
                    context.startActivity(intent);
                }
            });

        } else {
            //底部FootView
            bottomViewHolder = (BottomViewHolder) holder;
            // Each bind hides the label again, so it is visible only if showBottomLine runs after
            // the latest footer bind.
            bottomViewHolder.tv_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until the footer has been bound at least once.
     */
    public void showBottomLine() {
        if (bottomViewHolder != null)
            bottomViewHolder.tv_no_data.setVisibility(View.VISIBLE);
    }


    @Override
    public int getItemCount() {
        // The +1 is the footer row, so an empty order list still gives one row: the footer at
        // position 0.
        return datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 orders getItemCount is 4, so position 3 is FOOT_VIEW and positions 0
        // to 2 are NORMAL_VIEW.
        if (position == getItemCount() - 1) {
            return FOOT_VIEW;
        }
        return NORMAL_VIEW;
    }

}
