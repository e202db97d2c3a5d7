/*
 * Supplies the tag views for a TagFlowLayout of SelectRecordBean items, each shown as an inflated
 * category layout titled from its bean. getView builds the view and stores a holder as its tag.
 * onSelected and unSelected read that tag back to switch the title's enabled state and the
 * background drawable. Beans flagged as selected are marked selected on the layout and on its
 * adapter while their views are built.
 */
package com.selvolor.tuanduoduo.mvp.mygroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.flowlayout.FlowLayout;
import com.selvolor.tuanduoduo.widget.flowlayout.TagAdapter;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;

import java.util.List;

public class GroupMoneyCategoryAdapter extends TagAdapter<SelectRecordBean>{

    Context mContext;
    List<SelectRecordBean> mData;
    TagFlowLayout iv_recycle;
    public GroupMoneyCategoryAdapter( List<SelectRecordBean> mData,Context mContext,TagFlowLayout iv_recycle) {
        super(mData);
        this.mContext=mContext;
        this.iv_recycle=iv_recycle;
        this.mData=mData;
    }

    @Override
    public SelectRecordBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(FlowLayout parent, int position, SelectRecordBean t) {
        // Passing iv_recycle with attachToRoot false gives the view layout params from the flow
        // layout without adding it, leaving the flow layout to add it itself.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.search_category_pop_adapter, iv_recycle, false);
        GroupMoneyCategoryAdapter.CategoryViewHolder categoryViewHolder = new GroupMoneyCategoryAdapter.CategoryViewHolder(inflate);
        // onSelected and unSelected cast view.getTag() to reach the holder, so every view returned
        // here must carry it.
        inflate.setTag(categoryViewHolder);
        categoryViewHolder.title.setText(t.getTitle());
        // For example, a bean at position 2 with selectTag true marks position 2 selected on both
        // the layout and its adapter when its view is built.
        if (t.isSelectTag()){
            iv_recycle.setSelectView(position);
            iv_recycle.getAdapter().setSelected(position);
        }
        return inflate;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        GroupMoneyCategoryAdapter.CategoryViewHolder holder = (GroupMoneyCategoryAdapter.CategoryViewHolder) view.getTag();
        // An enabled title together with the selected background is the selected look; unSelected
        // reverses both.
        holder.title.setEnabled(true);
        holder.category_lv.setBackgroundResource(R.drawable.category_background_selected);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        GroupMoneyCategoryAdapter.CategoryViewHolder holder = (GroupMoneyCategoryAdapter.CategoryViewHolder) view.getTag();
        holder.title.setEnabled(false);
        holder.category_lv.setBackgroundResource(R.drawable.category_background_default);
    }

    /**
     * Holds the title and background layout of one tag view; the constructor fills both fields
     * through ButterKnife.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.category_lv)
        LinearLayout category_lv;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
