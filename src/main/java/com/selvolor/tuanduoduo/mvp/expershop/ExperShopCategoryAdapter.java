/*
 * Supplies tag views for a TagFlowLayout of categories, one inflated view per SelectCategoryBean.
 * Each view carries its holder as a tag so the selection callbacks can reach its title and
 * background. Items flagged as selected mark themselves in the flow layout while being built.
 * Selecting a tag enables its title and switches the background to the selected drawable;
 * deselecting reverses both.
 */
package com.selvolor.tuanduoduo.mvp.expershop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.realcase.SelectCategoryBean;
import com.selvolor.tuanduoduo.widget.flowlayout.FlowLayout;
import com.selvolor.tuanduoduo.widget.flowlayout.TagAdapter;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;

import java.util.List;

public class ExperShopCategoryAdapter extends TagAdapter<SelectCategoryBean> {
    Context mContext;
    TagFlowLayout iv_recycle;
    List<SelectCategoryBean> mData;

    public ExperShopCategoryAdapter(List<SelectCategoryBean> datas, Context context, TagFlowLayout iv_recycle) {
        super(datas);
        mContext = context;
        this.iv_recycle = iv_recycle;
        mData = datas;
    }

    @Override
    public SelectCategoryBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(FlowLayout parent, int position, SelectCategoryBean s) {
        // A fresh view is inflated on every call, with the flow layout as the parent for layout
        // params but not attached to it.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.search_category_pop_adapter,
                iv_recycle, false);
        CategoryViewHolder holder = new CategoryViewHolder(layout);
        // Storing the holder on the view is what lets onSelected and unSelected find its fields
        // later via getTag.
        layout.setTag(holder);
        holder.title.setText(s.getTitle());
        // A bean already marked selected is pushed into both the layout and its adapter at the
        // moment its view is created.
        if (s.isSelectTag()) {
            iv_recycle.setSelectView(position);
            iv_recycle.getAdapter().setSelected(position);
        }
        return layout;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // The cast requires that the view came from getView, which set the tag.
        CategoryViewHolder holder = (CategoryViewHolder) view.getTag();
        // The enabled state on the title is used as the selected look; unSelected sets it back to
        // false.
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
