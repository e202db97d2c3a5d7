/*
 * Supplies a single placeholder row to a vlayout DelegateAdapter by inflating nodata_main and
 * always setting its image to the bill_normal icon. Item count and view type are both fixed at 1,
 * so this adapter contributes exactly one row wherever the supplied LinearLayoutHelper places it.
 */
package com.selvolor.tuanduoduo.mvp.mygroup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;

public class MyGroupMoneyNoDataAdapter extends DelegateAdapter.Adapter<MyGroupMoneyNoDataAdapter.GroupMoneyNoDataViewHolder>
{
    private Context mContext;
    private LinearLayoutHelper mHelper;
    GroupMoneyNoDataViewHolder holder = null;
    /**
     * The helper is returned unchanged from onCreateLayoutHelper, so the caller's instance
     * controls where and how this row is laid out.
     */
    public MyGroupMoneyNoDataAdapter(Context mContext,  LinearLayoutHelper mHelper) {
        this.mContext = mContext;
        this.mHelper = mHelper;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public GroupMoneyNoDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType reports 1 for every position; any other type falls through to a null
        // return.
        if (viewType == 1) {
            View view;
            view = LayoutInflater.from(mContext).inflate(R.layout.nodata_main, parent, false);
            holder = new GroupMoneyNoDataViewHolder(view);
            return  holder;

        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupMoneyNoDataViewHolder holder, int position) {

        //设置图标UI
        holder.iv_nodata_image.setImageResource(R.mipmap.bill_normal);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    class GroupMoneyNoDataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_nodata_image)
        ImageView iv_nodata_image;//空的图片
        /**
         * ButterKnife.bind fills iv_nodata_image through
         * MyGroupMoneyNoDataAdapter$GroupMoneyNoDataViewHolder_ViewBinding, which throws if that
         * view is absent.
         */
        public GroupMoneyNoDataViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
