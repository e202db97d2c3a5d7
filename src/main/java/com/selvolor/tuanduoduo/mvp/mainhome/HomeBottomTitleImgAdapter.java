/*
 * Supplies a one-row vlayout section that inflates a fixed image layout under the linear helper
 * given by the caller; binding puts no data into it. The row always reports type 12, the only type
 * onCreateViewHolder inflates, and any other type yields a null holder.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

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

public class HomeBottomTitleImgAdapter extends DelegateAdapter.Adapter<HomeBottomTitleImgAdapter.BottomTitleViewHolder> {

    private Context mContext;

    private LinearLayoutHelper linearHelper;
    private int colorRed = 0;
    private int colorGray = 0;

    public HomeBottomTitleImgAdapter(Context context, LinearLayoutHelper linearLayoutHelper) {
        mContext = context;
        linearHelper = linearLayoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    @Override
    public BottomTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 12: bottom title image
        if (viewType == 12) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_bottom_title_img_grid_item, parent, false);
            return new BottomTitleViewHolder(view);
        }
        return null;
    }


    /**
     * Nothing is bound because the holder has no fields to fill.
     */
    @Override
    public void onBindViewHolder(final BottomTitleViewHolder holder, int position) {

    }


    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 12;
    }

    class BottomTitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * The holder declares no view fields, so ButterKnife.bind has nothing to assign here.
         */
        public BottomTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
