/*
 * Shows a parcel's tracking events as a vertical timeline in a RecyclerView, with one row per
 * trace bean in the caller's list. Each row is inflated from one layout, and ButterKnife binds its
 * views in the holder. The row is then filled with the station text and time from the bean at that
 * position. The first row gets an orange dot and line and shows its top connector. Every later row
 * gets a gray dot and line and hides the connector.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.OrderDetail;

import java.util.List;

public class OrderLogisticsAdapter extends RecyclerView.Adapter<OrderLogisticsAdapter.OrderGoodsHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so the list size is the row count. Changes to the caller's
     * list appear only after the adapter is notified.
     */
    private List<OrderDetail.DataBean.ExpressInfoListBean.TracesBean> datas;

    public OrderLogisticsAdapter(Context context, List<OrderDetail.DataBean.ExpressInfoListBean.TracesBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public OrderGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, parent still supplies the layout params, but the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.order_logistics_recycle_item, parent, false);
        return new OrderGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderGoodsHolder holder, final int position) {
        OrderDetail.DataBean.ExpressInfoListBean.TracesBean bean = datas.get(position);
        holder.item_title.setText(bean.getAcceptStation());
        holder.item_date.setText(bean.getAcceptTime());
        // Both branches set the dot, the line colour and the connector visibility. A recycled
        // holder that once showed row 0 is therefore fully restyled when it is reused for a later
        // row.
        if (position == 0) {
            holder.iv_level.setImageResource(R.mipmap.logistics_orange_dian);
            holder.line_vertical.setBackgroundResource(R.color.orange);
            holder.line_vertical_top.setVisibility(View.VISIBLE);
        } else {
            holder.iv_level.setImageResource(R.mipmap.logistics_gray_dian);
            holder.line_vertical.setBackgroundResource(R.color.gray_four);
            holder.line_vertical_top.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class OrderGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_user)
        TextView item_user;
        @BindView(R.id.item_date)
        TextView item_date;
        @BindView(R.id.item_title)
        TextView item_title;
        @BindView(R.id.line_vertical_top)
        View line_vertical_top;
        @BindView(R.id.iv_level)
        ImageView iv_level;
        @BindView(R.id.line_vertical)
        View line_vertical;

        public OrderGoodsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
