/*
 * Shows the goods of a group-buying activity in a RecyclerView. Each row gets a name, a cash-back
 * or share-reward line, a current price, an optional struck-through second price and a picture.
 * Tapping a row or its picture opens the goods detail screen. Every bind and count reads the list
 * passed to the constructor. An optional click listener, if set when a row is bound, takes over
 * taps on that row but not on its picture.
 */
package com.selvolor.tuanduoduo.mvp.gmactivity;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.adapter.HomeBottomAdapter;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class GMAcContextAdapter extends RecyclerView.Adapter<GMAcContextAdapter.HImageHolder> {

    private Context context;

    /**
     * Uses the listener type declared in HomeBottomAdapter, not the interface declared below.
     * While null, row taps open the goods detail screen.
     */
    private HomeBottomAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(HomeBottomAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    /**
     * Held as passed in, not copied, and may be null, which getItemCount treats as empty.
     */
    List<GMAcBean.DataBean.GoodsBean.ShareActivityGoodsVoListBean> list;

    public GMAcContextAdapter(Context context, List<GMAcBean.DataBean.GoodsBean.ShareActivityGoodsVoListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Cancels the Glide load for the picture when a row is recycled, so an image still arriving
     * for the old position does not land in the reused row.
     */
    @Override
    public void onViewRecycled(HImageHolder holder) {
        super.onViewRecycled(holder);
        if (holder.goodsPic != null) {
            Glide.with(context).clear(holder.goodsPic);
        }
    }

    @Override
    public HImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HImageHolder holder = new HImageHolder(LayoutInflater.from(context).inflate(R.layout.item_group_money_goods, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(HImageHolder viewHolder, final int position) {

        // Same test as getItemCount, which gives 0 rows for a null or empty list, so binding does
        // not happen in that case.
        if (null != list && list.size() != 0) {
            final GMAcBean.DataBean.GoodsBean.ShareActivityGoodsVoListBean shareActivityGoodsVoListBean = list.get(position);
            viewHolder.goodsContent.setText(shareActivityGoodsVoListBean.getGoodsName());
            // Picks the reward text. If both amounts are positive, the combined title is shown;
            // otherwise the title for whichever amount is positive. For example, return 0 and
            // share 5 takes the third branch. With neither positive the view is made INVISIBLE
            // rather than GONE, so the row keeps its height.
            if (shareActivityGoodsVoListBean.getMaxReturnPrice()>0&&shareActivityGoodsVoListBean.getMaxSharePrice()>0){
                viewHolder.tv_group_money.setText(context.getResources().getString(R.string.group_return_share_title
                        ,Utils.priceFormatNoUnit(shareActivityGoodsVoListBean.getMaxReturnPrice())
                        ,Utils.priceFormatNoUnit(shareActivityGoodsVoListBean.getMaxSharePrice())));
                viewHolder.tv_group_money.setVisibility(View.VISIBLE);
            }else if (shareActivityGoodsVoListBean.getMaxReturnPrice()>0){
                viewHolder.tv_group_money.setText(context.getResources().getString(R.string.group_return_title
                        ,Utils.priceFormatNoUnit(shareActivityGoodsVoListBean.getMaxReturnPrice())));
                viewHolder.tv_group_money.setVisibility(View.VISIBLE);
            }else if (shareActivityGoodsVoListBean.getMaxSharePrice()>0){
                viewHolder.tv_group_money.setText(context.getResources().getString(R.string.group_max_share_title
                        ,Utils.priceFormatNoUnit(shareActivityGoodsVoListBean.getMaxSharePrice())));
                viewHolder.tv_group_money.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tv_group_money.setVisibility(View.INVISIBLE);
            }
            // The counterPrice view gets the retail price, and the retailPrice view below gets the
            // counter price.
            viewHolder.counterPrice.setText(Utils.priceFormatBySp(shareActivityGoodsVoListBean.getRetailPrice()));
            // Equal prices hide the second price entirely. Otherwise it is set and struck through
            // by OR-ing the flag into the existing paint flags, then made VISIBLE again, which a
            // recycled row that was hidden before needs.
            if (shareActivityGoodsVoListBean.getCounterPrice() == shareActivityGoodsVoListBean.getRetailPrice()) {
                viewHolder.retailPrice.setVisibility(View.GONE);
            } else {
                viewHolder.retailPrice.setText(Utils.priceFormat(shareActivityGoodsVoListBean.getCounterPrice()));
                viewHolder.retailPrice.getPaint().setFlags(viewHolder.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.retailPrice.setVisibility(View.VISIBLE);
            }
            // Loads the picture at 500 by 500. onViewRecycled clears this load when the row is
            // reused.
            GlideUtils.showNormalImageNoCache(context, viewHolder.goodsPic, shareActivityGoodsVoListBean.getPicUrl(), 500, 500);
            // The picture and the whole row both open the goods detail screen, passing the goods
            // id as both id arguments.
            viewHolder.goodsPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startGoodsDetailActivity(context, shareActivityGoodsVoListBean.getGoodsId(),shareActivityGoodsVoListBean.getGoodsId());
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startGoodsDetailActivity(context, shareActivityGoodsVoListBean.getGoodsId(),shareActivityGoodsVoListBean.getGoodsId());
                }
            });
        }
        // Runs after the default handler above, so a non-null listener replaces the row click
        // while the picture click stays. getLayoutPosition is read at tap time, so it reflects
        // moves made after binding.
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(viewHolder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving 0 rows.
        if (null != list && list.size() != 0) {
            return list.size();
        }
        return 0;
    }

    /**
     * Fields are left package-visible so the binding class can assign them during ButterKnife.bind
     * in the constructor.
     */
    public class HImageHolder extends RecyclerView.ViewHolder {

        ImageView goodsPic;

        TextView goodsContent;

        TextView counterPrice;

        TextView retailPrice;

        TextView tv_group_money;

        public HImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
