/*
 * Binds each prize's name and time into a my_prize_recycle_item row and picks the state button's
 * background from the prize status. Presses on that button are passed, together with the prize
 * bean, to a listener set through setOnBtnClickListener. If no listener is set, presses do
 * nothing.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.Prize;

import java.util.List;

public class MyPrizeAdapter extends SimpleAdapter<Prize.DataBean> implements BaseAdapter.OnItemClickListener {

    public MyPrizeAdapter(Context context, List<Prize.DataBean> data) {
        super(context, R.layout.my_prize_recycle_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Prize.DataBean item, int position) {
        holder.getTextView(R.id.name).setText(item.getPrizesName());
        holder.getTextView(R.id.time).setText(item.getPrizesTime());

        Button button = holder.getButton(R.id.state);
        // Statuses 1 and 2 each set a background; any other value leaves the button with whatever
        // background it already had, including one from a recycled row.
        switch (item.getPrizesStatus()) {
            case 1:
                button.setBackgroundResource(R.mipmap.draw_normal);
                break;
            case 2:
                button.setBackgroundResource(R.mipmap.draw_selected);
                break;
            default:
                break;
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, so a listener set after the row was bound still
                // receives presses.
                if (onBtnClickListener != null) {
                    onBtnClickListener.onBtnClick(item);
                }
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    public interface OnBtnClickListener {
        void onBtnClick(Prize.DataBean dataBean);
    }

    private OnBtnClickListener onBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
