/*
 * Supplies one header row to a vlayout DelegateAdapter that shows income and expenditure totals
 * from the GroupMoneyRecordBean last passed to setData, each formatted by Utils.priceFormat. Item
 * count and view type are fixed at 1, so onCreateViewHolder always inflates
 * my_group_money_title_recycle_item. Before setData is called, or after it is given null, binding
 * leaves the layout's default text in place.
 */
package com.selvolor.tuanduoduo.mvp.mygroup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.utils.Utils;

public class MyGroupMoneyTitleAdapter extends DelegateAdapter.Adapter<MyGroupMoneyTitleAdapter.GroupMoneyTitleViewHolder> {

    private Context mContext;
    private LinearLayoutHelper mHelper;
    GroupMoneyTitleViewHolder holder = null;
    /**
     * Holds the whole record response, but only its io and out values are shown.
     */
    private GroupMoneyRecordBean mData;
    public MyGroupMoneyTitleAdapter(Context mContext, LinearLayoutHelper mHelper) {
        this.mContext = mContext;
        this.mHelper = mHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public GroupMoneyTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType produces only type 1; any other type returns null.
        if (viewType == 1) {
            View view;
            view = LayoutInflater.from(mContext).inflate(R.layout.my_group_money_title_recycle_item, parent, false);
            holder = new GroupMoneyTitleViewHolder(view);
            return  holder;

        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupMoneyTitleViewHolder holder, int position) {

        showLayoutByType(holder, position);
        setTitleData(holder, position);
    }

    private void setTitleData(GroupMoneyTitleViewHolder holder, int position){
        // Skipping a null bean keeps whatever the views already show, so a recycled header is not
        // cleared.
        if(mData == null){
            return;
        }
        // io fills the income field and out fills the expenditure field.
        holder.income.setText(Utils.priceFormat(mData.getIo()));
        holder.expenditure.setText(Utils.priceFormat(mData.getOut()));
    }
    private void showLayoutByType(GroupMoneyTitleViewHolder holder, int postion){


    }
    public void setData(GroupMoneyRecordBean data){
        this.mData = data;
        // Rebinds the single row so the new totals appear.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }



    class GroupMoneyTitleViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.income)
        TextView income;
        @BindView(R.id.expenditure)
        TextView expenditure;

        public GroupMoneyTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
