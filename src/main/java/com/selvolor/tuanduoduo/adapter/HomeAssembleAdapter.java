/*
 * Shows group-buy goods from a list of AssembleVoListBean items in a RecyclerView: an image, the
 * name, the group price, a struck-through counter price, an optional cash-back title and an
 * optional group-discount label. onCreateViewHolder inflates a row, and HImageHolder binds its
 * views through ButterKnife. onBindViewHolder then writes one item into those views. Because
 * holders are reused, every optional view is shown or hidden explicitly on each bind. A click
 * listener is attached only while a row is being bound.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.utils.CalcUtils;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.math.RoundingMode;
import java.util.List;

public class HomeAssembleAdapter extends RecyclerView.Adapter<HomeAssembleAdapter.HImageHolder> {

    private final Context context;

    private List<HomeBean.DataBean.AssembleVoListBean> data;
    private HRecyclerViewAdapter.OnItemClickListener onItemClickListener;

    HomeBean.DataBean.AssembleActivityVoBean activityVoBean;

    public HomeAssembleAdapter(Context context) {
        this.context = context;
    }

    public HomeAssembleAdapter(Context context,HomeBean.DataBean.AssembleActivityVoBean activityVoBean,List<HomeBean.DataBean.AssembleVoListBean> data) {
        this.context = context;
        this.data = data;
        this.activityVoBean=activityVoBean;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public HImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_assemble_recycle_item, parent, false);
        return new HImageHolder(view);
    }

    @Override
    public void onBindViewHolder(final HImageHolder holder, int position) {
        // With no data nothing is written, so the placeholder rows that getItemCount reports keep
        // whatever the layout was inflated with.
        if (data!=null&&data.size()!=0){
            final HomeBean.DataBean.AssembleVoListBean assembleVoListBean = data.get(position);
            if (!TextUtils.isEmpty(assembleVoListBean.getPicUrl())) {
                GlideUtils.showCornersImageBackground(context,holder.imageview,assembleVoListBean.getPicUrl());
            } else {
                // Clearing cancels any pending load and drops the image that a reused holder
                // showed for an earlier item.
                Glide.with(context).clear(holder.imageview);
            }
            holder.name.setText(assembleVoListBean.getGoodsName());
            holder.counterPrice.setText(Utils.priceFormatBySp(assembleVoListBean.getGroupPrice()));
            // When the two prices are equal the second price is hidden. Otherwise the counter
            // price is shown and struck through; the flag is OR-ed in so the paint's other flags
            // stay set.
            if (assembleVoListBean.getCounterPrice() == assembleVoListBean.getGroupPrice()) {
                holder.retailPrice.setVisibility(View.GONE);
            } else {
                holder.retailPrice.setText(Utils.priceFormat(assembleVoListBean.getCounterPrice()));
                holder.retailPrice.getPaint().setFlags(holder.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.retailPrice.setVisibility(View.VISIBLE);
            }

            //返现
            if (assembleVoListBean.getReturnCash() > 0) {
                double returnPrice = assembleVoListBean.getReturnPrice();
                String price = String.valueOf(returnPrice);

                try {
                    // The digits before the decimal point pick the format. 9999.5 gives "9999",
                    // four characters, and is shown in full after the home_back_group_money text.
                    // 12345.0 gives "12345", so it is passed to CalcUtils.divide with 10000, scale
                    // 2 and HALF_UP, and the result fills the home_back_group_money2 format
                    // string.
                    if (price.split("\\.")[0].length() < 5) {
                        holder.assemble_title.setText(context.getResources().getString(R.string.home_back_group_money) + Utils.priceFormatNoUnit(returnPrice));
                    } else {
                        Double returnPriceTenThousand = CalcUtils.divide(returnPrice,(double) 10000,2, RoundingMode.HALF_UP);
                        holder.assemble_title.setText(context.getResources().getString(R.string.home_back_group_money2, returnPriceTenThousand));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.assemble_title.setVisibility(View.VISIBLE);
            } else {
                holder.assemble_title.setVisibility(View.GONE);
            }

            //团购时间
            if (!TextUtils.isEmpty(assembleVoListBean.getRegimentalDiscountNameView())){
                holder.assemble_date.setText(assembleVoListBean.getRegimentalDiscountNameView());
                holder.assemble_date.setVisibility(View.VISIBLE);
            }else {
                holder.assemble_date.setVisibility(View.GONE);
            }
        }


        // Without a listener no click handler is attached here, so a listener set after rows are
        // bound reaches only the rows bound later.
        if (onItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches the row's current layout
                    // position rather than the position it had when bound.
                    onItemClickListener.onItemClick(holder.getLayoutPosition());
                }
            });
        }
    }


    /**
     * Holds the row's views. ButterKnife.bind in the constructor fills the fields by id, so every
     * id must exist in home_assemble_recycle_item.
     */
    public class HImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.retailPrice)
        TextView retailPrice;
        @BindView(R.id.counterPrice)
        TextView counterPrice;
        @BindView(R.id.assemble_date)
        TextView assemble_date;
        @BindView(R.id.assemble_title)
        TextView assemble_title;

        public HImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data still reports three rows, which onBindViewHolder leaves unfilled.
        return (data != null && data.size() != 0) ? data.size() : 3;
    }


    public void setOnItemClickListener(HRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
