/*
 * Supplies a single vlayout row showing one decorated topic as either a picture or a video player,
 * with its title, intro and view count. setData swaps in the topic bean and asks for a rebind.
 * onBindViewHolder hides the row's content when the bean or its content is null. Otherwise it
 * fills the views and sets a click handler that opens a detail screen chosen by the decoration
 * type string.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.mvp.subject.classdetail.ContentClassDetailActivity;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentDetailAcitivty;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

public class HomeDcTopicAdapter extends DelegateAdapter.Adapter<HomeDcTopicAdapter.DcTopicViewHolder> {
    private Context mContext;
    private LinearLayoutHelper linearHelper;
    /**
     * Null until setData is called, and while it is null the bound row's content stays hidden.
     */
    private HomeBean.DataBean.DcTopicBean mData;

    public HomeDcTopicAdapter(Context context, LinearLayoutHelper linearHelper) {
        this.mContext = context;
        this.linearHelper = linearHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    @Override
    public DcTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 8 is inflated, and 8 is the only type getItemViewType returns.
        if (viewType == 8) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_subject_recycle_item, parent, false);
            return new DcTopicViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(DcTopicViewHolder holder, int position) {
        // Missing data hides only the inner subject layout; the row is still counted because
        // getItemCount always returns 1.
        if (mData == null) {
            holder.subject.setVisibility(View.GONE);
            return;
        }

        if (mData.getDecorationContent() == null) {
            holder.subject.setVisibility(View.GONE);
            return;
        } else {
            holder.subject.setVisibility(View.VISIBLE);
        }

        // Content type 1 shows the picture and hides the player. Type 2 does the reverse and loads
        // the picture as the player's thumbnail. Any other type leaves both views with their
        // previous visibility.
        if (mData.getDecorationContent().getType() == 1) {
            holder.imgSubject.setVisibility(View.VISIBLE);
            holder.video.setVisibility(View.GONE);
            GlideUtils.showNormalImage(mContext, holder.imgSubject, mData.getDecorationContent().getPicUrl());
        } else if (mData.getDecorationContent().getType() == 2) {
            String url = mData.getDecorationContent().getVideo();
            holder.imgSubject.setVisibility(View.GONE);
            holder.video.setVisibility(View.VISIBLE);

            // Appending an empty string passes the picture URL as a String, and a null value
            // becomes the text "null".
            GlideUtils.showNormalImage(mContext, holder.video.thumbImageView, mData.getDecorationContent().getPicUrl() + "");
            holder.video.fullscreenButton.setVisibility(View.INVISIBLE);
            holder.video.setUp(url, "");
        }

        holder.tvTitle.setText(mData.getDecorationContent().getTitle());
        holder.tvDes.setText(mData.getDecorationContent().getIntro());
        int lookNum = mData.getDecorationContent().getLookNum();

        holder.tvRead.setText(Utils.formatLookNum(0, lookNum));

        // These values are copied into final locals so the click handler uses the type and id from
        // this bind, even if setData later replaces mData.
        final String decorationType = mData.getDecorationType();
        final int id = mData.getDecorationContent().getId();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Decoration types 1, 3 and 4 open ContentDetailAcitivty, each with a different
                // subject_type extra. Type 2 opens ContentClassDetailActivity, and any other value
                // does nothing. The id is sent as a string, so 42 becomes "42".
                if ("1".equals(decorationType)) {
                    Intent intent = new Intent(mContext, ContentDetailAcitivty.class);
                    intent.putExtra("detailId", id + "");
                    intent.putExtra("subject_type", "subject_realcase_type");
                    mContext.startActivity(intent);
                } else if ("2".equals(decorationType)) {
                    Intent intent = new Intent(mContext, ContentClassDetailActivity.class);
                    intent.putExtra("detailId", id + "");
                    mContext.startActivity(intent);

                } else if ("3".equals(decorationType)) {
                    Intent intent = new Intent(mContext, ContentDetailAcitivty.class);
                    intent.putExtra("detailId", id + "");
                    intent.putExtra("subject_type", "SUBJECT_EXPERIENCE_TYPE");
                    mContext.startActivity(intent);

                } else if ("4".equals(decorationType)) {
                    Intent intent = new Intent(mContext, ContentDetailAcitivty.class);
                    intent.putExtra("detailId", id + "");
                    intent.putExtra("subject_type", "subject_bi_type");
                    mContext.startActivity(intent);
                }
            }
        });
    }

    class DcTopicViewHolder extends RecyclerView.ViewHolder {

        ImageView imgSubject;
        TextView tvTitle;
        TextView tvRead;
        TextView tvCollect;
        TextView tvDes;
        JzvdStd video;
        LinearLayout subject;

        public DcTopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the bean as given, then notifyDataSetChanged rebinds the single row.
     */
    public void setData(HomeBean.DataBean.DcTopicBean data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 8;
    }
}
