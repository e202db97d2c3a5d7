/*
 * Lists the process steps of the current class in a RecyclerView, one item_flow_path row per step.
 * The list arrives through setData, which replaces it and redraws every row; before that the count
 * is zero. Each row shows the step's content, and its begin and end times joined by a hyphen.
 */
package com.selvolor.tuanduoduo.mvp.renovaclass;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;

import java.util.List;

public class RenovaClassFlowPathAdapter extends RecyclerView.Adapter<RenovaClassFlowPathAdapter.RenovaClassFlowPathViewHolder>{

    private Context mContext;
    private List<RenovaCurrentClassBean.DataBean.ClassVoBean.ClassProcessVoListBean> mData;

    public RenovaClassFlowPathAdapter(Context context) {
        mContext = context;
        this.mData = mData;
    }

    @Override
    public RenovaClassFlowPathAdapter.RenovaClassFlowPathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flow_path,
                parent, false);
        RenovaClassFlowPathViewHolder holder = new RenovaClassFlowPathViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RenovaClassFlowPathAdapter.RenovaClassFlowPathViewHolder holder, int position) {
        // A null step is skipped, leaving the recycled row's previous text in place.
        RenovaCurrentClassBean.DataBean.ClassVoBean.ClassProcessVoListBean classProcessVoListBean = mData.get(position);
        if (classProcessVoListBean != null) {
            holder.content.setText(classProcessVoListBean.getProcessContent());
            // Times are joined as given, so begin "A" and end "B" show as "A-B". A null time
            // appears as the text "null" through string concatenation.
            holder.date.setText(classProcessVoListBean.getProcessBeginTime()
                    + "-" + classProcessVoListBean.getProcessEndTime());
        }
    }
    public void setData(List<RenovaCurrentClassBean.DataBean.ClassVoBean.ClassProcessVoListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before data is set.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    class RenovaClassFlowPathViewHolder extends RecyclerView.ViewHolder {

        TextView date;
        TextView content;

        public RenovaClassFlowPathViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
