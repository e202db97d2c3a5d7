/*
 * Lists flash-sale goods in a RecyclerView, one row per entry of the caller's list. Each bind sets
 * the picture and name, and passes stock and sold count to a SaleProgressView. It writes the sold
 * percentage and picks the button label from the round type given at construction. It shows the
 * spike price, adding a struck-through counter price when the two differ. Row taps go to the
 * listener given to setOnItemClickListener, which only takes effect for rows bound after it is
 * set.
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

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.SeckillListBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.SaleProgressView;

import java.util.List;

public class SeckillAdapter extends RecyclerView.Adapter<SeckillAdapter.HImageHolder> {
    private final Context context;
    private List<SeckillListBean.DataBean.ResultInfoBean.ActivityGoodsListBean.ListBean> datas;
    /**
     * Fixed for the adapter's life. A value of 1 gives every row one button label, and any other
     * value gives the other label.
     */
    private int roundType;
    private SeckillAdapter.OnItemClickListener onItemClickListener;

    public SeckillAdapter(Context context, List<SeckillListBean.DataBean.ResultInfoBean.ActivityGoodsListBean.ListBean> datas, int roundType) {
        this.context = context;
        this.datas = datas;
        this.roundType = roundType;
    }

    @Override
    public SeckillAdapter.HImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.seckill_list_item, parent, false);
        return new SeckillAdapter.HImageHolder(view);
    }

    @Override
    public void onBindViewHolder(final SeckillAdapter.HImageHolder holder, final int position) {
        // Returns early on an empty list, leaving the holder untouched.
        if (datas.size() <= 0) {
            return;
        }
        SeckillListBean.DataBean.ResultInfoBean.ActivityGoodsListBean.ListBean data = datas.get(position);
        GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.imageView, data.getPicUrl());
        holder.name.setText(data.getGoodsName());

        holder.spv.setTotalAndCurrentCount(data.getActivityStock(), data.getSellNumber());

        // A stock of 0 gives 0 and avoids dividing by zero. The cast makes the division floating
        // point: 30 sold of 120 stock gives 0.25, which becomes 25 after the ×100 below.
        float temp = data.getActivityStock() == 0 ? 0 : (float) data.getSellNumber() / data.getActivityStock();
        holder.progressTV.setText("已售" + Utils.doubleToString((temp * 100)) + "%");

        if (roundType == 1) {
            holder.assembleBtn.setText("即将开始");
        } else {
            holder.assembleBtn.setText("立即抢购");
        }

        // The ¥ sign is prefixed here to the output of priceFormatNoUnit.
        holder.spikePrice.setText("¥" + Utils.priceFormatNoUnit(data.getSpikePrice()));

        // When the counter and spike prices are equal, the original-price view is hidden.
        // Otherwise it is shown with a label prefix, and the strike-through flag is added to its
        // paint.
        if (data.getCounterPrice() == data.getSpikePrice()) {
            holder.counterPrice.setVisibility(View.GONE);
        } else {
            holder.counterPrice.setVisibility(View.VISIBLE);
            holder.counterPrice.setText("原价：¥" + Utils.priceFormatNoUnit(data.getCounterPrice()));//划掉的原价
            holder.counterPrice.getPaint().setFlags(holder.counterPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // A row listener is set only if one exists at bind time. Rows bound before
        // setOnItemClickListener have no handler until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the index is where the row is
                    // laid out when tapped, not the position captured at bind time.
                    onItemClickListener.onItemClick(holder.getLayoutPosition());
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class HImageHolder extends RecyclerView.ViewHolder {
        private SaleProgressView spv;
        private TextView name;
        private TextView progressTV;
        private TextView counterPrice;
        private TextView spikePrice;
        private ImageView imageView;
        private TextView assembleBtn;


        /**
         * Views are looked up by id without ButterKnife; findViewById returns null for an id that
         * is not in the layout.
         */
        public HImageHolder(View view) {
            super(view);
            spv = (SaleProgressView) view.findViewById(R.id.spv);
            name = (TextView) view.findViewById(R.id.goods_name);
            progressTV = (TextView) view.findViewById(R.id.progress);
            counterPrice = (TextView) view.findViewById(R.id.counterPrice);
            spikePrice = (TextView) view.findViewById(R.id.spikePrice);
            imageView = (ImageView) view.findViewById(R.id.goods_img);
            assembleBtn = (TextView) view.findViewById(R.id.assemble_btn);
        }
    }
}
