/*
 * Lists goods categories for the campaign screen, one row per category, showing its name and a
 * nested horizontal-or-grid list of its goods rendered by GMAcContextAdapter. The activity
 * supplies data through setData, which replaces the whole list and redraws every row. A listener
 * can be registered for receive actions on a category.
 */
package com.selvolor.tuanduoduo.mvp.gmactivity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.SpaceItemDecoration;
import com.selvolor.tuanduoduo.widget.WrapContentLinearLayoutManager;

import java.util.List;

public class GMAcAdapter extends RecyclerView.Adapter<GMAcAdapter.GMAcViewHolder> {


    private List<GMAcBean.DataBean.GoodsBean> mData;
    private Context mContext;
    private OnItemReceiveLinster onItemReceiveLinster;


    public GMAcAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public GMAcViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_money, parent, false);

        GMAcViewHolder holder = new GMAcViewHolder(v);

        return holder;

    }


    @Override
    public void onBindViewHolder(GMAcViewHolder holder, int position) {

        // Only reached when getItemCount is positive, so mData is non-null here; null entries
        // leave the row's previous content in place.
        GMAcBean.DataBean.GoodsBean goodsBean = mData.get(position);
        if (goodsBean != null) {
            holder.title.setText(goodsBean.getCategoryName());

            if (holder.group_recyclerview != null) {
                // A new layout manager and nested adapter are created on every bind, so a recycled
                // row never shows the previous category's goods.
                WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext, 2);
                holder.group_recyclerview.setLayoutManager(layoutManager);
                // Rows are recycled, so the spacing decoration is added only once per nested list;
                // otherwise spacing would grow on each rebind.
                if (holder.group_recyclerview.getItemDecorationCount() == 0) {
                    holder.group_recyclerview.addItemDecoration(new SpaceItemDecoration(8, 0));
                }
                ((SimpleItemAnimator) holder.group_recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

                GMAcContextAdapter adapter = new GMAcContextAdapter(mContext, goodsBean.getShareActivityGoodsVoList());
                holder.group_recyclerview.setAdapter(adapter);

            }
        }
    }


    public void setOnItemReceiveLinster(OnItemReceiveLinster onItemReceiveLinster) {
        this.onItemReceiveLinster = onItemReceiveLinster;
    }

    @Override
    public int getItemCount() {
        // A null list, before the first setData, counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    class GMAcViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_recyclerview)
        RecyclerView group_recyclerview;
        @BindView(R.id.group_title)
        RelativeLayout group_title;
        @BindView(R.id.title)
        TextView title;

        public GMAcViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    public void setData(List<GMAcBean.DataBean.GoodsBean> goodsBeans) {

        // Keeps the caller's list itself, not a copy, and redraws every row.
        this.mData = goodsBeans;

        notifyDataSetChanged();
    }


    public interface OnItemReceiveLinster {
        void onReceive(GMAcBean.DataBean.GoodsBean goodsBean);

    }

}
