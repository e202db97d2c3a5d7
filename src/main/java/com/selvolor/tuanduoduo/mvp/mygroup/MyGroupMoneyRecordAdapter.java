/*
 * Renders bill records as rows in a vlayout DelegateAdapter, one row per entry of the list given
 * to setData. Each bind writes the status text, time, signed amount and balance, then sets up the
 * order line by record type. Type 8 shows the cashout number with its status, and types 3, 4, 6
 * and 7 show a highlighted order number that opens OrderDetailActivity when tapped. Every other
 * type hides the line. Any exception while binding is caught and printed, which can leave a row
 * partly filled.
 */
package com.selvolor.tuanduoduo.mvp.mygroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.OrderDetailActivity;
import com.selvolor.tuanduoduo.R;

import java.util.List;

public class MyGroupMoneyRecordAdapter extends DelegateAdapter.Adapter<MyGroupMoneyRecordAdapter.MoneyRecordViewHolder> {

    private Context mContext;
    private LinearLayoutHelper mHelper;
    /**
     * Null until setData runs, and getItemCount then reports 0.
     */
    private List<GroupMoneyRecordBean.DataBean.ListBean> mData;

    public MyGroupMoneyRecordAdapter(Context mContext, LinearLayoutHelper mHelper) {
        this.mContext = mContext;
        this.mHelper = mHelper;
    }


    @Override
    public MoneyRecordViewHolder onCreateViewHolder(ViewGroup  parent, int viewType) {
        View view;
        // Every row, whatever its view type, inflates the same item layout.
        view = LayoutInflater.from(mContext).inflate(R.layout.my_group_money_record_recycle_item, parent, false);
        return  new MoneyRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoneyRecordViewHolder holder, int position) {


        try{
            // Declared final so the order click listener below captures this row's bean and not a
            // later one.
            final GroupMoneyRecordBean.DataBean.ListBean  listBean = mData.get(position);
            if(listBean != null){
                //状态
                holder.state.setText(listBean.getTypeView());
                //日期
                holder.date.setText(listBean.getAddTime());
                //金额
                if(listBean.getIo() == 1){
                    // An io of 1 gets a plus sign and any other io gets a minus, so an amount of
                    // 12.5 shows as +12.5 when io is 1 and as -12.5 otherwise.
                    String money = "+"+listBean.getAmount();
                    holder.money.setText(money);
                }else {
                    String money = "-"+listBean.getAmount();
                    holder.money.setText(money);
                }
                //余额
                holder.balance.setText(listBean.getBalance() + "");

                //显示单号
                holder.order.setOnClickListener(null);
                // Holders are recycled, so the order listener was cleared just above; without that
                // step, a row that is not an order type could keep a listener that opens an
                // earlier row's order.
                if(listBean.getType() == 8){
                    //更新状态
                    holder.order.setVisibility(View.VISIBLE);
                    if(listBean.getGroupcoinCashout() != null){
                        // Type 8 text is the my_group_number string, the cashout id, two spaces
                        // and the cashout status label; without a cashout object the status part
                        // is left off.
                        String status = mContext.getResources().getString(R.string.my_group_number) + listBean.getCashoutId() + "  " + listBean.getGroupcoinCashout().getAppStatusView();
                        holder.order.setText(status);
                    }else {
                        String status = mContext.getResources().getString(R.string.my_group_number) + listBean.getCashoutId();
                        holder.order.setText(status);
                    }
                }else if(listBean.getType() == 3 || listBean.getType() == 4 || listBean.getType() == 6 || listBean.getType() == 7){
                    //显示订单号
                    holder.order.setVisibility(View.VISIBLE);
                    showOrderNum(listBean.getOrderSn(), holder.order);

                    holder.order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //启动订单详情
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            // The order id is read at tap time from the bean captured at bind
                            // time.
                            intent.putExtra("orderId", listBean.getOrderId());
                            mContext.startActivity(intent);
                        }
                    });
                }else {
                    //隐藏订单
                    holder.order.setVisibility(View.GONE);
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 显示订单号(订单号变色)
     * @param num
     * @param order
     */
    public void showOrderNum(String num, TextView order){
        String myGrop = mContext.getResources().getString(R.string.my_group_order);
        String text = myGrop  + num;

        SpannableString spannableString = new SpannableString(text);
        // The colored span starts at index 5, so it covers exactly the number only when the
        // my_group_order text is five characters long; with such a prefix and num "A1234", the
        // text is ten characters and indices 5 to 9 are colored.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA451")), 5, num.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        order.setText(spannableString);

    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows.
        if(mData == null || mData.size() <= 0){
            return 0;
        }
        return mData.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    public  void setData(List<GroupMoneyRecordBean.DataBean.ListBean> data){
        this.mData = data;
        // The list reference is stored as given, and every row is rebound.
        notifyDataSetChanged();
    }


    class MoneyRecordViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.state)
        TextView state; //状态
        @BindView(R.id.order)
        TextView order; //订单号
        @BindView(R.id.date)
        TextView date; //日期
        @BindView(R.id.money)
        TextView money; //金额
        @BindView(R.id.balance)
        TextView balance; //余额
        public MoneyRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
