/*
 * Supplies a RecyclerView with group-buy goods from a CategoryWoodyCustomBean fence list. Each row
 * shows the picture, name, group price and member quantity, and a tap opens the goods detail
 * screen through Utils.startGoodsDetailActivity. The list reference is set only in the constructor
 * and there is no setter, so the items shown change only if that same list object is modified and
 * the adapter is notified.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.category.CategoryWoodyCustomBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class CategoryHRecyclerViewAdapter extends RecyclerView.Adapter<CategoryHRecyclerViewAdapter.HImageHolder> {
    private final Context context;
    /**
     * Held by reference from the constructor and may be null, which getItemCount reports as zero
     * rows.
     */
    List<CategoryWoodyCustomBean.DataBean.FenceListBean.AssembleGoodsListBean> fenceGoodsListBeanList;

    public CategoryHRecyclerViewAdapter(Context context, List<CategoryWoodyCustomBean.DataBean.FenceListBean.AssembleGoodsListBean> fenceGoodsListBeanList) {
            this.context=context;
            this.fenceGoodsListBeanList=fenceGoodsListBeanList;
    }

    @Override
    public HImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.hrecyclerview_spell_group_item, parent, false);
        return new HImageHolder(view);
    }

    @Override
    public void onBindViewHolder(HImageHolder holder, int position) {
        // With a null or empty list getItemCount returns 0, so no positions exist; this guard only
        // stops get from being called on an empty list.
        if (fenceGoodsListBeanList==null||fenceGoodsListBeanList.size()==0){
            return;
        }
        final CategoryWoodyCustomBean.DataBean.FenceListBean.AssembleGoodsListBean assembleGoodsListBean= fenceGoodsListBeanList.get(position);
        GlideUtils.showNormalImage(context,holder.group_image,assembleGoodsListBean.getPicUrl());
        holder.group_name.setText(assembleGoodsListBean.getName());
        // The group price, not a retail price, is what Utils.priceFormat formats for this row.
        holder.group_price.setText(Utils.priceFormat(assembleGoodsListBean.getGroupPrice()));
        holder.group_num.setText(Utils.getMemberQauantity(assembleGoodsListBean.getMemberQauantity()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same item id is passed as both id arguments.
                Utils.startGoodsDetailActivity(context, assembleGoodsListBean.getId(), assembleGoodsListBean.getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        if (fenceGoodsListBeanList == null) return 0;
        return fenceGoodsListBeanList.size();
    }

    public class HImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_image)
        ImageView group_image;
        @BindView(R.id.group_name)
        TextView group_name;
        @BindView(R.id.group_price)
        TextView group_price;
        /**
         * Declared as Button to match the type the binding class looks up for group_num.
         */
        @BindView(R.id.group_num)
        Button group_num;


        public HImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
