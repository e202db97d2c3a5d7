/*
 * Adapter for the pulled-users list. It inflates one row layout per item and fills in the avatar,
 * user name, activity name and time from PullNew entries. The first row also shows a header with
 * the total number of entries. setData replaces the backing list and redraws all rows. Before
 * setData runs, the list is null and the adapter reports zero items.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.mypullnew;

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
import com.selvolor.tuanduoduo.adapter.MyPrizeAdapter;
import com.selvolor.tuanduoduo.bean.Prize;
import com.selvolor.tuanduoduo.bean.PullNew;
import com.selvolor.tuanduoduo.utils.GlideUtils;

import java.util.List;

public class MyPullNewsAdapter extends RecyclerView.Adapter<MyPullNewsAdapter.MyPrizesViewHolder> {

    private Context mContext;
    private List<PullNew.DataBean> mData;
    private MyPrizeAdapter.OnBtnClickListener onBtnClickListener;

    public MyPullNewsAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MyPrizesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_pull_news_recycle_item, parent, false);
        MyPrizesViewHolder myprizesViewHolder = new MyPrizesViewHolder(view);
        return myprizesViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyPrizesViewHolder holder, int position) {
        // Only the first item shows the list header
        if (position == 0) {
            holder.llPullnewTitle.setVisibility(View.VISIBLE);
            // The header count is the size of the whole list, not a position. For example, 5
            // entries show "5" above the first row.
            holder.tvPullCount.setText(String.valueOf(mData.size()));
        } else
            holder.llPullnewTitle.setVisibility(View.GONE);
        holder.name.setText(mData.get(position).getUserName());
        holder.content.setText(mData.get(position).getActivityName());
        holder.time.setText(mData.get(position).getAddTime());
        // The avatar URL is loaded through GlideUtils as a circular image.
        GlideUtils.showCircleImageheader(mContext, holder.imgHead, mData.get(position).getAvatar());

    }

    public void setOnBtnClickListener(MyPrizeAdapter.OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before any data
        // arrives.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<PullNew.DataBean> list) {
        // Keeps the caller's list reference and notifies a full data change rather than per-item
        // updates.
        mData = list;
        notifyDataSetChanged();
    }

    class MyPrizesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.ll_pullnew_title)
        LinearLayout llPullnewTitle;
        @BindView(R.id.tv_pull_count)
        TextView tvPullCount;

        public MyPrizesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnBtnClickListener {
        void onBtnClick(Prize.DataBean bean);
    }
}
