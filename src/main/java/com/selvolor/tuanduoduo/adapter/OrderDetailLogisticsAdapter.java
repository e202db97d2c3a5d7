/*
 * Lists an order's shipments, one row per ExpressInfoListBean, showing the shipper name and
 * logistic code. Tapping a row opens OrderLogisticsActivity with that shipment. If the shipment
 * has no trace entries, the tap shows a toast instead.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.OrderLogisticsActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.OrderDetail;
import com.selvolor.tuanduoduo.utils.ToastUtils;

import java.util.List;

public class OrderDetailLogisticsAdapter extends RecyclerView.Adapter<OrderDetailLogisticsAdapter.OrderGoodsHolder> {

    private Context context;
    private List<OrderDetail.DataBean.ExpressInfoListBean> datas;

    public OrderDetailLogisticsAdapter(Context context, List<OrderDetail.DataBean.ExpressInfoListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public OrderGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_details_logistics_recycle_item, parent, false);
        // The inflated row goes straight into the holder, where ButterKnife fills its two text
        // fields.
        return new OrderGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderDetailLogisticsAdapter.OrderGoodsHolder holder, int position) {
        final OrderDetail.DataBean.ExpressInfoListBean expressInfoListBean = datas.get(position);
        holder.order_company.setText(expressInfoListBean.getShipperName());
        // Appending "" turns the code into a String, so setText treats it as text and never as a
        // string resource id.
        holder.shipment_number.setText(expressInfoListBean.getLogisticCode() + "");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A shipment with zero traces shows the no-logistics toast rather than opening an
                // empty screen. The check runs at tap time against the captured bean.
                if (expressInfoListBean == null
                        || expressInfoListBean.getTraces().size() <= 0) {
                    ToastUtils.show(context,
                            context.getResources().getString(R.string.order_detail_no_logistics));
                    return;
                }
                Intent intent = new Intent(context, OrderLogisticsActivity.class);
                // The bean travels inside the Intent, so its class must be Serializable or
                // Parcelable. The key is "exprssInfo", spelled as written.
                intent.putExtra("exprssInfo", expressInfoListBean);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas must be non-null, because its size is read without a check.
        return datas.size();
    }

    public class OrderGoodsHolder extends RecyclerView.ViewHolder {

        TextView order_company;
        TextView shipment_number;


        public OrderGoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
