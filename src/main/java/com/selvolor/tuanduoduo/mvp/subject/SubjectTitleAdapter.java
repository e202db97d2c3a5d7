/*
 * A fixed one-row section for a vlayout DelegateAdapter that shows the item_subject_title layout
 * with no data bound to it. The supplied LinearLayoutHelper is returned as the section's layout,
 * and getItemViewType always reports 5. onCreateViewHolder inflates the layout only for that type,
 * so every bind simply reuses the inflated view as it is.
 */
package com.selvolor.tuanduoduo.mvp.subject;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;

public class SubjectTitleAdapter extends DelegateAdapter.Adapter<SubjectTitleAdapter.SubjectTitleViewHolder> {
    private Context mContext;
    private LinearLayoutHelper linearHelper;

    public SubjectTitleAdapter(Context context, LinearLayoutHelper linearHelper) {
        mContext = context;
        this.linearHelper = linearHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    @Override
    public SubjectTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 5) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_subject_title, parent, false);
            return new SubjectTitleViewHolder(view);
        } else {
            return null;
        }
    }

    /**
     * Nothing is set per position, since this adapter supplies no data to the layout.
     */
    @Override
    public void onBindViewHolder(SubjectTitleViewHolder holder, int position) {

    }

    /**
     * Exactly one row, so the title appears once in the combined DelegateAdapter list.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    class SubjectTitleViewHolder extends RecyclerView.ViewHolder {
        public SubjectTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
