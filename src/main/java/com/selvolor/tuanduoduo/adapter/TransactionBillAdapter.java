package com.selvolor.tuanduoduo.adapter;

import android.content.Context;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.Bill;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

/**
 * One row per group-coin bill line: what it was for, when, the signed amount and the balance after
 * it.
 */
public class TransactionBillAdapter extends SimpleAdapter<Bill.DataBean.ListBean> {

    public TransactionBillAdapter(Context context, List<Bill.DataBean.ListBean> datas) {
        super(context, R.layout.transaction_bill_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bill.DataBean.ListBean item, int position) {
        holder.getTextView(R.id.state).setText(item.getTypeView());
        holder.getTextView(R.id.date).setText(item.getAddTime());
        // io 1 is money coming in, anything else money going out.
        String sign = item.getIo() == 1 ? "+" : "-";
        holder.getTextView(R.id.money).setText(sign + Utils.priceFormatNoUnit(item.getAmount()));
        holder.getTextView(R.id.balance).setText(Utils.priceFormatNoUnit(item.getBalance()));
    }
}
