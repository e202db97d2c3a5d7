/*
 * Lists numbered rule lines in a RecyclerView, driven by a list of coupon beans. setData keeps the
 * list and refreshes all rows, and getItemCount follows its size. onBindViewHolder writes one line
 * per non-null entry into the holder's TextView, which ButterKnife binds in the holder's
 * constructor.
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

import java.util.List;

public class GoodsDetailAssembleRuleAdapter extends RecyclerView.Adapter<GoodsDetailAssembleRuleAdapter.AssembleRuleViewHolder> {
    private List<GoodsDetailBean.DataBean.CouponListBean> mData;
    private Context mContext;

    public GoodsDetailAssembleRuleAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public AssembleRuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gooddetail_assemble_rule, parent, false);
        return new AssembleRuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssembleRuleViewHolder holder, int position) {
        GoodsDetailBean.DataBean.CouponListBean item = mData.get(position);
        if (item != null) {
            // Both branches write the same fixed text, prefixed by the 1-based index. position+1
            // is summed as an int before string concatenation, so position 2 gives "3、" followed
            // by the text. The bean's fields are not read.
            if (position == 0) {
                holder.assemble_rule_tv.setText(position+1+"、上岛咖啡建档立卡富家大室快递费就打开了设计费老实交代发了多少会计法是了解对方克雷登斯");
            }else {
                holder.assemble_rule_tv.setText(position+1+"、上岛咖啡建档立卡富家大室快递费就打开了设计费老实交代发了多少会计法是了解对方克雷登斯");

            }
        }
    }


    /**
     * Same sizing as the other adapters' priceFormatBySp: 25dp for all but the last character and
     * 10dp for the last. moneyTxt needs at least one character.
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
        // Zero rows until setData supplies a non-null list.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<GoodsDetailBean.DataBean.CouponListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    class AssembleRuleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.assemble_rule_tv)
        TextView assemble_rule_tv;

        public AssembleRuleViewHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
        }

    }

}
