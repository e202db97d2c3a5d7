/*
 * Lists group-buy goods as a vlayout DelegateAdapter section, one row per AssembleVoListBean.
 * setData replaces the list and refreshes, and getItemCount follows its size. onBindViewHolder
 * fills the image, name, prices, return-cash label and discount name, hiding labels whose data is
 * absent. A row tap hands the bean at that position to the registered OnItemClickListener.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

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
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.utils.CalcUtils;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.math.RoundingMode;
import java.util.List;

/**
 * 首页超值拼团适配器
 */

public class HomeAssembleAdapter extends DelegateAdapter.Adapter<HomeAssembleAdapter.HImageHolder> {

    private final Context context;
    private List<HomeBean.DataBean.AssembleVoListBean> mData;
    /**
     * Returned unchanged from onCreateLayoutHelper to decide this section's layout.
     */
    private LinearLayoutHelper columnLayoutHelper;

    public HomeAssembleAdapter(Context context, LinearLayoutHelper columnLayoutHelper) {
        this.context = context;
        this.columnLayoutHelper = columnLayoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return columnLayoutHelper;
    }

    @Override
    public HImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 7, the value getItemViewType returns, builds a holder.
        if (viewType == 7) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_assemble, parent, false);
            HImageHolder hImageHolder = new HImageHolder(view);
            return hImageHolder;
        }
        return null;
    }


    @Override
    public void onBindViewHolder(HImageHolder holder, int position) {
        if (this.mData != null && this.mData.size() != 0) {
            HomeBean.DataBean.AssembleVoListBean bean = this.mData.get(position);
            // Clearing the Glide request when there is no url keeps a recycled view from showing
            // the previous row's image.
            if (!TextUtils.isEmpty(bean.getPicUrl()))
                GlideUtils.showCornersImageBackground(context, holder.imageview, bean.getPicUrl());
            else
                Glide.with(context).clear(holder.imageview);

            holder.name.setText(bean.getGoodsName());
            // The group price goes in counterPrice, and the counter price, when it differs, goes
            // in retailPrice.
            holder.counterPrice.setText(Utils.priceFormatBySp(bean.getGroupPrice()));
            // When both prices are equal there is no original price to show, so the label is
            // hidden.
            if (bean.getCounterPrice() == bean.getGroupPrice()) {
                holder.retailPrice.setVisibility(View.GONE);
            } else {
                holder.retailPrice.setVisibility(View.VISIBLE);
                holder.retailPrice.setText(Utils.priceFormat(bean.getCounterPrice()));
                // The strike-through flag is OR-ed into the existing paint flags so the other
                // flags are kept.
                holder.retailPrice.getPaint().setFlags(holder.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if (bean.getReturnCash() > 0) {
                double returnPrice = bean.getReturnPrice();
                String str = String.valueOf(returnPrice);
                try {
                    // The digit count before the decimal point picks the format. 9999.5 gives
                    // "9999" (4 digits) and is shown directly. 12345.0 gives "12345" (5 digits)
                    // and is divided by 10000 with scale 2 and HALF_UP rounding, showing 1.23
                    // followed by the suffix.
                    if (str.split("\\.")[0].length() < 5) {
                        holder.assemble_title.setText("最高返团币" + Utils.priceFormatNoUnit(returnPrice));
                    } else {
                        Double m = CalcUtils.divide(Double.valueOf(returnPrice), Double.valueOf(10000), 2, RoundingMode.HALF_UP);
                        holder.assemble_title.setText("最高返团币" + m + "万");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.assemble_title.setVisibility(View.VISIBLE);
            } else {
                holder.assemble_title.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getRegimentalDiscountNameView())) {
                holder.assemble_date.setText(bean.getRegimentalDiscountNameView());
                holder.assemble_date.setVisibility(View.VISIBLE);
            } else {
                holder.assemble_date.setVisibility(View.GONE);
            }
        }

        // The listener reads mData at click time with the position captured at bind. Without a
        // registered listener no click handler is set.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onAssembleItemClick(mData.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the section contributes no rows until setData is called.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<HomeBean.DataBean.AssembleVoListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the bean of the tapped row.
     */
    public interface OnItemClickListener {
        void onAssembleItemClick(HomeBean.DataBean.AssembleVoListBean bean);
    }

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


        public HImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {//多样式布局ViewType 不能与其他Adapter相同
        return 7;
    }
}
