/*
 * RecyclerView adapter that shows one row per prize: its name, its time and a state button whose
 * background follows prizesStatus. The activity supplies the list through setData and a click
 * listener through setOnBtnClickListener. Tapping a row's item view hands that row's DataBean to
 * the listener.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.myprize;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.adapter.MyPrizeAdapter;
import com.selvolor.tuanduoduo.bean.Prize;

import java.util.List;

public class MyPrizesAdapter extends RecyclerView.Adapter<MyPrizesAdapter.MyPrizesViewHolder> {
    /**
     * Null until setData is called; getItemCount then reports 0, so no row is bound.
     */
    private List<Prize.DataBean> mData;
    private Context mContext;
    private MyPrizeAdapter.OnBtnClickListener onBtnClickListener;

    public MyPrizesAdapter(Context context) {
        mContext = context;
    }


    @Override
    public MyPrizesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes parent with attachToRoot false, so the row gets the parent's layout params
        // without being attached twice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_prize_recycle_item, parent, false);
        MyPrizesViewHolder myPrizesViewHolder = new MyPrizesViewHolder(view);
        return myPrizesViewHolder;
    }

    @Override
    public void onBindViewHolder(MyPrizesViewHolder holder, final int position) {
        holder.name.setText(mData.get(position).getPrizesName());
        holder.time.setText(mData.get(position).getPrizesTime());
        int prizesStatus = mData.get(position).getPrizesStatus();
        // 0 restores the background the button had when the row was inflated; 1 and 2 use the
        // draw_normal and draw_selected images. Any other value leaves the current background
        // unchanged.
        switch (prizesStatus) {
            case 0:
                holder.state.setBackgroundDrawable(holder.defaultStateBackground);
                break;
            case 1:
                holder.state.setBackgroundResource(R.mipmap.draw_normal);
                break;
            case 2:
                holder.state.setBackgroundResource(R.mipmap.draw_selected);
                break;
        }

        // A new listener is set on every bind. When clicked, it reads mData at the position
        // captured here, and does nothing if no listener was registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onBtnClick(mData.get(position));
                }
            }
        });
    }

    public void setOnBtnClickListener(MyPrizeAdapter.OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setData(List<Prize.DataBean> myPrizeList) {
        mData = myPrizeList;
        notifyDataSetChanged();
    }


    class MyPrizesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.state)
        Button state;
        /**
         * Background captured right after binding, so that prizesStatus 0 can undo an image set
         * while the holder showed another row.
         */
        Drawable defaultStateBackground;

        public MyPrizesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultStateBackground = state.getBackground();
        }
    }

    public interface OnBtnClickListener {
        public void onBtnClick(Prize.DataBean dataBean);
    }
}
