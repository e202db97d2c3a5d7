/*
 * Shows the group-buy rules of a goods item, one row per AssembleVoBean. Each row gives the group
 * size and the counter and group prices. It adds up to three optional sections, for cash back,
 * leader return and leader price, each shown only when its value calls for it. Prices go through
 * Utils.priceFormat or priceFormatNoUnit, except the leader return amount.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.view.View;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailBean.DataBean.AssembleVoBean;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class AssembleRuleAdapter extends SimpleAdapter<AssembleVoBean> {

    private AddressLisneter lisneter;

    public interface AddressLisneter {
        void clickDelAddress(AssembleVoBean item, int position);

        void setDefault(AssembleVoBean item);
    }

    public AssembleRuleAdapter(Context context, List<AssembleVoBean> datas) {
        super(context, R.layout.assemble_rule_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final AssembleVoBean bean, final int position) {
        // Group size followed by "人团", so a completeNumber of 3 shows "3人团".
        holder.getTextView(R.id.name).setText(bean.getCompleteNumber() + "人团");
        holder.getTextView(R.id.original_price).setText("原价：" + Utils.priceFormat(bean.getCounterPrice()));
        holder.getTextView(R.id.group_price).setText("团购价：" + Utils.priceFormat(bean.getGroupPrice()));
        // Cash back appears only when returnCash is exactly 1; any other value hides both the
        // amount and its caption. The amount uses priceFormatNoUnit followed by "团币".
        if (bean.getReturnCash() == 1) {
            holder.getTextView(R.id.retun_price).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.retun_price_tv).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.retun_price).setText(Utils.priceFormatNoUnit(bean.getReturnPrice()) + "团币");
        } else {
            holder.getTextView(R.id.retun_price).setVisibility(View.GONE);
            holder.getTextView(R.id.retun_price_tv).setVisibility(View.GONE);
        }

        // The leader return amount is printed as its raw value followed by "元", not through
        // priceFormat. A value of 0 hides both the title and the amount.
        if (bean.getRegimentalReturnPrice() == 0) {
            holder.getTextView(R.id.regimental_return_title).setVisibility(View.GONE);
            holder.getTextView(R.id.regimental_return_price).setVisibility(View.GONE);
        } else {
            holder.getTextView(R.id.regimental_return_title).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.regimental_return_price).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.regimental_return_price).setText(bean.getRegimentalReturnPrice() + "元");
        }


        // A leader price of 0 hides its title, amount and description together; otherwise the
        // amount goes through priceFormat.
        if (bean.getRegimentalPrice() == 0) {
            holder.getTextView(R.id.regimental_title).setVisibility(View.GONE);
            holder.getTextView(R.id.regimental_price).setVisibility(View.GONE);
            holder.getTextView(R.id.regimental_context).setVisibility(View.GONE);
        } else {
            holder.getTextView(R.id.regimental_title).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.regimental_price).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.regimental_context).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.regimental_price).setText(Utils.priceFormat(bean.getRegimentalPrice()));
        }
    }
}
