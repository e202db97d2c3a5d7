/*
 * Builds the tag views of a TagFlowLayout from SelectCategoryBean items. Each item inflates a
 * layout that shows its title, and items flagged as selected are marked in the layout and in its
 * adapter. The selected state is shown by enabling the title and unselected by disabling it. The
 * view holder is stored as each view's tag, so onSelected and unSelected need views built by
 * getView.
 */
package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.realcase.SelectCategoryBean;
import com.selvolor.tuanduoduo.widget.flowlayout.FlowLayout;
import com.selvolor.tuanduoduo.widget.flowlayout.TagAdapter;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchCategoryAdapter extends TagAdapter<SelectCategoryBean> {

    Context mContext;
    TagFlowLayout iv_recycle;
    List<SelectCategoryBean> mData;
    public SearchCategoryAdapter(List<SelectCategoryBean> data, Context context, TagFlowLayout recyclerView) {
        super(data);
        mContext = context ;
        this.iv_recycle = recyclerView;
        mData = data;
        notifyDataChanged();
    }

    @Override
    public SelectCategoryBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(FlowLayout parent, int position, SelectCategoryBean item) {
        // Inflates against the layout given to the constructor rather than the parent argument,
        // without attaching it; every call builds a fresh view and holder.
        View convertView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.search_pop_adapter, iv_recycle, false);
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(convertView);
        convertView.setTag(categoryViewHolder);
        categoryViewHolder.title.setText(item.getTitle());
        if (item.isSelectTag()){
            // Both the layout and its adapter are told, so items whose isSelectTag is true show as
            // selected when first built.
            iv_recycle.setSelectView(position);
            iv_recycle.getAdapter().setSelected(position);
        }
        return convertView;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // The tag cast fails for any view not made by getView.
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) view.getTag();
        categoryViewHolder.title.setEnabled(true);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) view.getTag();
        // Disabling the title mirrors onSelected, which enables it.
        categoryViewHolder.title.setEnabled(false);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout category_lv;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // Fills title and category_lv through the matching generated binding class.
            ButterKnife.bind(this, itemView);

        }
    }
}
