/*
 * Shows a goods item's question-and-answer list in a RecyclerView, one row per issue record with
 * the question as title and the answer as body. Rows are inflated from adapter_goodsdetail_problem
 * and bound by position from the list passed to the constructor.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.adapter.CategoryHRecyclerViewAdapter;

import java.util.List;

public class GoodsDetailProblemAdapter extends RecyclerView.Adapter<GoodsDetailProblemAdapter.HImageHolder> {
    private final Context context;
    private CategoryHRecyclerViewAdapter.OnItemClickListener onItemClickListener;
    /**
     * Only the caller's list reference is stored. The row count and every bind read it live, so
     * edits by the caller appear after RecyclerView is notified.
     */
    List<GoodsDetailBean.DataBean.IssueBean> issueBeanList;

    public GoodsDetailProblemAdapter(Context context, List<GoodsDetailBean.DataBean.IssueBean> operateBeanList) {
        this.context = context;
        this.issueBeanList = operateBeanList;
    }


    @Override
    public HImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed only for layout params, and attachToRoot is false because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_goodsdetail_problem, viewGroup, false);
        return new HImageHolder(view);
    }


    @Override
    public void onBindViewHolder(HImageHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount, so when the list is non-empty,
        // get(position) stays in range.
        if (issueBeanList != null && issueBeanList.size() != 0) {
            GoodsDetailBean.DataBean.IssueBean issueBean = issueBeanList.get(position);
            // 标题
            holder.iv_title.setText(issueBean.getQuestion());
            // 本文
            holder.iv_content.setText(issueBean.getAnswer());
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null by the time RecyclerView queries the count, because its size
        // is read without a check.
        return issueBeanList.size();
    }

    /**
     * The question and answer views are found once when a row is inflated and reused on every
     * later bind of that recycled row.
     */
    public class HImageHolder extends RecyclerView.ViewHolder {
        private TextView iv_title;
        private TextView iv_content;

        public HImageHolder(View itemView) {
            super(itemView);
            iv_title = itemView.findViewById(R.id.iv_title);
            iv_content = itemView.findViewById(R.id.iv_content);
        }

    }
}
