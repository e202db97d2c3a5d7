/*
 * Supplies the goods grid of a vlayout page: each cell shows one item of a category list with its
 * picture, name and prices, and tapping it opens the goods detail screen. The caller passes in the
 * GridLayoutHelper that arranges the cells, loads a page with setData and appends later pages with
 * addData, and each of these rebinds the whole section. An optional OnItemClickListener takes over
 * taps on the whole cell, while taps on the picture still open the detail screen.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class HomeBottomAdapter extends DelegateAdapter.Adapter<HomeBottomAdapter.BottomViewHolder> {

    private Context mContext;
    private GridLayoutHelper gridLayoutHelper;
    /**
     * Holds the list returned by the page itself; it is null until setData runs, and getItemCount
     * reports 0 then.
     */
    private List<CategoryCompreBean.DataBean.ListBean> mData;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public HomeBottomAdapter(Context context, GridLayoutHelper gridLayoutHelper) {
        mContext = context;
        this.gridLayoutHelper = gridLayoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return gridLayoutHelper;
    }

    @Override
    public BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 10: goods grid item
        if (viewType == 10) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_bottom_grid_item, parent, false);
            return new BottomViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final BottomViewHolder viewHolder, final int position) {
        // With an empty list nothing is filled in, but the listener step below still runs.
        if (mData != null && mData.size() != 0) {
            final CategoryCompreBean.DataBean.ListBean listBean = mData.get(position);
            viewHolder.goodsContent.setText(listBean.getName());
            // The view named counterPrice shows the retail price, and the view named retailPrice
            // below shows the counter price struck through. When the two prices are equal that
            // second view is hidden: retail 59 with counter 99 shows 59 and a crossed-out 99,
            // while 59 with 59 shows only 59.
            viewHolder.counterPrice.setText(Utils.priceFormatBySp(listBean.getRetailPrice()));
            if (listBean.getCounterPrice() == listBean.getRetailPrice()) {
                viewHolder.retailPrice.setVisibility(View.GONE);
            } else {
                viewHolder.retailPrice.setVisibility(View.VISIBLE);
                viewHolder.retailPrice.setText(Utils.priceFormat(listBean.getCounterPrice()));
                // Strike-through is added to the paint's existing flags.
                viewHolder.retailPrice.getPaint().setFlags(viewHolder.retailPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }
            GlideUtils.showNormalImageNoCache(mContext, viewHolder.goodsPic, listBean.getPicUrl(), 500, 500);
            // The picture keeps its own listener, so it opens the detail screen even when
            // onItemClickListener replaces the cell's listener; the item id is passed for both
            // arguments.
            viewHolder.goodsPic.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Utils.startGoodsDetailActivity(mContext, listBean.getId(), listBean.getId());
                }

            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Utils.startGoodsDetailActivity(mContext, listBean.getId(), listBean.getId());
                }

            });
        }
        // A view holds one click listener, so this replaces the detail-opening listener set above
        // on the whole cell.
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the section-local position passed to onBindViewHolder.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the only type onCreateViewHolder inflates; any other type would give a null
        // holder.
        return 10;
    }

    /**
     * The previous list is cleared in place before the new one is stored, so anything else still
     * holding that old list sees it emptied.
     */
    public void setData(CategoryCompreBean.DataBean categoryPage) {
        List<CategoryCompreBean.DataBean.ListBean> urlList = categoryPage.getList();
        if (mData != null) {
            mData.clear();
        }
        mData = urlList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list itself; if setData has never run, the page is dropped and only
     * the refresh happens.
     */
    public void addData(CategoryCompreBean.DataBean categoryPage) {
        List<CategoryCompreBean.DataBean.ListBean> urlList = categoryPage.getList();
        if (mData != null) {
            mData.addAll(urlList);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsPic;
        TextView goodsContent;
        TextView counterPrice;
        TextView retailPrice;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
