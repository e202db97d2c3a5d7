/*
 * Shows group-buy goods in a RecyclerView, one hrecyclerview_spell_group_item per entry with
 * picture, name, price and a participant label. With no data it still reports four rows and binds
 * nothing into them. The layout's default content then stands in until an adapter is built with a
 * non-empty list.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;

import java.util.List;

public class HRecyclerViewAdapter extends RecyclerView.Adapter<HRecyclerViewAdapter.HImageHolder> {

    private final Context context;
    private List<HomeBean.DataBean.AssembleVoListBean> data;
    /**
     * With this constructor data stays null, so the adapter shows four unfilled rows.
     */
    public HRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public HRecyclerViewAdapter(Context context,List<HomeBean.DataBean.AssembleVoListBean> data) {
        this.context = context;
        // data must be non-null here because its size is logged.
        Log.d("tag",data.size()+"###");

        this.data = data;

    }

    @Override
    public HImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hrecyclerview_spell_group_item, parent, false);
        return new HImageHolder(view);
    }

    @Override
    public void onBindViewHolder(final HImageHolder holder, int position) {
            // This matches getItemCount. Binding is skipped only in the no-data case, where the
            // four placeholder rows keep whatever the layout holds.
            if(data !=null && data.size() !=0){
             GlideUtils.showNormalImage(TDDApplication.getInstance(),holder.group_image,data.get(position).getPicUrl());
             holder.group_name.setText(data.get(position).getGoodsName());
             // The price is prefixed with a yuan sign as is, without Utils.priceFormat.
             holder.group_price.setText("¥"+data.get(position).getGroupPrice());
             holder.group_num.setText("共"+data.get(position).getGroupPrice()+"人参与");

            }
    }

    @Override
    public int getItemCount() {

        if(data !=null && data.size() !=0){
            return data.size();
        }
        // Four placeholder rows when data is null or empty.
        return 4;

    }

    public class HImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.group_image)  ImageView group_image;
        @BindView(R.id.group_name)   TextView group_name;
        @BindView(R.id.group_price)  TextView group_price;
        @BindView(R.id.group_num)    Button group_num;

        public HImageHolder(View  view) {
            super(view);

            ButterKnife.bind(this,view);
        }

    }

    /**
     * item 的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
