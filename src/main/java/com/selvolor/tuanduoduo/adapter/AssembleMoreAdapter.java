/*
 * RecyclerView adapter for a list of other group-buy offers. Each ListBean row shows a picture,
 * the goods name and the group price, plus an optional struck-through original price, discount
 * label and cash-back label. A tap opens the goods detail through Utils.startGoodsDetailActivity.
 * Rows live in HImageHolder, whose views ButterKnife binds in its constructor. The adapter keeps
 * the list given to its constructor, and refreshData and loadMoreData change that same list, so
 * the caller's list and the shown rows are one object.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.goodsdetail.MoreAssembleBean.DataBean.ListBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class AssembleMoreAdapter extends RecyclerView.Adapter<AssembleMoreAdapter.HImageHolder> {

    private Context context;
    /**
     * Shared with the caller: refreshData and loadMoreData change this instance instead of
     * replacing it.
     */
    List<ListBean> list;

    public AssembleMoreAdapter(Context context, List<ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public HImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the RecyclerView as parent and attachToRoot false, so the row gets the
        // parent's layout params without being added to it here.
        View view = LayoutInflater.from(context).inflate(R.layout.assemble_more_item, parent, false);
        HImageHolder hImageHolder = new HImageHolder(view);
        return hImageHolder;
    }

    @Override
    public void onBindViewHolder(final HImageHolder holder, int position) {
        final ListBean listBean = list.get(position);
        holder.name.setText(listBean.getGoodsName());
        // Equal group and counter prices hide the original price. Otherwise it reads "原价" plus the
        // formatted counter price and is struck through.
        if (listBean.getGroupPrice() == listBean.getCounterPrice()) {
            holder.retailPrice.setVisibility(View.GONE);
        } else {
            holder.retailPrice.setVisibility(View.VISIBLE);
            String msg = "原价";
            holder.retailPrice.setText(msg + Utils.priceFormat(listBean.getCounterPrice()));
            holder.retailPrice.getPaint().setFlags(holder.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中割線
        }
        // Images load through the application instance, not the adapter's context.
        GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.imageview, listBean.getPicUrl());
        // The specification label is hidden on every row.
        holder.assemble_specifications.setVisibility(View.GONE);
        // A null or empty discount name hides the label; the setText further down still runs with
        // that same value.
        if (listBean.getRegimentalDiscountNameView() == null || "".equals(listBean.getRegimentalDiscountNameView())) {
            holder.assemble_juris.setVisibility(View.GONE);
        } else {
            holder.assemble_juris.setVisibility(View.VISIBLE);
        }
        // The cash-back label's visibility depends only on returnCash being zero, while its text
        // comes from returnPrice, formatted without a unit after "最高返团币".
        if (listBean.getReturnCash() == 0) {
            holder.assemble_cashback.setVisibility(View.GONE);
        } else {
            holder.assemble_cashback.setVisibility(View.VISIBLE);
        }
        holder.assemble_juris.setText(listBean.getRegimentalDiscountNameView());
        double returnPrice = listBean.getReturnPrice();
        holder.assemble_cashback.setText("最高返团币" + Utils.priceFormatNoUnit(returnPrice));
        holder.counterPrice.setText(Utils.priceFormat(listBean.getGroupPrice()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with the row's goods id and its own id.
                Utils.startGoodsDetailActivity(context, listBean.getGoodsId(), listBean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The fields are package-visible so the binding class in this package can assign them.
     */
    public class HImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview)
        ImageView imageview;

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.counterPrice)
        TextView counterPrice;
        @BindView(R.id.retailPrice)
        TextView retailPrice;
        @BindView(R.id.assemble_btn)
        TextView assemble_btn;

        @BindView(R.id.assemble_specifications)
        TextView assemble_specifications;
        @BindView(R.id.assemble_juris)
        TextView assemble_juris;
        @BindView(R.id.assemble_cashback)
        TextView assemble_cashback;

        public HImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the rows: clears the adapter's list, copies in the new items and redraws
     * everything.
     */
    public void refreshData(List<ListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the current rows; notifyDataSetChanged rebinds every row, not only the
     * added ones.
     */
    public void loadMoreData(List<ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

}
