/*
 * Renders SelectCategoryBean items as selectable tags in a TagFlowLayout2. Each tag view is
 * inflated with its holder stored as the view's tag, and the selection callbacks later read that
 * holder back to switch the title's enabled state and the background drawable. Beans that arrive
 * already flagged as selected are pushed into the layout's selection while their view is built.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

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
import com.selvolor.tuanduoduo.widget.flowlayout.FlowLayout2;
import com.selvolor.tuanduoduo.widget.flowlayout.TagAdapter2;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout2;

import java.util.List;

public class CategoryAdapter extends TagAdapter2<SelectCategoryBean> {
    Context mContext;
    List<SelectCategoryBean> mData;
    /**
     * Serves both as the inflation parent and as the target of the initial selection calls in
     * getView.
     */
    TagFlowLayout2 iv_recycle;

    public CategoryAdapter(List<SelectCategoryBean> list, Context mContext, TagFlowLayout2 iv_recycle) {
        super(list);
        this.mContext = mContext;
        this.iv_recycle = iv_recycle;
        this.mData = list;
    }

    @Override
    public SelectCategoryBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(FlowLayout2 parent, int position, SelectCategoryBean bean) {
        LinearLayout viewobj = (LinearLayout) LayoutInflater.from(mContext).
                inflate(R.layout.search_category_pop_adapter, this.iv_recycle, false);
        CategoryViewHolder holder = new CategoryViewHolder(viewobj);
        // onSelected and unSelected cast this tag back to CategoryViewHolder, so every view this
        // adapter hands out must carry it.
        viewobj.setTag(holder);
        holder.title.setText(bean.getTitle());

        if (bean.isSelectTag()) {
            iv_recycle.setSelectView(position);
            iv_recycle.getAdapter().setSelected(position);
        }

        return viewobj;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        CategoryViewHolder tag = (CategoryViewHolder) view.getTag();
        tag.title.setEnabled(true);
        tag.category_lv.setBackgroundResource(R.drawable.category_background_selected);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        CategoryViewHolder tag = (CategoryViewHolder) view.getTag();
        tag.title.setEnabled(false);
        tag.category_lv.setBackgroundResource(R.drawable.category_background_default);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.category_lv)
        LinearLayout category_lv;

        public CategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
