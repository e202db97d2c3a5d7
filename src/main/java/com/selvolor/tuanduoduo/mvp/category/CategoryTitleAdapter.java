/*
 * Supplies one sticky header row of sort options (comprehensive, order, price, date) to a vlayout
 * DelegateAdapter, using a layout helper chosen by the caller. Tapping an option forwards the
 * event to the registered listener, then colours that option red and the others grey.
 * reSetCategory restores the default highlight on comprehensive through the last holder created.
 * Click handlers are attached only when a listener was set before the row was bound.
 */
package com.selvolor.tuanduoduo.mvp.category;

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

public class CategoryTitleAdapter extends DelegateAdapter.Adapter<CategoryTitleAdapter.BottomTitleViewHolder> {

    private Context mContext;
    /**
     * Holds the most recently created holder so reSetCategory can restyle the header outside the
     * bind cycle; it stays null until a holder exists.
     */
    private BottomTitleViewHolder bottomTitleViewHolder;

    private OnItemClickListener onItemClickListener;
    /**
     * Both colours are read once from resources in the constructor, so the click handlers reuse
     * them instead of looking them up on every tap.
     */
    private int colorRed=0;
    private int colorGray=0;
    private StickyLayoutHelper linearHelper;

    public CategoryTitleAdapter(Context context,StickyLayoutHelper linearHelper ) {
        super();
        mContext = context;
        this.linearHelper=linearHelper;
        colorRed=mContext.getResources().getColor(R.color.font_home_red);
        colorGray=mContext.getResources().getColor(R.color.font_one);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    @Override
    public BottomTitleViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // getItemViewType always returns 999, so this branch is the one taken for the adapter's
        // single item.
        if(viewType==999){
            View titleView= LayoutInflater.from(mContext).inflate(R.layout.home_bottom_title_grid_item,parent,false);
            bottomTitleViewHolder=new BottomTitleViewHolder(titleView);
            return bottomTitleViewHolder;
        }else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final BottomTitleViewHolder holder, final int position) {
        // The ll_nomal row is hidden on every bind, and the click listener given to it below does
        // nothing.
        holder.ll_nomal.setVisibility(View.GONE);
        // The listener is checked at bind time: one set after the row is bound attaches no
        // handlers until the row is bound again.
        if(onItemClickListener!=null){
            holder.comprehensive_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onCompreItemClick();
                    holder.tv_comprehensive.setTextColor(colorRed);
                    holder.tv_price.setTextColor(colorGray);
                    // The price icon goes back to its normal drawable whenever another option is
                    // chosen; the price handler itself leaves the icon alone.
                    holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.price_normal), null);
                    holder.tv_order.setTextColor(colorGray);
                    holder.tv_date.setTextColor(colorGray);
                }
            });
            holder.order_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                public void onClick(View view) {
                    // The price TextView is passed to the listener, so the listener can change it
                    // beyond the colour set here.
                    onItemClickListener.onPriceClick(holder.tv_price);
                    holder.tv_order.setTextColor(colorGray);
                    holder.tv_comprehensive.setTextColor(colorGray);
                    holder.tv_price.setTextColor(colorRed);
                    holder.tv_date.setTextColor(colorGray);
                }
            });
            holder.date_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The date handler passes the date container rather than its text.
                    onItemClickListener.onDataClick(holder.date_lv);
                    holder.tv_order.setTextColor(colorGray);
                    holder.tv_comprehensive.setTextColor(colorGray);
                    holder.tv_price.setTextColor(colorGray);
                    holder.tv_date.setTextColor(colorRed);
                    holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.price_normal), null);
                }
            });
            holder.ll_nomal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * Restores the default look: comprehensive red, the other three grey, the price icon normal.
     * Before any holder has been created it does nothing.
     */
    public void reSetCategory(){
        if(bottomTitleViewHolder!=null) {
            bottomTitleViewHolder.tv_comprehensive.setTextColor(colorRed);
            bottomTitleViewHolder.tv_price.setTextColor(colorGray);
            bottomTitleViewHolder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.price_normal), null);
            bottomTitleViewHolder.tv_order.setTextColor(colorGray);
            bottomTitleViewHolder.tv_date.setTextColor(colorGray);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The adapter always holds exactly one item, the header row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 999;
    }

    /**
     * The fields are package-private and filled by ButterKnife.bind through the matching
     * ViewBinding class.
     */
    class BottomTitleViewHolder extends RecyclerView.ViewHolder{
        TextView tv_comprehensive, tv_order,tv_price,tv_date;
        LinearLayout comprehensive_lv,order_lv,price_lv,lv_title,date_lv,ll_nomal;

        public BottomTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Callbacks for the four sort options; the adapter recolours the header itself after each one
     * returns.
     */
    public interface OnItemClickListener{
        void onCompreItemClick();
        void onOrderItemClick();
        void onPriceClick(TextView tv_price);
        void onDataClick(LinearLayout date_lv);
    }

}
