/*
 * Feeds a vlayout DelegateAdapter one fixed row that shows up to three hot goods, plus a tappable
 * area that opens a list screen. setData stores the list and requests a rebind. onBindViewHolder
 * then hides the row when the list is null or empty. Otherwise it sizes every image, frame, badge
 * and label as a fraction of the screen width read in the constructor, loads images with
 * GlideUtils, and sets click handlers that open the detail screen for entries 0, 1 and 2.
 * getItemCount and getItemViewType always return 1 and 6, so onCreateViewHolder inflates only for
 * type 6.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.SellWellMoreActivity;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class HomeSellWellAdapter extends DelegateAdapter.Adapter<HomeSellWellAdapter.SellWellViewHolder> {
    /**
     * Used for inflating, loading images, reading string resources and starting activities.
     */
    private Context mContext;
    private LinearLayoutHelper linearHelper;
    /**
     * Null until setData is called. It holds the caller's list reference, and click handlers read
     * it when tapped.
     */
    private List<HomeBean.DataBean.HotGoodsListBean> mData;
    /**
     * Screen width, read once at construction. Every size set in onBindViewHolder is computed from
     * it.
     */
    private int width;

    public HomeSellWellAdapter(Context context, LinearLayoutHelper helper) {
        this.mContext = context;
        this.linearHelper = helper;

        width = TDDApplication.getScreenWidth(context);
    }

    /**
     * Returns the helper given to the constructor, which lays out this adapter's section.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    @Override
    public SellWellViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 6 is the only value getItemViewType returns; any other type yields null.
        if (viewType == 6) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_sellwell_recycle_item, viewGroup, false);
            return new SellWellViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(SellWellViewHolder itemViewHolder, int i) {
        // A null or empty list hides the whole block, and no views are sized or bound.
        if (mData == null) {
            itemViewHolder.sellwell.setVisibility(View.GONE);
            return;
        }
        if (mData.size() <= 0) {
            itemViewHolder.sellwell.setVisibility(View.GONE);
            return;
        }
        if (mData != null && mData.size() > 0) {
            itemViewHolder.sellwell.setVisibility(View.VISIBLE);
            // Tapping this area opens SellWellMoreActivity, passing the home_hot_list string as
            // categoryName.
            itemViewHolder.sellwell_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SellWellMoreActivity.class);
                    intent.putExtra("categoryName", mContext.getResources().getString(R.string.home_hot_list));
                    mContext.startActivity(intent);
                }
            });
            // The image row's height is 450/1100 of the width. Multiplying before the integer
            // division keeps precision; with width 1080 this is 486000/1100 = 441 px after
            // truncation.
            LinearLayout.LayoutParams layoutParams_lv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 450 / 1100);
            itemViewHolder.sellwell_img_lv.setLayoutParams(layoutParams_lv);

            // 第一个
            if (mData.size() > 0) {
                // The first image is a square of side width*350/1100, e.g. 343 px at width 1080.
                // It is centred horizontally and sits on the bottom of its parent.
                RelativeLayout.LayoutParams layoutParams_one = new RelativeLayout.LayoutParams(width * 350 / 1100, width * 350 / 1100);
                layoutParams_one.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams_one.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                itemViewHolder.sellwell_img_one.setLayoutParams(layoutParams_one);
                GlideUtils.showNormalImage(mContext, itemViewHolder.sellwell_img_one, mData.get(0).getPicUrl());

                // The first frame is a larger centred square of side width*395/1100 (387 px at
                // 1080), so it extends past the image on each side.
                RelativeLayout.LayoutParams layoutParams_one_lv = new RelativeLayout.LayoutParams(width * 395 / 1100, width * 395 / 1100);
                layoutParams_one_lv.addRule(RelativeLayout.CENTER_IN_PARENT);
                itemViewHolder.sellwell_img_one_lv.setLayoutParams(layoutParams_one_lv);

                // The badge uses a 700 base rather than 1100: at width 1080 it is 64800/700 = 92
                // px wide and 42120/700 = 60 px tall.
                RelativeLayout.LayoutParams layoutParams_one_biao = new RelativeLayout.LayoutParams(width * 60 / 700, width * 39 / 700);
                itemViewHolder.sellwell_img_one_biao.setLayoutParams(layoutParams_one_biao);

                // The label strip matches the image's width and is width*66/1100 tall (64 px at
                // 1080). It is pinned to the bottom like the image, so it overlays the image's
                // lower edge.
                RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(width * 350 / 1100, width * 66 / 1100);
                relativeParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                relativeParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                itemViewHolder.sellwell_img_one_mask.setLayoutParams(relativeParams1);

                itemViewHolder.sellwell_img_one_mask.setText("NO.1");
                // The handler reads mData.get(0) at tap time, not at bind time. It passes the
                // entry's id for both id arguments.
                itemViewHolder.sellwell_img_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startGoodsDetailActivity(mContext, mData.get(0).getId(), mData.get(0).getId());
                    }
                });
            }

            // 第二个
            if (mData.size() > 1) {
                // The second and third images are smaller squares of side width*300/1100 (294 px
                // at 1080), inside frames of width*333/1100 (326 px).
                RelativeLayout.LayoutParams layoutParams_two = new RelativeLayout.LayoutParams(width * 300 / 1100, width * 300 / 1100);
                layoutParams_two.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams_two.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                itemViewHolder.sellwell_img_two.setLayoutParams(layoutParams_two);
                GlideUtils.showNormalImage(mContext, itemViewHolder.sellwell_img_two, mData.get(1).getPicUrl());

                RelativeLayout.LayoutParams layoutParams_two_lv = new RelativeLayout.LayoutParams(width * 333 / 1100, width * 333 / 1100);
                layoutParams_two_lv.addRule(RelativeLayout.CENTER_IN_PARENT);
                itemViewHolder.sellwell_img_two_lv.setLayoutParams(layoutParams_two_lv);

                RelativeLayout.LayoutParams layoutParams_two_biao = new RelativeLayout.LayoutParams(width * 60 / 700, width * 39 / 700);
                itemViewHolder.sellwell_img_two_biao.setLayoutParams(layoutParams_two_biao);

                RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(width * 300 / 1100, width * 66 / 1100);
                relativeParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                relativeParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                itemViewHolder.sellwell_img_two_mask.setLayoutParams(relativeParams2);
                itemViewHolder.sellwell_img_two_mask.setText("NO.2");
                itemViewHolder.sellwell_img_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startGoodsDetailActivity(mContext, mData.get(1).getId(), mData.get(1).getId());
                    }
                });
            } else {
                // With fewer than two items, the second image and its click handler are cleared,
                // so a reused holder does not show or open an earlier item.
                itemViewHolder.sellwell_img_two.setImageDrawable(null);
                itemViewHolder.sellwell_img_two.setOnClickListener(null);
            }

            // 第三个
            if (mData.size() > 2) {
                RelativeLayout.LayoutParams layoutParams_three = new RelativeLayout.LayoutParams(width * 300 / 1100, width * 300 / 1100);
                layoutParams_three.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams_three.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                GlideUtils.showNormalImage(mContext, itemViewHolder.sellwell_img_three, mData.get(2).getPicUrl());
                itemViewHolder.sellwell_img_three.setLayoutParams(layoutParams_three);

                RelativeLayout.LayoutParams layoutParams_three_lv = new RelativeLayout.LayoutParams(width * 333 / 1100, width * 333 / 1100);
                layoutParams_three_lv.addRule(RelativeLayout.CENTER_IN_PARENT);
                itemViewHolder.sellwell_img_three_lv.setLayoutParams(layoutParams_three_lv);

                RelativeLayout.LayoutParams layoutParams_three_biao = new RelativeLayout.LayoutParams(width * 60 / 700, width * 39 / 700);
                itemViewHolder.sellwell_img_three_biao.setLayoutParams(layoutParams_three_biao);

                RelativeLayout.LayoutParams relativeParams3 = new RelativeLayout.LayoutParams(width * 300 / 1100, width * 66 / 1100);
                relativeParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
                relativeParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                itemViewHolder.sellwell_img_three_mask.setLayoutParams(relativeParams3);
                itemViewHolder.sellwell_img_three_mask.setText("NO.3");
                itemViewHolder.sellwell_img_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startGoodsDetailActivity(mContext, mData.get(2).getId(), mData.get(2).getId());
                    }
                });
            } else {
                // With fewer than three items, the third image and its handler are cleared in the
                // same way.
                itemViewHolder.sellwell_img_three.setImageDrawable(null);
                itemViewHolder.sellwell_img_three.setOnClickListener(null);
            }
        }
    }

    /**
     * The list is stored by reference, and notifyDataSetChanged rebinds the single row. Passing
     * null or an empty list hides the block.
     */
    public void setData(List<HomeBean.DataBean.HotGoodsListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Always one row, whatever the list size; the three slots are drawn inside that row.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Matches the value onCreateViewHolder checks before inflating.
     */
    @Override
    public int getItemViewType(int position) {
        return 6;
    }

    class SellWellViewHolder extends RecyclerView.ViewHolder {

        // Bound by HomeSellWellAdapter$SellWellViewHolder_ViewBinding
        ImageView sellwell_img_three;
        ImageView sellwell_img_two;
        ImageView sellwell_img_one;
        ImageView sellwell_more;
        ImageView sellwell_img_two_biao;
        ImageView sellwell_img_one_biao;
        ImageView sellwell_img_three_biao;
        RelativeLayout sellwell_img_lv;
        TextView sellwell_img_one_mask;
        TextView sellwell_img_two_mask;
        TextView sellwell_img_three_mask;
        RelativeLayout sellwell_img_one_lv;
        RelativeLayout sellwell_img_two_lv;
        RelativeLayout sellwell_img_three_lv;
        LinearLayout sellwell;
        RelativeLayout sellwell_lv;

        public SellWellViewHolder(View itemView) {
            super(itemView);
            // Fills every view field through HomeSellWellAdapter$SellWellViewHolder_ViewBinding.
            // It must run before onBindViewHolder reads those fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
