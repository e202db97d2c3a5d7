/*
 * Supplies the tag views for a TagFlowLayout of category choices. Each view is inflated from
 * search_category_pop_adapter and wrapped in a CategoryViewHolder stored as the view's tag.
 * onSelected and unSelected read that tag back to switch the title's enabled state and the
 * background drawable, so every view they receive must have come from getView. Items whose
 * selectTag is true are marked selected as their views are built.
 */
package com.selvolor.tuanduoduo.mvp.realcase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.flowlayout.FlowLayout;
import com.selvolor.tuanduoduo.widget.flowlayout.TagAdapter;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;

import java.util.List;

public class RealCaseCategoryAdapter extends TagAdapter<SelectCategoryBean> {
    Context mContext;

    public RealCaseCategoryAdapter(List<SelectCategoryBean> mData, Context mContext, TagFlowLayout iv_recycle) {
        super(mData);
        this.mContext = mContext;
        this.iv_recycle = iv_recycle;
        this.mData = mData;
    }

    /**
     * The hosting flow layout, used as the inflate parent and to register preselected items.
     */
    TagFlowLayout iv_recycle;
    List<SelectCategoryBean> mData;

    @Override
    public SelectCategoryBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(FlowLayout parent, final int position, SelectCategoryBean data) {
        // Inflated against iv_recycle without attaching it, so the layout params match the flow
        // layout while adding the view is left to the flow layout itself.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.search_category_pop_adapter, iv_recycle, false);
        CategoryViewHolder holder = new CategoryViewHolder(linearLayout);
        linearLayout.setTag(holder);

        holder.title.setText(data.getTitle());
        // A preselected item is registered both with the flow layout and with the adapter that
        // layout returns.
        if (data.isSelectTag()) {
            iv_recycle.setSelectView(position);
            iv_recycle.getAdapter().setSelected(position);
        }
        return linearLayout;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        CategoryViewHolder holder = (CategoryViewHolder) view.getTag();
        holder.title.setEnabled(true);
        holder.category_lv.setBackgroundResource(R.drawable.category_background_selected);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        CategoryViewHolder holder = (CategoryViewHolder) view.getTag();
        holder.title.setEnabled(false);
        holder.category_lv.setBackgroundResource(R.drawable.category_background_default);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout category_lv;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
