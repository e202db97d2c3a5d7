/*
 * Shows a goods item's attribute list in a RecyclerView, one row per attribute record with its
 * name and value in two text views. Rows are inflated from adapter_goodsdetail_param and bound by
 * position straight from the list given to the constructor.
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

public class GoodsDetailParamAdapter extends RecyclerView.Adapter<GoodsDetailParamAdapter.HImageHolder> {
    private final Context context;
    private CategoryHRecyclerViewAdapter.OnItemClickListener onItemClickListener;
    /**
     * The constructor stores the caller's list reference, so changes to that list show only after
     * RecyclerView is notified. getItemCount reads its size directly.
     */
    List<GoodsDetailBean.DataBean.AttributeBean> attributeBeanList;

    public GoodsDetailParamAdapter(Context context, List<GoodsDetailBean.DataBean.AttributeBean> operateBeanList) {
        this.context = context;
        this.attributeBeanList = operateBeanList;
    }


    @Override
    public HImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row its RecyclerView layout params
        // without adding it to the parent. RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_goodsdetail_param, viewGroup, false);
        return new HImageHolder(view);
    }

    @Override
    public void onBindViewHolder(HImageHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, so get(position) is in
        // range whenever the list is non-empty.
        if (attributeBeanList != null && attributeBeanList.size() != 0) {
            GoodsDetailBean.DataBean.AttributeBean datab = attributeBeanList.get(position);
            holder.iv_title.setText(datab.getAttribute());
            holder.iv_content.setText(datab.getValue());
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size. The list must be non-null by the time RecyclerView
        // queries the count.
        return attributeBeanList.size();
    }

    /**
     * The holder looks up the two text views once per inflated row, so rebinding a recycled row
     * does not search its view tree again.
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
