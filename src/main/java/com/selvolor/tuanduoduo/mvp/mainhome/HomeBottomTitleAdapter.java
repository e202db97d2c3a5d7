/*
 * Supplies the sticky sort bar of a vlayout page, a single row with comprehensive, order, price
 * and date options. Tapping an option first reports it to the OnItemClickListener, then colors
 * that option's label red and the other labels gray, using the two colors read once in the
 * constructor. setOnItemClickListener must be called before the row is bound, since binding
 * without a listener attaches no tap handlers.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.selvolor.tuanduoduo.R;

public class HomeBottomTitleAdapter extends DelegateAdapter.Adapter<HomeBottomTitleAdapter.BottomTitleViewHolder> {

    private Context mContext;

    private StickyLayoutHelper linearHelper;
    private OnItemClickListener onItemClickListener;
    /**
     * Holder from the most recent onCreateViewHolder call, used by reSetCategory.
     */
    private BottomTitleViewHolder bottomTitleViewHolder;
    private int colorRed = 0;
    private int colorGray = 0;

    public interface OnItemClickListener {
        void onCompreItemClick();

        void onOrderItemClick();

        void onPriceClick(TextView view);

        void onDataClick(LinearLayout date_lv);
    }

    public HomeBottomTitleAdapter(Context context, StickyLayoutHelper stickyLayoutHelper) {
        mContext = context;
        linearHelper = stickyLayoutHelper;
        // Resolving both colors here keeps the click handlers from looking them up on every tap.
        colorRed = mContext.getResources().getColor(R.color.font_home_red);
        colorGray = mContext.getResources().getColor(R.color.font_one);

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    @Override
    public BottomTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 9: sticky sort title bar
        if (viewType == 9) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_bottom_title_grid_item, parent, false);
            bottomTitleViewHolder = new BottomTitleViewHolder(view);
            return bottomTitleViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final BottomTitleViewHolder holder, int position) {
        // Without a listener none of the containers get handlers, ll_nomal included.
        if (onItemClickListener != null) {
            holder.comprehensive_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onCompreItemClick();
                    holder.tv_comprehensive.setTextColor(colorRed);
                    holder.tv_price.setTextColor(colorGray);
                    // The price icon goes back to price_normal whenever comprehensive, order or
                    // date is chosen; only the price tap skips this and hands tv_price to
                    // onPriceClick instead.
                    holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.price_normal), null);
                    holder.tv_order.setTextColor(colorGray);
                    holder.tv_date.setTextColor(colorGray);
                }
            });
            holder.order_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onOrderItemClick();
                    holder.tv_comprehensive.setTextColor(colorGray);
                    holder.tv_price.setTextColor(colorGray);
                    holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.price_normal), null);
                    holder.tv_order.setTextColor(colorRed);
                    holder.tv_date.setTextColor(colorGray);
                }
            });
            holder.price_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the recoloring, so it still sees the previous label
                    // colors.
                    onItemClickListener.onPriceClick(holder.tv_price);
                    holder.tv_order.setTextColor(colorGray);
                    holder.tv_comprehensive.setTextColor(colorGray);
                    holder.tv_price.setTextColor(colorRed);
                    holder.tv_date.setTextColor(colorGray);
                }
            });
            holder.date_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onDataClick(holder.date_lv);
                    holder.tv_order.setTextColor(colorGray);
                    holder.tv_comprehensive.setTextColor(colorGray);
                    holder.tv_price.setTextColor(colorGray);
                    holder.tv_date.setTextColor(colorRed);
                    holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.price_normal), null);
                }
            });

            // An empty handler still makes ll_nomal clickable, so taps on it are taken by it and
            // not passed to the views beneath.
            holder.ll_nomal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    public void reSetCategory(){
        // Only the date label is grayed, and only on the last created holder; the other labels
        // keep their colors.
        if (bottomTitleViewHolder != null){
            bottomTitleViewHolder.tv_date.setTextColor(colorGray);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 9;
    }

    class BottomTitleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_comprehensive;
        TextView tv_order;
        TextView tv_price;
        LinearLayout comprehensive_lv;
        LinearLayout order_lv;
        LinearLayout price_lv;
        LinearLayout lv_title;
        // 日期
        LinearLayout date_lv;
        TextView tv_date;
        LinearLayout ll_nomal;

        public BottomTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
