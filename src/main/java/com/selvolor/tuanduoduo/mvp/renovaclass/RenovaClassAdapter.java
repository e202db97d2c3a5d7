/*
 * Shows a list of past class entries in a RecyclerView, one item_renova_class row each. setData
 * swaps in the list and refreshes; until then the item count is zero. Binding fills each row's
 * image, title, introduction, view count and optional issue tag. A click hands the row's entry to
 * the listener set through setOnItemReceiveLinster.
 */
package com.selvolor.tuanduoduo.mvp.renovaclass;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class RenovaClassAdapter extends RecyclerView.Adapter<RenovaClassAdapter.RenovaClassViewHolder>{

    private Context mContext;
    /**
     * Held by reference exactly as passed to setData; null counts as an empty list.
     */
    private List<RenovaPastClassBean.DataBean.DcListBean.ListBean> mData;
    private OnItemReceiveLinster onItemReceiveLinster;

    public RenovaClassAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RenovaClassAdapter.RenovaClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_renova_class,
                parent, false);
        RenovaClassViewHolder holder = new RenovaClassViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RenovaClassAdapter.RenovaClassViewHolder holder, final int position) {
        // Entries may be null; a null entry skips all binding, so the recycled row keeps whatever
        // it showed before.
        RenovaPastClassBean.DataBean.DcListBean.ListBean dcListBean = mData.get(position);
        if (dcListBean != null) {
            // Type 1 hides the video marker; every other type shows it.
            if (dcListBean.getType() == 1) {
                holder.video_biaio.setVisibility(View.GONE);
            } else {
                holder.video_biaio.setVisibility(View.VISIBLE);
            }
            GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.real_img, dcListBean.getPicUrl());
            holder.name.setText(dcListBean.getTitle());
            holder.content.setText(dcListBean.getIntroduce());
            holder.data_see.setText(Utils.formatLookNum(Utils.TYPE_LOOK, dcListBean.getLookNum()));
            if (!TextUtils.isEmpty(dcListBean.getPeriodical())) {
                // All hyphens are removed before the 期 suffix is added, so "3-1" shows as "31期";
                // an empty or null value hides the tag instead.
                holder.tab1.setText(dcListBean.getPeriodical().replace("-","") + "期");
                holder.tab1.setVisibility(View.VISIBLE);
            } else {
                holder.tab1.setVisibility(View.GONE);
            }
            // A new listener is set on each bind. The listener field and the list are both read at
            // click time, so a listener registered after binding still gets the click, and with
            // none set the click does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemReceiveLinster != null) {
                        onItemReceiveLinster.onReceive(mData.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps onBindViewHolder from indexing into the list before
        // setData is called.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    public void setData(List<RenovaPastClassBean.DataBean.DcListBean.ListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    class RenovaClassViewHolder extends RecyclerView.ViewHolder {

        TextView data_see;
        TextView tab1;
        TextView content;
        TextView name;
        ImageView real_img;
        ImageView video_biaio;

        public RenovaClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public void setOnItemReceiveLinster(OnItemReceiveLinster onItemReceiveLinster){
        this.onItemReceiveLinster = onItemReceiveLinster;
    }
    public  interface OnItemReceiveLinster{
        void onReceive(RenovaPastClassBean.DataBean.DcListBean.ListBean listBean);
    }

}
