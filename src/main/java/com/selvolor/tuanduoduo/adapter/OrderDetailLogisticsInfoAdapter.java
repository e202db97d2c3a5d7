/*
 * Shows shipments and their goods as one flat RecyclerView list with three row kinds: a title row
 * per shipment, a content row per goods item, and line rows. The rows come from a
 * MultipleTypeDataHelper passed to setData. Each entry has a type and a payload, and
 * onBindViewHolder casts the payload according to that type. Shipment traces arrive separately
 * through setExData. A title payload holds the index into that list used to open
 * OrderLogisticsActivity. Until setData is called, the list shows no rows.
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

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.OrderLogisticsActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.OrderDetail;
import com.selvolor.tuanduoduo.mvp.order.MultipleTypeDataHelper;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;

import java.util.List;

public class OrderDetailLogisticsInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<OrderDetail.DataBean.ExpressInfoListBean> datas;
    /**
     * Set by setExData and indexed by the title payload's getPosition. Its order must therefore
     * match the positions stored in the helper's title entries.
     */
    private List<OrderDetail.DataBean.ExpressInfoListBean> expressInfoList;

    /**
     * Null until setData is called. getItemCount treats null as zero rows, so getItemViewType and
     * onBindViewHolder, which use it without a check, are not reached before that.
     */
    private MultipleTypeDataHelper helper;

    /**
     * The helper's entries must use these values as their type. For any other value,
     * onCreateViewHolder returns null.
     */
    public final static int titleType = 0;
    public final static int contentType = 1;
    public final static int lineType = 2;

    public OrderDetailLogisticsInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case titleType:
                holder = new OrderTitleHolder(LayoutInflater.from(context).inflate(R.layout.order_details_logistics_recycle_title_item, parent, false));
                break;
            case contentType:
                holder = new OrderContentHolder(LayoutInflater.from(context).inflate(R.layout.order_details_logistics_recycle_content_item, parent, false));
                break;
            case lineType:
                holder = new OrderLineHolder(LayoutInflater.from(context).inflate(R.layout.order_details_logistics_recycle_line_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type and the payload come from the same helper entry, so each cast below matches
        // what the helper stored for that type.
        int viewType = getItemViewType(position);
        MultipleTypeDataHelper.MultipleTypeData multipleTypeData = helper.getDatas().get(position);
        switch (viewType) {
            case titleType:
                final OrderDetail.DataBean.OrderGoodsLogisticsBean logisticsBean =
                        (OrderDetail.DataBean.OrderGoodsLogisticsBean) multipleTypeData.getData();
                // The instanceof check guards the cast in case a holder of another kind reaches
                // this branch.
                if (holder instanceof OrderTitleHolder) {
                    OrderTitleHolder titleHolder = (OrderTitleHolder) holder;
                    titleHolder.tvCompany.setText(logisticsBean.getShipChannel());
                    titleHolder.tvNum.setText(logisticsBean.getShipSn());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The shipment is looked up only when the row is tapped, so setExData
                            // may be called after binding. If the list is null or the shipment has
                            // no traces, the no-logistics toast is shown.
                            if (expressInfoList == null ||
                                    expressInfoList.get(logisticsBean.getPosition()).getTraces().size() <= 0) {
                                ToastUtils.show(context,
                                        context.getResources().getString(R.string.order_detail_no_logistics));
                                return;
                            }
                            Intent intent = new Intent(context, OrderLogisticsActivity.class);
                            // Uses the same "exprssInfo" key as OrderDetailLogisticsAdapter, with
                            // the shipment at the title's stored index.
                            intent.putExtra("exprssInfo", expressInfoList.get(logisticsBean.getPosition()));
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            case contentType:
                final OrderDetail.DataBean.OrderGoodsLogisticsBean.OrderGoodssListBean orderGoodssListBean =
                        (OrderDetail.DataBean.OrderGoodsLogisticsBean.OrderGoodssListBean) multipleTypeData.getData();
                if (holder instanceof OrderContentHolder) {
                    OrderContentHolder contentHolder = (OrderContentHolder) holder;
                    contentHolder.orderCon.setText(orderGoodssListBean.getGoodsName());
                    // The quantity gets a leading x, e.g. number 2 shows x2.
                    contentHolder.orderNumber.setText(String.format("x%s", orderGoodssListBean.getNumber()));
                    List<String> specificationList = orderGoodssListBean.getSpecifications();
                    // Joins the specifications with commas and no trailing separator. For example,
                    // ["red","XL"] gives "red,XL", a single item gets no comma, and an empty list
                    // gives empty text.
                    StringBuffer specifications= new StringBuffer();
                    for (int i = 0; i < specificationList.size(); i++) {
                        specifications.append(specificationList.get(i));
                        if (i != specificationList.size() - 1) {
                            specifications.append(",");
                        }
                    }
                    contentHolder.specs.setText(specifications);
                    // Prefixes the price's string form with ￥ and does not run it through
                    // priceFormat.
                    contentHolder.price.setText(String.format("￥%s", orderGoodssListBean.getPrice()));

                    GlideUtils.showNormalImage(context, contentHolder.orderPic, orderGoodssListBean.getPicUrl());
                }
                break;
            // Line rows have no data to bind.
            case lineType:

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored in each helper entry picks which holder onCreateViewHolder builds for
        // that position.
        return helper.datas.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return helper == null ? 0 : helper.datas.size();
    }

    /**
     * Replaces the whole helper and redraws every row, without per-item change notices.
     */
    public void setData(MultipleTypeDataHelper helper) {
        this.helper = helper;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, because rows read expressInfoList only when tapped, not while
     * binding.
     */
    public void setExData(List<OrderDetail.DataBean.ExpressInfoListBean> expressInfoList) {
        this.expressInfoList = expressInfoList;
    }

    public class OrderTitleHolder extends RecyclerView.ViewHolder {

        TextView tvCompany;

        TextView tvNum;

        public OrderTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class OrderContentHolder extends RecyclerView.ViewHolder {

        ImageView orderPic;
        TextView orderCon;
        TextView orderNumber;
        TextView price;
        TextView specs;

        public OrderContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * No views are read from line rows, so this holder only keeps the inflated row.
     */
    public class OrderLineHolder extends RecyclerView.ViewHolder {

        public OrderLineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
