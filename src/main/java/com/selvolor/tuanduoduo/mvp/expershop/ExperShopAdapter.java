/*
 * Shows a list of shop entries in a RecyclerView, inflating one row layout per holder and filling
 * it from the bean at each position. Data arrives through setData, which swaps the list and
 * redraws everything. A click on a row hands that row's bean to the optional listener. showNum
 * builds the booking count text with only the number colored.
 */
package com.selvolor.tuanduoduo.mvp.expershop;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class ExperShopAdapter extends RecyclerView.Adapter<ExperShopAdapter.ExperViewHolder> {
    private Context mContext;
    private List<ExperShopBean.DataBean.ListBean> mData;
    private OnItemReceiveLinster onItemReceiveLinster;

    public ExperShopAdapter(Context mContext) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public ExperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent but attach set to false lets the row take its layout params from
        // the RecyclerView while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_real_case, parent, false);
        return new ExperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExperViewHolder holder, final int position) {
        ExperShopBean.DataBean.ListBean listBean = mData.get(position);
        if (listBean != null) {
            GlideUtils.showNormalImage(TDDApplication.getInstance(),holder.real_img, listBean.getPicUrl());
            holder.name.setText(listBean.getTitle());
            holder.content.setText(listBean.getInfo());
            holder.data_see.setText(Utils.formatLookNum(Utils.TYPE_LOOK, listBean.getLookNum()));
            showNum(Utils.formatLookNum(Utils.TYPE_BOOK, listBean.getBookNum()),holder.order_num);
            // Holders are recycled, so each tag's visibility is set on every bind; otherwise a row
            // could keep a tag shown for an earlier item.
            if (!TextUtils.isEmpty(listBean.getAreaName())) {
                holder.tab1.setText(listBean.getCityName() + listBean.getAreaName());
                holder.tab1.setVisibility(View.VISIBLE);
            } else {
                holder.tab1.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(listBean.getCaseStyle())) {
                holder.tab2.setText(listBean.getCaseStyle());
                holder.tab2.setVisibility(View.VISIBLE);
            } else {
                holder.tab2.setVisibility(View.GONE);
            }
            // The third tag is hidden for every item.
            holder.tab3.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemReceiveLinster!=null){
                        // Nothing happens on click when no listener has been set.
                        onItemReceiveLinster.onReceive(mData.get(position));
                    }
                }
            });
        }
    }
    /**
     * The span covers exactly the inserted number: the prefix is three characters, so for str "12"
     * the text is the prefix, then "12", then the suffix, and indices 3 to 5 are colored.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge outside the color.
     */
    public void showNum(String str,TextView textView){
        String text="已预约"+str+"人";
        SpannableString builder = new SpannableString(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF1111"));
        builder.setSpan(redSpan, 3, str.length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    public void setOnItemReceiveLinster(OnItemReceiveLinster onItemReceiveLinster){
        this.onItemReceiveLinster=onItemReceiveLinster;
    }

    public interface OnItemReceiveLinster{
        void onReceive(ExperShopBean.DataBean.ListBean listBean);
    }

    /**
     * A null list counts as empty, so the RecyclerView never asks to bind a row before setData
     * supplies data.
     */
    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    /**
     * The passed list is kept by reference, not copied; notifyDataSetChanged rebinds all visible
     * rows rather than animating individual changes.
     */
    public void setData(List<ExperShopBean.DataBean.ListBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated ExperViewHolder binding
     * class, which throws if any id is missing.
     */
    class ExperViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_num)
        TextView order_num;
        @BindView(R.id.data_see)
        TextView data_see;
        @BindView(R.id.tab3)
        TextView tab3;
        @BindView(R.id.tab2)
        TextView tab2;
        @BindView(R.id.tab1)
        TextView tab1;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.real_img)
        ImageView real_img;

        public ExperViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
