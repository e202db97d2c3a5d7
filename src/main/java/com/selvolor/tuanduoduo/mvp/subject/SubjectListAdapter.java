/*
 * Renders a paged product grid in a vlayout DelegateAdapter, using the GridLayoutHelper supplied
 * by the caller. setData replaces the list from a category response, and addData appends the next
 * page to it; both trigger a full rebind, and getItemCount follows the list size. Each bound cell
 * loads the picture, name and prices, shows a cashback label for "assemble" goods, and opens the
 * goods detail screen when tapped. View type 6 links getItemViewType and onCreateViewHolder.
 */
package com.selvolor.tuanduoduo.mvp.subject;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.LabelChangeView;
import com.selvolor.tuanduoduo.widget.ShadowLayoutView;

import java.util.List;

public class SubjectListAdapter extends DelegateAdapter.Adapter<SubjectListAdapter.SubjectListViewHolder> {

    private GridLayoutHelper linearHelper;
    private Context mContext;
    private List<CategoryCompreBean.DataBean.ListBean> mData;

    public SubjectListAdapter(Context mContext, GridLayoutHelper linearHelper) {
        this.mContext = mContext;
        this.linearHelper = linearHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    @Override
    public SubjectListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 6) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_subject_product, parent, false);
            return new SubjectListViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(SubjectListViewHolder holder, final int position) {
        if (mData == null) {
            return;
        }
        String picurl = mData.get(position).getPicUrl();
        CategoryCompreBean.DataBean.ListBean itemData = mData.get(position);
        GlideUtils.showNormalImage(mContext, holder.goodsPic, picurl);
        holder.tvGoodsContent.setText(mData.get(position).getName());
        // Despite its name, tvCounterPrice receives the retail price here, formatted by
        // priceFormatBySp; tvRetailPrice below receives the counter price.
        holder.tvCounterPrice.setText(Utils.priceFormatBySp(mData.get(position).getRetailPrice()));

        // 如果市场价与零售价相等，则不显示市场价
        if (itemData.getCounterPrice() == itemData.getRetailPrice()) {
            holder.tvRetailPrice.setVisibility(View.GONE);
        } else {
            holder.tvRetailPrice.setVisibility(View.VISIBLE);
            holder.tvRetailPrice.setText(Utils.priceFormat(itemData.getCounterPrice()));
            // 设置中划线
            holder.tvRetailPrice.getPaint().setFlags(holder.tvRetailPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The label is visible only when the goods type is "assemble" and returnCash is non-zero.
        // INVISIBLE rather than GONE keeps the label's space in the cell. Visibility depends on
        // returnCash, but the text shows returnPrice; for example, returnCash 1 with returnPrice 5
        // shows the label with 5 formatted without a unit.
        if (mData.get(position).getGoodsTypeInfo() != null) {
            CategoryCompreBean.DataBean.GoodsTypeInfo data = mData.get(position).getGoodsTypeInfo();
            if ("assemble".equals(data.getGoodsType())) {
                int returnCash = data.getReturnCash();
                double returnPrice = data.getReturnPrice();
                if (returnCash == 0) {
                    holder.labView.setVisibility(View.INVISIBLE);
                } else {
                    holder.labView.setVisibility(View.VISIBLE);
                    holder.labView.setText(String.format("下单返团币%s", Utils.priceFormatNoUnit(returnPrice)));
                }
            } else {
                holder.labView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.labView.setVisibility(View.INVISIBLE);
        }
        holder.llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到商品详情
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId", mData.get(position).getId() + "");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is 0 until setData supplies a list, so no cells are bound before then.
        return mData == null ? 0 : mData.size();
    }

    /**
     * data must be non-null, since getList is called on it. The old list is cleared in place
     * before the new one is swapped in, so any other holder of that old list sees it emptied.
     */
    public void setData(CategoryCompreBean.DataBean data) {
        List<CategoryCompreBean.DataBean.ListBean> mDatas = data.getList();
        if (mData != null) {
            mData.clear();
        }
        mData = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list. If setData has not run yet, nothing is appended, but a rebind
     * still happens.
     */
    public void addData(CategoryCompreBean.DataBean data) {
        List<CategoryCompreBean.DataBean.ListBean> mDatas = data.getList();
        if (mData != null) {
            mData.addAll(mDatas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 6;
    }

    class SubjectListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goodsPic)
        ImageView goodsPic;
        @BindView(R.id.tv_GoodsContent)
        TextView tvGoodsContent;
        @BindView(R.id.lab_view)
        LabelChangeView labView;
        @BindView(R.id.tv_counterPrice)
        TextView tvCounterPrice;
        @BindView(R.id.tv_retailPrice)
        TextView tvRetailPrice;
        @BindView(R.id.bannerContainer)
        ShadowLayoutView bannerContainer;
        @BindView(R.id.ll_goods)
        LinearLayout llGoods;

        public SubjectListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
