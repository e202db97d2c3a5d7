/*
 * Shows a list of activity goods as seckill cards. onCreateViewHolder inflates one card layout,
 * the holder binds its views through ButterKnife, and onBindViewHolder fills in the image, name
 * and prices from the list given to the constructor. When that list is null or empty the adapter
 * still reports three items, and those items are bound with no data. A click listener set through
 * setOnItemClickListener is attached to each card at bind time and reports the holder's layout
 * position.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class HomeSecondsKillAdapter extends RecyclerView.Adapter<HomeSecondsKillAdapter.HImageHolder>{

    private final Context context;
    private List<HomeBean.DataBean.ActivityGoodsListBean> data;


    public HomeSecondsKillAdapter(Context context){
        this.context = context;
    }

    public HomeSecondsKillAdapter(Context context, List<HomeBean.DataBean.ActivityGoodsListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public HImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_seckill_recycle_item, parent, false);
        return new HImageHolder(view);
    }

    @Override
    public void onBindViewHolder(final HImageHolder holder, int position) {
        // The three rows shown without data skip this block, so their views keep the layout's
        // defaults.
        if(data != null && data.size() != 0) {
            GlideUtils.showCornersImageBackground(TDDApplication.getInstance(), holder.imageview, data.get(position).getPicUrl());
            holder.name.setText(data.get(position).getName());

            // The spike price always goes into counterPrice. The counter price appears in
            // retailPrice only when it differs from the spike price.
            holder.counterPrice.setText(Utils.priceFormatBySp(data.get(position).getSpikePrice()));
            // Equal prices hide the second price. For example, a counter price of 99 and a spike
            // price of 99 show only one price.
            if(data.get(position).getCounterPrice() == data.get(position).getSpikePrice()){
                holder.retailPrice.setVisibility(View.GONE);
            }else{
                holder.retailPrice.setVisibility(View.VISIBLE);
                holder.retailPrice.setText(Utils.priceFormat(data.get(position).getCounterPrice()));
                // ORing keeps the paint's other flags. On a recycled holder the strike flag may
                // already be set, and setting it again changes nothing.
                holder.retailPrice.getPaint().setFlags(holder.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            }
        }

        // The listener is read at bind time, so a listener set after rows are bound reaches only
        // rows bound later.
        if (onItemClickListener != null) //HRecyclerView的Item点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(holder.getLayoutPosition());
                }
            });
    }

    @Override
    public int getItemCount() {
        // Returns 3 for a null or empty list, so three empty cards are laid out.
        if(data != null && data.size() != 0) {
            return data.size();
        }else return 3;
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

        public HImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Null until setOnItemClickListener is called. While it is null, bound cards get no click
     * handler.
     */
    private HRecyclerViewAdapter.OnItemClickListener onItemClickListener;

    /**
     * HRecyclerViewAdapter的Item点击事件
     */
    public void setOnItemClickListener(HRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
