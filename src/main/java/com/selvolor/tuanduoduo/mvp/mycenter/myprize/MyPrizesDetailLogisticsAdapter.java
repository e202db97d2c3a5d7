/*
 * Lists the shipments of a prize, one row per express entry, showing the carrier name and the
 * tracking number. Tapping a row with trace data wraps that entry as an order-detail express item
 * and opens the order logistics screen with it. Tapping a row without trace data shows a toast
 * instead. Rows come from the list passed to setData, which also refreshes the whole list.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.myprize;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.OrderLogisticsActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.OrderDetail;
import com.selvolor.tuanduoduo.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class MyPrizesDetailLogisticsAdapter extends RecyclerView.Adapter<MyPrizesDetailLogisticsAdapter.OrderGoodsHolder> {

    /**
     * Stays null until setData runs. getItemCount and onBindViewHolder read it without a null
     * check, so the list must be set before the RecyclerView asks for items.
     */
    private List<MyPrizesDetailBean.DataBean.ExpressInfoBean> datas;
    private Context context;

    public MyPrizesDetailLogisticsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyPrizesDetailLogisticsAdapter.OrderGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_details_logistics_recycle_item, parent, false);
        OrderGoodsHolder holder = new OrderGoodsHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyPrizesDetailLogisticsAdapter.OrderGoodsHolder holder, int position) {
        final MyPrizesDetailBean.DataBean.ExpressInfoBean expressInfoListBean = datas.get(position);
        holder.order_company.setText(expressInfoListBean.getShipperName());
        // Appending an empty string turns the tracking code into a String before it is shown; a
        // null code is shown as "null".
        holder.shipment_number.setText(expressInfoListBean.getLogisticCode() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expressInfoListBean == null) return;

                // Any missing or empty trace list ends here with a toast, so the logistics screen
                // only opens for shipments that have at least one trace.
                if (expressInfoListBean == null || expressInfoListBean.getTraces() == null || expressInfoListBean.getTraces().size() <= 0) {
                    ToastUtils.show(context, "暂无物流信息");
                } else {
                    // Wrap the prize's express info in an order detail so the logistics screen can show it
                    OrderDetail.DataBean showDataBean = new OrderDetail.DataBean();
                    List<OrderDetail.DataBean.ExpressInfoListBean> exprssInfoList = showDataBean.getExpressInfoList();
                    try {
                        // The clone of the prize express entry is cast to the order-detail express
                        // type, so the same logistics screen can show both orders and prizes.
                        OrderDetail.DataBean.ExpressInfoListBean o = (OrderDetail.DataBean.ExpressInfoListBean) expressInfoListBean.clone();
                        exprssInfoList.add(o);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(context, OrderLogisticsActivity.class);
                    // Only the first element is sent, which is the clone added just above. It goes
                    // in as a Serializable extra under the key "exprssInfo".
                    intent.putExtra("exprssInfo", (Serializable) showDataBean.getExpressInfoList().get(0));
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Replaces the list reference without copying it, then redraws every row.
     */
    public void setData(List<MyPrizesDetailBean.DataBean.ExpressInfoBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Inner (non-static) holder whose two TextViews are filled by ButterKnife in the constructor.
     */
    public class OrderGoodsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_company)
        TextView order_company; // 订单公司
        @BindView(R.id.shipment_number)
        TextView shipment_number; // 物流单号

        public OrderGoodsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
