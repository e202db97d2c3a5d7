/*
 * Shows an assemble activity's return-coin tiers as rows of a RecyclerView. setData stores the
 * list and refreshes everything, and getItemCount reads its size. onBindViewHolder turns row 0
 * into a header of fixed labels, while later rows show each tier's member count and two prices
 * formatted by Utils.priceFormatNoUnit. AssembleViewHolder gets its four views through ButterKnife
 * when it is created.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class GoodsDetailAssembleAdapter extends RecyclerView.Adapter<GoodsDetailAssembleAdapter.AssembleViewHolder> {
    private List<GoodsDetailBean.DataBean.AssembleActivityReturnCoinListBean> mData;
    private Context mContext;

    public GoodsDetailAssembleAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public AssembleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gooddetail_assemble_content, parent, false);
        return new AssembleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssembleViewHolder holder, int position) {
        // The entry at position 0 is fetched, but only its null check matters, since the header
        // branch reads none of its fields; a null item skips binding and leaves the recycled views
        // as they were.
        GoodsDetailBean.DataBean.AssembleActivityReturnCoinListBean item = mData.get(position);
        if (item != null) {
            if (position == 0) {
                holder.assemble_num.setText("团员满人数");
                holder.group_leader_return_price.setText("团长返币数额");
                holder.group_member_return_price.setText("团员返币数额");
                holder.view_line.setVisibility(View.GONE);
            } else {
                holder.assemble_num.setText(item.getCompleteNumber() + "人");
                holder.group_leader_return_price.setText(Utils.priceFormatNoUnit(item.getRegimentalReturnPrice()));
                holder.group_member_return_price.setText(Utils.priceFormatNoUnit(item.getReturnPrice()));
                // Only the last row shows view_line. For example, with 4 entries rows 1 and 2 hide
                // it, row 3 shows it, and the header row hides it too.
                if (position == (mData.size() - 1)) {
                    holder.view_line.setVisibility(View.VISIBLE);
                } else {
                    holder.view_line.setVisibility(View.GONE);
                }
            }
        }


    }



    /**
     * Sizes all but the last character of moneyTxt at 25dp and that last character at 10dp, so for
     * "12元" the digits are large and the unit is small. moneyTxt needs at least one character, or
     * the span indices become negative.
     */
    public Spannable priceFormatBySp(String moneyTxt) {

        SpannableString ss = new SpannableString(moneyTxt);

        AbsoluteSizeSpan span = new AbsoluteSizeSpan(25, true);
        ss.setSpan(span, 0, moneyTxt.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan twoSpan = new AbsoluteSizeSpan(10, true);
        ss.setSpan(twoSpan, moneyTxt.length() - 1, moneyTxt.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return ss;

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<GoodsDetailBean.DataBean.AssembleActivityReturnCoinListBean> mData) {
        // The list itself is kept, not copied, and notifyDataSetChanged rebinds every visible row.
        this.mData = mData;
        notifyDataSetChanged();
    }

    class AssembleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.assemble_num)
        TextView assemble_num;
        @BindView(R.id.group_member_return_price)
        TextView group_member_return_price;
        @BindView(R.id.group_leader_return_price)
        TextView group_leader_return_price;
        @BindView(R.id.view_line)
        View view_line;

        public AssembleViewHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
        }

    }
}
