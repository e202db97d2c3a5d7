/*
 * Shows the category's goods as a two-column grid section inside a vlayout DelegateAdapter, laid
 * out by the GridLayoutHelper the caller passes in. The owner fills it with setData for the first
 * page and with addData for later pages, and both trigger a full refresh. Each cell shows the
 * name, the prices and the picture, and opens goods detail when tapped. When an
 * OnItemClickListener is registered, that listener takes over taps on the whole cell.
 */
package com.selvolor.tuanduoduo.mvp.category;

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

public class CategoryBottomAdapter extends DelegateAdapter.Adapter<CategoryBottomAdapter.BottomViewHolder> {
    private Context mContext;
    /**
     * Kept as given, not copied, so addData appends into the very list that was passed to setData.
     */
    private List<CategoryCompreBean.DataBean.ListBean> mData;
    private GridLayoutHelper gridLayoutHelper;

    private OnItemClickListener onItemClickListener;

    public CategoryBottomAdapter(Context context, GridLayoutHelper gridLayoutHelper) {
        mContext = context;
        this.gridLayoutHelper = gridLayoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return gridLayoutHelper;
    }

    @Override
    public BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 10, the value getItemViewType returns for every position, is inflated;
        // any other type gets null.
        if (viewType == 10) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_bottom_grid_item, parent, false);
            return new BottomViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final BottomViewHolder viewHolder, final int position) {
        // With mData null or empty, binding skips the content and only the listener step below
        // runs.
        if (mData != null && mData.size() != 0) {
            final CategoryCompreBean.DataBean.ListBean listBean = mData.get(position);

            viewHolder.goodsContent.setText(listBean.getName());

            // The view named counterPrice shows the retail price, and the view named retailPrice
            // shows the counter price struck through. Equal prices hide that second view: counter
            // 99 with retail 99 shows just 99, while counter 129 with retail 99 shows 99 next to a
            // crossed-out 129.
            viewHolder.counterPrice.setText(Utils.priceFormatBySp(listBean.getRetailPrice()));
            if (listBean.getCounterPrice() == listBean.getRetailPrice()) {
                viewHolder.retailPrice.setVisibility(View.GONE);
            } else {
                viewHolder.retailPrice.setVisibility(View.VISIBLE);
                viewHolder.retailPrice.setText(Utils.priceFormat(listBean.getCounterPrice()));
                // ORing in the strike-through flag keeps the paint's other flags; the flag is
                // never cleared, and this view is only visible in this branch.
                viewHolder.retailPrice.getPaint().setFlags(viewHolder.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            GlideUtils.showNormalImageNoCache(mContext, viewHolder.goodsPic, listBean.getPicUrl(), 500, 500);
            viewHolder.goodsPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.startGoodsDetailActivity(mContext, listBean.getId(), listBean.getId());
                }
            });

            // A tap on the picture or on the rest of the cell opens the same goods detail, with
            // the goods id passed as both arguments.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.startGoodsDetailActivity(mContext, listBean.getId(), listBean.getId());
                }
            });
        }

        // This runs after the detail listener, so a registered listener replaces the whole-cell
        // tap while the picture still opens detail. getLayoutPosition is read at click time, so
        // the position reported reflects later shifts.
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(viewHolder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<CategoryCompreBean.DataBean.ListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends only after setData has supplied a list; with mData still null the new items are
     * dropped, but the refresh still happens.
     */
    public void addData(List<CategoryCompreBean.DataBean.ListBean> data) {
        if (mData != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same type, which matches the single case onCreateViewHolder
        // inflates.
        return 10;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The fields are filled by the binder through ButterKnife.bind in the constructor, so they are
     * set from construction until unbind.
     */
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
