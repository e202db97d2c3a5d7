/*
 * Shows the coupons offered for a goods item as RecyclerView cards and reports taps on a card's
 * receive icon. setData keeps the list and refreshes it. onBindViewHolder builds each card from
 * its bean: a title with an image from Utils.getSpannableStringWithImg, a price sized by
 * priceFormatBySp, a usage threshold, a validity line, and either a received stamp or a receive
 * icon. Taps go to the OnItemReceiveLinster set through setOnItemReceiveLinster, if one is set.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.PerfectClickListener;

import java.util.List;

public class GoodsDetailCouponAdapter extends RecyclerView.Adapter<GoodsDetailCouponAdapter.CouponViewHolder> {
    private List<GoodsDetailBean.DataBean.CouponListBean> mData;
    private Context mContext;

    public GoodsDetailCouponAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_forme_recycle_item, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, final int position) {
        GoodsDetailBean.DataBean.CouponListBean item = mData.get(position);
        if (item != null) {

            // The title pairs getUseGoodsDesc with the R.mipmap.pingtaiimage drawable;
            // mData.get(position) here returns the same bean as item.
            SpannableString title = Utils.getSpannableStringWithImg(mContext,mData.get(position).getUseGoodsDesc(),true,R.mipmap.pingtaiimage);
            holder.tvCouponName.setText(title);
            if(item.getDiscountType()==1){//抵用券
                // If priceFormatNoUnit returns "5", the text "5元" becomes a large "5" and a small
                // unit. A discount type other than 1 or 2 sets no price text.
                Spannable spannableString = priceFormatBySp(Utils.priceFormatNoUnit(mData.get(position).getDiscountValue()) + "元");
                holder.tvCouponPrice.setText(spannableString);
            }else if(item.getDiscountType()==2){//折扣券
                Spannable spannableString = priceFormatBySp(Utils.priceFormatNoUnit(mData.get(position).getDiscountValue()) + "折");
                holder.tvCouponPrice.setText(spannableString);
            }
            if(item.getUseLimit()==0){//无门槛
                holder.tvCouponDes.setText("无门槛");
            }else if(item.getUseLimit()==1){//满多少可用
                // The threshold value goes through priceFormatNoUnit in both the amount case and
                // the piece-count case.
                holder.tvCouponDes.setText("满"+Utils.priceFormatNoUnit(mData.get(position).getUseLimitValue())+"元可用");
            }else if(item.getUseLimit()==2){//满多少件可用
                holder.tvCouponDes.setText("满"+Utils.priceFormatNoUnit(mData.get(position).getUseLimitValue())+"件可用");
            }
            if(item.getUseTimeType()==1){//有效期类型 1，固定有效期 2，领取之后几天有效
                holder.tvCouponContent.setText(mData.get(position).getShowTime());
            }else if(item.getUseTimeType()==2){
                holder.tvCouponContent.setText("领取后"+item.getValidDays()+"天有效");
            }
            // Exactly one of the stamp and the receive icon is visible, so a recycled card never
            // shows both.
            if(item.getIsGet()==1){//是否已经领取 0,未领取 1,已领取
                holder.ivStamp.setVisibility(View.VISIBLE);
                holder.labReceive.setVisibility(View.GONE);
            }else {
                holder.ivStamp.setVisibility(View.GONE);
                holder.labReceive.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind, replacing the one from the card's previous
            // position. It captures the position given to this bind and reads mData at tap time
            // rather than holding the bound item.
            holder.labReceive.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if(onItemReceiveLinster!=null){
                        onItemReceiveLinster.onReceive(mData.get(position));
                    }
                }
            });

        }
    }


    /**
     * Gives all but the last character a 25dp absolute size and the last one 10dp, with true
     * marking the sizes as dip; moneyTxt must hold at least one character.
     */
    public Spannable priceFormatBySp(String moneyTxt) {

        SpannableString ss = new SpannableString(moneyTxt);

        AbsoluteSizeSpan span = new AbsoluteSizeSpan(25, true);
        ss.setSpan(span, 0, moneyTxt.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan twoSpan = new AbsoluteSizeSpan(10, true);
        ss.setSpan(twoSpan, moneyTxt.length() - 1, moneyTxt.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return ss;

    }
    /**
     * Null until setOnItemReceiveLinster is called; taps are ignored while it is null.
     */
    private OnItemReceiveLinster onItemReceiveLinster;

    public void setOnItemReceiveLinster(OnItemReceiveLinster onItemReceiveLinster) {
        this.onItemReceiveLinster = onItemReceiveLinster;
    }

    public interface OnItemReceiveLinster {
        void onReceive(GoodsDetailBean.DataBean.CouponListBean data);
    }


    @Override
    public int getItemCount() {
        // A null list, before setData is called, means no cards.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<GoodsDetailBean.DataBean.CouponListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_coupon_price)
        TextView tvCouponPrice;
        @BindView(R.id.tv_coupon_des)
        TextView tvCouponDes;
        @BindView(R.id.ll_left)
        LinearLayout llLeft;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_coupon_content)
        TextView tvCouponContent;
        @BindView(R.id.lab_receive)
        ImageView labReceive;
        @BindView(R.id.iv_stamp)
        ImageView ivStamp;
        @BindView(R.id.ll_coupon)
        LinearLayout llCoupon;

        public CouponViewHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
        }

    }
}
