/*
 * Shows one "past events" card under the class detail with up to two earlier entries from the
 * detail's dcList, each as a picture and a title. setData stores the detail and refreshes.
 * getItemCount then yields one row when dcList has entries and none otherwise, so onBindViewHolder
 * runs only with at least one entry. A tap on a picture passes that entry's id, as a string, to
 * the registered OnClickItemLinstener. Layout goes through the LinearLayoutHelper given by the
 * creator.
 */
package com.selvolor.tuanduoduo.mvp.subject.classdetail;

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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentArticleDetailBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;

import java.util.List;

public class ContentClassBottomAdapter extends DelegateAdapter.Adapter<ContentClassBottomAdapter.ContentBottomViewHolder>{

    private Context mContext;
    private LinearLayoutHelper mHelper;
    private ContentArticleDetailBean.DataBean mData;
    /**
     * Optional. Clicks are ignored while it is null, and it is read at click time, so it may be
     * set after binding.
     */
    private OnClickItemLinstener oncliceItemLinstener;

    public ContentClassBottomAdapter(Context mContext, LinearLayoutHelper helper) {
        this.mContext=mContext;
        this.mHelper=helper;
    }

    @Override
    public ContentBottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_content_bottom, parent, false);
       return new ContentBottomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentBottomViewHolder holder, int position) {

        // Covers a bind that arrives before setData; getItemCount already returns 0 in that case.
        if(mData==null){return;}

        // Final, so the click listeners below use the list from this bind rather than a later one.
        final List<ContentArticleDetailBean.DataBean.DcListBean> dcList = mData.getDcList();

        holder.tvTitle.setText("往期活动");
        // Any exception in this block is printed and dropped, which can leave the card only partly
        // filled.
        try {
            // Example: with three entries the second slot is shown and filled from items 0 and 1,
            // and item 2 never appears. With one entry the second slot is hidden and only item 0
            // is used.
            if(dcList.size()>1) {
                holder.llGoods2.setVisibility(View.VISIBLE);
            }else{
                holder.llGoods2.setVisibility(View.GONE);
            }

            //更新标题和图片
            if (dcList.size() > 1) {
                GlideUtils.showNormalImage(mContext, holder.ivPic1, dcList.get(0).getPicUrl());
                GlideUtils.showNormalImage(mContext, holder.ivPic2, dcList.get(1).getPicUrl());

                holder.tvName1.setText(dcList.get(0).getTitle());
                holder.tvName2.setText(dcList.get(1).getTitle());
            } else {
                GlideUtils.showNormalImage(mContext, holder.ivPic1, dcList.get(0).getPicUrl());
                holder.tvName1.setText(dcList.get(0).getTitle());
            }

            //图片点击事件
            holder.ivPic1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (oncliceItemLinstener != null) {
                        // String.valueOf turns the id into text, so an id of 42 reaches the
                        // listener as "42".
                        oncliceItemLinstener.onClick(String.valueOf(dcList.get(0).getId()));
                    }
                }
            });
            holder.ivPic2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (oncliceItemLinstener != null) {
                        oncliceItemLinstener.onClick(String.valueOf(dcList.get(1).getId()));
                    }
                }
            });

        }catch (Exception e){e.printStackTrace();}
    }

    public void setOncliceItemLinstener(OnClickItemLinstener linstener) {
        this.oncliceItemLinstener = linstener;
    }

    public void setData(ContentArticleDetailBean.DataBean data) {
       this.mData=data;
       // Forces a full rebind, which also re-reads getItemCount for the new dcList.
       notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(mData==null){return 0;}
        List<ContentArticleDetailBean.DataBean.DcListBean> dcList = mData.getDcList();
        // One card stands for the whole list: 1 when dcList has any entry, 0 when it is null or
        // empty.
        return ((dcList!=null&&dcList.size()>0)?1:0);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    class ContentBottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic1)
        ImageView ivPic1;
        @BindView(R.id.tv_name1)
        TextView tvName1;
        @BindView(R.id.iv_pic2)
        ImageView ivPic2;
        @BindView(R.id.tv_name2)
        TextView tvName2;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_goods2)
        LinearLayout llGoods2;


        public ContentBottomViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; without this call they stay null.
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnClickItemLinstener{
        /**
         * Receives the clicked entry's id as text.
         */
        void onClick(String id);
    }
}
