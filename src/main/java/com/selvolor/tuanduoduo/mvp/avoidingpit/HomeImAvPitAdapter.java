/*
 * Shows a list of articles in a RecyclerView, one inflated row per item, and reports taps on a row
 * to a single registered listener. The owner supplies the list through setData(), which triggers a
 * full redraw, and getItemCount() reads the same list. Each row layout carries two sections: an
 * image section used when the item's type is 1 and a video section used for every other type.
 * Binding shows one section, hides the other, and fills the visible one from the item's picture
 * URL, title, author, publish time and, for images, view count.
 */
package com.selvolor.tuanduoduo.mvp.avoidingpit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class HomeImAvPitAdapter extends RecyclerView.Adapter<HomeImAvPitAdapter.HomeImAvPitViewHolder> {
    private List<HomeImAvPitDetailBean.DataBean.ArticleVoListBean.ListBean> mData;
    private Context mContext;

    public HomeImAvPitAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public HomeImAvPitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_imav_pit, parent, false);
        HomeImAvPitViewHolder viewHolder = new HomeImAvPitViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeImAvPitViewHolder holder, final  int position) {
        // getItemCount() returns 0 while mData is null, so binding happens only after setData()
        // has supplied a list.
        HomeImAvPitDetailBean.DataBean.ArticleVoListBean.ListBean bean = mData.get(position);
        if (bean != null) {
            // Type 1 selects the image section; any other value, such as 0 or 2, falls through to
            // the video section.
            if (bean.getType() == 1) {
                holder.img_lv.setVisibility(View.VISIBLE);
                holder.video_lv.setVisibility(View.GONE);
                GlideUtils.showNormalImageNoCache(TDDApplication.getInstance(), holder.imav_img, bean.getTitlePicUrl());
                holder.imav_name.setText(bean.getArticleTitle());
                holder.user_name.setText(bean.getAuthor());
                holder.user_date.setText(bean.getPublishTimeView());
                // The view count passes through Utils.formatLookNum with the TYPE_LOOK mode rather
                // than being shown as a raw number.
                holder.imav_data_see.setText(Utils.formatLookNum(Utils.TYPE_LOOK, bean.getLookNum()));
            } else {
                holder.video_lv.setVisibility(View.VISIBLE);
                holder.img_lv.setVisibility(View.GONE);
                GlideUtils.showNormalImageNoCache(TDDApplication.getInstance(), holder.imav_video, bean.getTitlePicUrl());
                holder.imav_video_name.setText(bean.getArticleTitle());
                holder.imav_video_user_name.setText(bean.getAuthor());
                holder.imav_video_user_date.setText(bean.getPublishTimeView());
                // In the video section the view-count text is hidden instead of filled.
                holder.imav_video_data_see.setVisibility(View.GONE);
            }

            // A new listener is set each time the row is bound. It captures the position from this
            // bind and fetches the item from mData when the click happens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, taps on a row are ignored.
                    if(onItemReceiveLinster!=null) {
                        onItemReceiveLinster.onReceive(mData.get(position));
                    }
                }
            });

        }
    }

    public void setOnItemReceiveLinster(OnItemReceiveLinster onItemReceiveLinster){
        this.onItemReceiveLinster = onItemReceiveLinster;
    }

    private OnItemReceiveLinster onItemReceiveLinster;
    public interface OnItemReceiveLinster{
        void onReceive(HomeImAvPitDetailBean.DataBean.ArticleVoListBean.ListBean bean);
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy, so the list the caller later changes
     * is the one the adapter reads. notifyDataSetChanged() then redraws every row.
     */
    public void setData(List<HomeImAvPitDetailBean.DataBean.ArticleVoListBean.ListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by ButterKnife in the constructor and must match ids in
     * item_home_imav_pit; the generated binding class writes them directly, so they stay
     * package-visible.
     */
    class HomeImAvPitViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_lv)
        LinearLayout img_lv;
        @BindView(R.id.imav_img)
        ImageView imav_img;
        @BindView(R.id.imav_name)
        TextView imav_name;

        @BindView(R.id.user_img)
        ImageView user_img;
        @BindView(R.id.user_name)
        TextView user_name;
        @BindView(R.id.user_date)
        TextView user_date;
        @BindView(R.id.imav_data_see)
        TextView imav_data_see;

        @BindView(R.id.video_lv)
        LinearLayout video_lv;
        @BindView(R.id.imav_video)
        ImageView imav_video;
        @BindView(R.id.imav_video_name)
        TextView imav_video_name;

        @BindView(R.id.imav_video_user_img)
        ImageView imav_video_user_img;
        @BindView(R.id.imav_video_user_name)
        TextView imav_video_user_name;
        @BindView(R.id.imav_video_data_see)
        TextView imav_video_data_see;

        @BindView(R.id.imav_video_user_date)
        TextView imav_video_user_date;

        public HomeImAvPitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
