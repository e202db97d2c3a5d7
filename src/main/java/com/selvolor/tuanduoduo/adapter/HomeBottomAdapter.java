/*
 * Shows goods from a CategoryCompreBean list in a RecyclerView using the home_gridview_item
 * layout: the name, the retail price, a struck-through counter price when it differs, and a
 * picture. onBindViewHolder writes one item and wires clicks on both the picture and the row to
 * Utils.startGoodsDetailActivity. onViewRecycled clears the picture when a holder leaves the
 * screen for reuse. An optional OnItemClickListener replaces the row's click action.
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

import com.bumptech.glide.Glide;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class HomeBottomAdapter
        extends RecyclerView.Adapter<HomeBottomAdapter.HImageHolder> {

    private Context context;
    List<CategoryCompreBean.DataBean.ListBean> list;


    public HomeBottomAdapter(Context context, List<CategoryCompreBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onViewRecycled(HImageHolder holder) {
        super.onViewRecycled(holder);
        // Clearing through Glide stops a pending load, so a reused holder does not later show the
        // previous item's picture.
        if(holder.goodsPic != null) {
            Glide.with(context).clear(holder.goodsPic);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public HImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_gridview_item, parent, false);
        return new HImageHolder(view);
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(final HImageHolder viewHolder, int position) {
        if (list != null&&list.size()!=0) {
            final CategoryCompreBean.DataBean.ListBean listBean = list.get(position);
            viewHolder.goodsContent.setText(listBean.getName());
            viewHolder.counterPrice.setText(Utils.priceFormatBySp(listBean.getRetailPrice()));
            // When the prices are equal the counter price view is hidden. Otherwise it is shown
            // struck through, with the flag OR-ed into the existing paint flags.
            if (listBean.getCounterPrice() == listBean.getRetailPrice()) {
                viewHolder.retailPrice.setVisibility(View.GONE);
            } else {
                viewHolder.retailPrice.setText(Utils.priceFormat(listBean.getCounterPrice()));
                viewHolder.retailPrice.getPaint().setFlags(viewHolder.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.retailPrice.setVisibility(View.VISIBLE);
            }

            // The picture is requested at 500 by 500 through the no-cache loader.
            GlideUtils.showNormalImageNoCache(context, viewHolder.goodsPic, listBean.getPicUrl(),500,500);
            viewHolder.goodsPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's id is passed as both the second and the third argument.
                    Utils.startGoodsDetailActivity(context,listBean.getId(),listBean.getId());
                }
            });

            // The picture and the row both open the same goods detail screen for this item.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startGoodsDetailActivity(context,listBean.getId(),listBean.getId());
                }
            });
        }

        // This runs after the detail handler was set, so when a listener exists it replaces the
        // row's click action with a position callback. The picture still opens the detail screen.
        if (onItemClickListener != null){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows the row's current layout
                    // position.
                    onItemClickListener.onItemClick(viewHolder.getLayoutPosition());
                }
            });
        }
    }


    public class HImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goodsPic)
        ImageView goodsPic;
        @BindView(R.id.tv_GoodsContent)
        TextView goodsContent;
        @BindView(R.id.tv_counterPrice)
        TextView counterPrice;
        @BindView(R.id.tv_retailPrice)
        TextView retailPrice;


        public HImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the guard in onBindViewHolder is not reached
        // with empty data.
        return (list != null && list.size() != 0) ? list.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
