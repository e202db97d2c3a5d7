package com.selvolor.tuanduoduo.mvp.subject;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;

/**
 * Single-row section, view type 11, with the end-of-list line below the goods. The line is hidden
 * until setShowLine is called.
 */
public class SubjectBottomLinesAdapter extends DelegateAdapter.Adapter<SubjectBottomLinesAdapter.SubjectBottomLinesViewHolder> {

    private Context mContext;
    private LinearLayoutHelper linearHelper;
    /**
     * The last created holder, so setShowLine can change the row without a rebind. Null until the
     * row is first created.
     */
    private SubjectBottomLinesViewHolder bottomLinesViewHolder;
    private boolean showLine;

    public SubjectBottomLinesAdapter(Context context, LinearLayoutHelper linearLayoutHelper) {
        mContext = context;
        linearHelper = linearLayoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    @Override
    public SubjectBottomLinesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 11) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_bottom_lines, parent, false);
            bottomLinesViewHolder = new SubjectBottomLinesViewHolder(view);
            return bottomLinesViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(SubjectBottomLinesViewHolder holder, int position) {
        // Every bind applies the state last requested by setShowLine.
        holder.subject.setVisibility(showLine ? View.VISIBLE : View.GONE);
    }

    public void setShowLine() {
        // The request is remembered and applied when the row is bound.
        showLine = true;
        if (bottomLinesViewHolder != null) {
            bottomLinesViewHolder.subject.setVisibility(View.VISIBLE);
        }
    }

    public void setHideLine() {
        showLine = false;
        if (bottomLinesViewHolder != null) {
            bottomLinesViewHolder.subject.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 11;
    }

    class SubjectBottomLinesViewHolder extends RecyclerView.ViewHolder {
        LinearLayout subject;

        public SubjectBottomLinesViewHolder(View itemView) {
            super(itemView);
            subject = (LinearLayout) itemView.findViewById(R.id.subject);
        }
    }
}
