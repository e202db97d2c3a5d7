/*
 * Renders footprint entries as rows with an optional date header, opens goods detail on tap and
 * reports long presses to a listener. setData replaces the rows and addData appends to them in
 * place. The header always shows at position 0 and elsewhere only where the entry's showTime flag
 * is set, and the spacer above such a row is made taller. Each date is parsed from the entry's
 * addTime and printed as year-month-day.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.footprint;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyFootprintAdapter extends RecyclerView.Adapter<MyFootprintAdapter.MyFootprintViewHolder> {

    private Context mContext;

    private List<MyFootPrintBean.DataBean.ListBean> mData;

    /**
     * Formats header dates as yyyy-MM-dd; it is created once and reused for every bind.
     */
    private SimpleDateFormat simpleDateFormat;

    private String tempTime;

    /**
     * Optional; while it is null a long press is still consumed but nothing is reported.
     */
    private ItemLongClickListener itemLongClickListener;

    public MyFootprintAdapter(Context mContext) {
        this.mContext = mContext;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public MyFootprintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.my_footprint_recycle_item, parent, false);
        return new MyFootprintViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyFootprintViewHolder holder, int position) {

        final MyFootPrintBean.DataBean.ListBean listBean = mData.get(position);

        String addTime = listBean.getAddTime();
        // The first row always shows its date, whatever its showTime flag says.
        if (position == 0){
            holder.llTime.setVisibility(View.VISIBLE);
        }else {
            if (listBean.isShowTime()){
                // The height is set in both branches because holders are recycled: a holder that
                // got the 10dp day-break spacer would otherwise keep it when reused for a same-day
                // row.
                holder.view.getLayoutParams().height = DensityUtil.dip2px(mContext,10f);
                holder.llTime.setVisibility(View.VISIBLE);
            }else {
                holder.view.getLayoutParams().height = DensityUtil.dip2px(mContext, 1f);
                holder.llTime.setVisibility(View.GONE);
            }
        }

        // addTime is parsed to epoch milliseconds and formatted again, so only its day part is
        // shown.
        long date = Utils.parseDate(addTime);
        String formatTime = Utils.getFormatTime(date, simpleDateFormat);

        holder.tvAddTime.setText(formatTime);
        holder.tvName.setText(listBean.getName());

        GlideUtils.showNormalImage(mContext,holder.goodsPic,listBean.getPicUrl());
        holder.tvGoodsContent.setText(listBean.getBrief());
        double counterPrice = listBean.getRetailPrice();
        holder.tvCounterPrice.setText(Utils.priceFormat(counterPrice));

        // Listeners are set again on every bind so each one captures this row's current entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId", listBean.getGoodsId() + "");
                intent.putExtra("activityId", listBean.getGoodsId() + "");

                mContext.startActivity(intent);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
               if (itemLongClickListener != null){
                   itemLongClickListener.itemLongClickListener(listBean);
               }
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });


    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }


    @Override
    public int getItemCount() {

        // Zero rows until setData has been given a non-null list.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<MyFootPrintBean.DataBean.ListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<MyFootPrintBean.DataBean.ListBean> data) {
        // Appends to the same list object last passed to setData; before any setData call, nothing
        // is added.
        if (mData != null) {
            mData.addAll(data);
            // The whole list is redrawn, not just the appended range.
            notifyDataSetChanged();
        }
    }

    /**
     * Row holder whose view fields are filled by ButterKnife.bind in the constructor.
     */
    class MyFootprintViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goodsPic)
        ImageView goodsPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_GoodsContent)
        TextView tvGoodsContent;
        @BindView(R.id.tv_counterPrice)
        TextView tvCounterPrice;
        @BindView(R.id.tv_retailPrice)
        TextView tvRetailPrice;
        @BindView(R.id.tv_addTime)
        TextView tvAddTime;
        @BindView(R.id.ll_time)
        LinearLayout llTime;
        @BindView(R.id.view)
        View view;

        public MyFootprintViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for long presses; it receives the pressed row's entry.
     */
    interface ItemLongClickListener{
        void itemLongClickListener(MyFootPrintBean.DataBean.ListBean listBean);
    }
}
