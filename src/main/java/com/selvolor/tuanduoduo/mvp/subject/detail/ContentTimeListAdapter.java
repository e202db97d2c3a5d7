/*
 * Shows the class process steps of an article detail as a section of a vlayout DelegateAdapter,
 * with one row of time range and content per step. Rows are placed by the LinearLayoutHelper
 * passed to the constructor. setData only stores the bean, so the caller must trigger a refresh.
 * While the data, its class vo or its process list is null, the section reports a single row whose
 * container is hidden. Otherwise the row count equals the list size, and each row reads the
 * process entry at its position.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;

public class ContentTimeListAdapter extends DelegateAdapter.Adapter<ContentTimeListAdapter.ContentPointViewHolder> {
    private Context mContext;
    private LinearLayoutHelper mHelper;
    private ContentArticleDetailBean.DataBean mData;

    public ContentTimeListAdapter(Context mContext, LinearLayoutHelper helper) {
        this.mContext = mContext;
        this.mHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same helper instance given to the constructor is returned every time.
        return mHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 4, so all rows of this section use one holder type.
        return 4;
    }

    @Override
    public ContentPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_content_timelist, parent, false);
        return new ContentPointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentPointViewHolder holder, int position) {
        // Each missing level hides the container and returns early, leaving whatever text a
        // recycled holder had, though it is not visible.
        if (mData == null) {
            holder.llTime.setVisibility(View.GONE);
            return;
        }
        if (mData.getClassVo() == null) {
            holder.llTime.setVisibility(View.GONE);
            return;
        }
        if (mData.getClassVo().getClassProcessVoList() == null) {
            holder.llTime.setVisibility(View.GONE);
            return;
        }
        if (mData.getClassVo().getClassProcessVoList().size() <= 0) {
            holder.llTime.setVisibility(View.GONE);
            return;
        }
        // The position is used directly as the list index, which relies on getItemCount having
        // returned the list size.
        String beginTime = mData.getClassVo().getClassProcessVoList().get(position).getProcessBeginTime();
        String endTime = mData.getClassVo().getClassProcessVoList().get(position).getProcessEndTime();
        String content = mData.getClassVo().getClassProcessVoList().get(position).getProcessContent();
        // Set back to visible because a recycled holder may have been hidden by one of the early
        // returns.
        holder.llTime.setVisibility(View.VISIBLE);
        // For example, begin "09:00" and end "10:30" display as "09:00 - 10:30". Null strings
        // appear as "null".
        holder.tvTime.setText(String.format("%s - %s", beginTime, endTime));
        holder.tvContent.setText(content);
    }

    @Override
    public int getItemCount() {
        // One hidden placeholder row while there is no process list
        if (mData == null || mData.getClassVo() == null || mData.getClassVo().getClassProcessVoList() == null) {
            return 1;
        }
        // An empty process list gives 0 rows, so the section takes no space.
        return mData.getClassVo().getClassProcessVoList().size();
    }

    public void setData(ContentArticleDetailBean.DataBean data) {
        // No notify call is made here, so rows change only after the caller refreshes the adapter.
        this.mData = data;
    }

    class ContentPointViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_time)
        LinearLayout llTime;

        public ContentPointViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
