/*
 * A RecyclerView adapter that lists the coupons that do not suit the current order, each with the
 * reason it cannot be used. setData supplies the list and redraws every row. onBindViewHolder then
 * fills a row with the same name, discount, threshold and time text as the available list, plus
 * the reason. No row is ever marked as selected. mData starts as null, so setData must run before
 * the RecyclerView asks for the item count.
 */
package com.selvolor.tuanduoduo.mvp.createorder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class CreateOrderUnavailableCouponAdapter extends RecyclerView.Adapter<CreateOrderUnavailableCouponAdapter.CouponViewHolder> {

    private Context mContext;
    private List<CheckOutBean.DataBean.CouponDataBean.NoSuitBean> mData;

    public CreateOrderUnavailableCouponAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context and layout params, with attachToRoot false because the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_unavailable_couponcenter, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        CheckOutBean.DataBean.CouponDataBean.NoSuitBean bean = mData.get(position);
        CheckOutBean.DataBean.CouponDataBean.NoSuitBean.CouponVoBean couponVoBeanX = bean.getCouponVo();
        if (bean != null) {

            // The coupon's goods description is shown with the platform image attached through the
            // shared Utils helper.
            SpannableString s = Utils.getSpannableStringWithImg(mContext, couponVoBeanX.getUseGoodsDesc(), true, R.mipmap.pingtaiimage);
            holder.tvCouponName.setText(s);
            // Type 1 gives an amount in 元 and type 2 a rate in 折; other types leave the price text
            // as it was, which for a recycled row can be the previous coupon's price.
            if (couponVoBeanX.getDiscountType() == 1) {
                String price = Utils.priceFormatNoUnit(couponVoBeanX.getDiscountValue()) + "元";
                Spannable spannableString = priceFormatBySp(price);
                holder.tvCouponPrice.setText(spannableString);
            } else if (couponVoBeanX.getDiscountType() == 2) {
                String price = Utils.priceFormatNoUnit(couponVoBeanX.getDiscountValue()) + "折";
                Spannable spannableString = priceFormatBySp(price);
                holder.tvCouponPrice.setText(spannableString);
            }
            // Threshold 0 shows 无门槛, 1 a minimum amount in 元 and 2 a minimum count in 件; other
            // values leave the old text in place.
            if (couponVoBeanX.getUseLimit() == 0) {
                holder.tvCouponDes.setText("无门槛");
            } else if (couponVoBeanX.getUseLimit() == 1) {
                holder.tvCouponDes.setText("满" + Utils.priceFormatNoUnit(couponVoBeanX.getUseLimitValue()) + "元可用");
            } else if (couponVoBeanX.getUseLimit() == 2) {
                holder.tvCouponDes.setText("满" + Utils.priceFormatNoUnit(couponVoBeanX.getUseLimitValue()) + "件可用");
            }
            holder.tvCouponContent.setText(couponVoBeanX.getShowTime());
            // The reason is set on every row, so recycled rows never keep an old reason.
            holder.tv_coupon_reason.setText(bean.getReason());
        }
    }

    /**
     * The unit character, always appended by the caller, is drawn at 10dp and the digits before it
     * at 25dp; for "8折" only the "8" is large.
     */
    public Spannable priceFormatBySp(String price) {
        Spannable stringSpan = new SpannableString(price);
        stringSpan.setSpan(new AbsoluteSizeSpan(25, true), 0, price.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        stringSpan.setSpan(new AbsoluteSizeSpan(10, true), price.length() - 1, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return stringSpan;
    }


    /**
     * Keeps the list by reference and redraws all rows, so later changes to the caller's list show
     * only after another notify.
     */
    public void setData(List<CheckOutBean.DataBean.CouponDataBean.NoSuitBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Needs mData set, since the count is read straight from the list.
        return mData.size();
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView tvCouponPrice;
        TextView tvCouponDes;
        LinearLayout llLeft;
        TextView tvCouponName;
        TextView tvCouponContent;
        LinearLayout llCoupon;
        TextView tv_coupon_reason;

        public CouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
