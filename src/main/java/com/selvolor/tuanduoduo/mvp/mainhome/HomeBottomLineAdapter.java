/*
 * Supplies a one-row vlayout section holding a text line that stays hidden until the caller asks
 * for it. Binding hides the subject container; setShowLine reveals it as laid out, and
 * setShowTvLine reveals it with the no-relevant-data text and both side views hidden. Both methods
 * act on the holder kept from the last onCreateViewHolder call and do nothing before one exists.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;

public class HomeBottomLineAdapter extends DelegateAdapter.Adapter<HomeBottomLineAdapter.HomeBottomLineViewHolder> {

    private Context mContext;
    private LinearLayoutHelper linearHelper;
    private OnItemClickListener onItemClickListener;
    /**
     * Holder from the most recent onCreateViewHolder call; the show methods change only this
     * holder.
     */
    private HomeBottomLineViewHolder homeBottomLineViewHolder;

    public interface OnItemClickListener {
        void onCompreItemClick();

        void onOrderItemClick();

        void onPriceClick(TextView view);

        void onDataClick(LinearLayout date_lv);
    }

    public HomeBottomLineAdapter(Context context, LinearLayoutHelper linearLayoutHelper) {
        mContext = context;
        linearHelper = linearLayoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    @Override
    public HomeBottomLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 11: bottom line item
        if (viewType == 11) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_bottom_lines, parent, false);
            homeBottomLineViewHolder = new HomeBottomLineViewHolder(view);
            return homeBottomLineViewHolder;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final HomeBottomLineViewHolder holder, int position) {
        // A rebind of the row hides the container again, undoing any earlier setShowLine or
        // setShowTvLine call.
        holder.subject.setVisibility(View.GONE);
    }

    public void setShowLine() {
        if (homeBottomLineViewHolder != null) {
            homeBottomLineViewHolder.subject.setVisibility(View.VISIBLE);
        }
    }

    public void setShowTvLine() {
        if (homeBottomLineViewHolder != null) {
            homeBottomLineViewHolder.subject.setVisibility(View.VISIBLE);
            // Only setShowTvLine changes the text and side views, and nothing in this adapter
            // restores them, so a later setShowLine on the same holder still shows the no-data
            // text.
            homeBottomLineViewHolder.tvLines.setText(R.string.home_no_relevant_data);
            homeBottomLineViewHolder.view1.setVisibility(View.GONE);
            homeBottomLineViewHolder.view2.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A single row, so position is always 0 in onBindViewHolder.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 11;
    }

    class HomeBottomLineViewHolder extends RecyclerView.ViewHolder {
        LinearLayout subject;
        View view1;
        TextView tvLines;
        View view2;

        public HomeBottomLineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
