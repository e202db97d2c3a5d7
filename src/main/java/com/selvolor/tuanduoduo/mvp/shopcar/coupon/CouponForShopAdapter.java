/*
 * Shows shop coupons in a RecyclerView and reports taps on a coupon's receive image to a
 * registered listener. setData swaps in the list and redraws everything. onBindViewHolder then
 * fills each row from its bean, using coded fields to pick the heading, price unit, threshold
 * wording, validity text and stamp visibility. setShowPrice, setCouponDes and priceFormatBySp turn
 * the numeric strings into display text. Until setData is called, getItemCount reports zero and no
 * row is bound.
 */
package com.selvolor.tuanduoduo.mvp.shopcar.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.shopcar.ShopCarBean;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.DensityUtil;
import com.selvolor.tuanduoduo.widget.PerfectClickListener;

import java.util.List;

public class CouponForShopAdapter extends RecyclerView.Adapter<CouponForShopAdapter.CouponViewHolder> {
    private List<ShopCarBean.DataBean.AllCouponListBean> mData;
    private Context mContext;
    /**
     * Optional; receive taps do nothing while it is unset.
     */
    private OnItemReceiveLinster onItemReceiveLinster;

    public CouponForShopAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_forme_recycle_item, parent, false);
        return new CouponViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CouponViewHolder holder, final int position) {
        final ShopCarBean.DataBean.AllCouponListBean bean = mData.get(position);
        if (bean != null) {
            SpannableString spannableStringWithImg = Utils.getSpannableStringWithImg(mContext, mData.get(position).getUseGoodsDesc(), true, R.mipmap.pingtaiimage);
            holder.tvCouponName.setText(spannableStringWithImg);


            // Only an entry whose getCurrPosition() is -1 shows a group heading: "coupons
            // available to claim" for isGet 0 here, "coupons already claimed" for isGet 1 below.
            // Other entries with isGet 0 or 1 hide the heading. Any other isGet value leaves the
            // heading as the recycled row had it.
            if (bean.getIsGet() == 0 && bean.getCurrPosition() == -1) {
                holder.tvCoupontitle.setText("可领取优惠券");
                holder.tvCoupontitle.setVisibility(View.VISIBLE);
            } else if (bean.getIsGet() == 0) {
                holder.tvCoupontitle.setVisibility(View.GONE);
            }
            if (bean.getIsGet() == 1 && bean.getCurrPosition() == -1) {
                holder.tvCoupontitle.setText("已领取优惠券");
                holder.tvCoupontitle.setVisibility(View.VISIBLE);
            } else if (bean.getIsGet() == 1) {
                holder.tvCoupontitle.setVisibility(View.GONE);
            }
            // discountType 1 is an amount shown with 元 (yuan), 2 a discount rate shown with 折; any
            // other value leaves the price text untouched.
            if (bean.getDiscountType() == 1) {
                setShowPrice(holder, position, "元");
            } else if (bean.getDiscountType() == 2) {
                setShowPrice(holder, position, "折");
            }
            // useLimit is a string code: "0" shows "no threshold", "1" a minimum spend in yuan,
            // "2" a minimum item count (件).
            if ("0".equals(bean.getUseLimit())) {
                holder.tvCouponDes.setText("无门槛");
            } else if ("1".equals(bean.getUseLimit())) {
                setCouponDes(holder, position, "元");
            } else if ("2".equals(bean.getUseLimit())) {
                setCouponDes(holder, position, "件");
            }
            // useTimeType "1" shows the showTime string as it is; "2" shows "valid N days after
            // claiming", with N from getValidDays().
            if ("1".equals(bean.getUseTimeType())) {
                String showTime = mData.get(position).getShowTime();
                holder.tvCouponContent.setText(showTime);
            } else if ("2".equals(mData.get(position).getUseTimeType())) {
                holder.tvCouponContent.setText("领取后" + mData.get(position).getValidDays() + "天有效");
            }

            // A claimed coupon (isGet 1) shows the stamp and hides the receive image; any other
            // value shows the receive image, so only those rows can be tapped to receive.
            if (mData.get(position).getIsGet() == 1) {
                holder.ivStamp.setVisibility(View.VISIBLE);
                holder.labReceive.setVisibility(View.GONE);
            } else {
                holder.ivStamp.setVisibility(View.GONE);
                holder.labReceive.setVisibility(View.VISIBLE);
            }
            bean.getUseDesc();
            // Fixes the left price column at 118dp, converted to pixels by DensityUtil.dip2px.
            holder.llLeft.getLayoutParams().width = DensityUtil.dip2px(mContext, 118);

            holder.llDownInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // At tap time the coupon is looked up again at the bound position and handed to the
            // listener, if one is set.
            holder.labReceive.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (null != onItemReceiveLinster) {
                        onItemReceiveLinster.onReceive(mData.get(position));
                    }
                }
            });
        }
    }

    /**
     * A whole limit drops its decimals: "100.00" gives 满100元可用 (usable on spending 100), while
     * "99.5" prints the double, 满99.5元可用. An unparsable value is only logged, and the text is left
     * as it was.
     */
    private void setCouponDes(CouponViewHolder holder, int position, String shili) {
        try {
            int integerUnitPrice = (int) Double.parseDouble(mData.get(position).getUseLimitValue());
            double doubleUnitPrice = Double.parseDouble(mData.get(position).getUseLimitValue());
            if (doubleUnitPrice == integerUnitPrice) {
                holder.tvCouponDes.setText("满" + integerUnitPrice + shili + "可用");
            } else {
                holder.tvCouponDes.setText("满" + doubleUnitPrice + shili + "可用");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * A whole value prints as an int, any other value as the raw string: "20.0" with 元 gives
     * "20元", and "8.5" with 折 gives "8.5折". The result then goes through priceFormatBySp. An
     * unparsable value is only logged.
     */
    private void setShowPrice(CouponViewHolder holder, int position, String shiLi) {
        try {
            String discountValue = mData.get(position).getDiscountValue();
            int intShow = (int) Double.parseDouble(discountValue);
            double doubleShowValue = Double.parseDouble(discountValue);
            String showValue;
            if (intShow == doubleShowValue) {
                showValue = intShow + shiLi;
            } else {
                showValue = discountValue + shiLi;
            }
            //价格显示
            Spannable showSpannable = priceFormatBySp(showValue);
            holder.tvCouponPrice.setText(showSpannable);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


    }


    /**
     * Makes the number large (25dp) and the tail small (13dp). With a dot, the tail is the last
     * three characters, so "8.5折" shows "8" large and ".5折" small. Without a dot, only the last
     * character is the tail, so "20元" shows "20" large and "元" small.
     */
    public Spannable priceFormatBySp(String numebrStr) {
        Spannable spannable = new SpannableString(numebrStr);
        if (numebrStr.contains(".")) {
            spannable.setSpan(new AbsoluteSizeSpan(25, true), 0, numebrStr.length() - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(13, true), numebrStr.length() - 3, numebrStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            spannable.setSpan(new AbsoluteSizeSpan(25, true), 0, numebrStr.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(13, true), numebrStr.length() - 1, numebrStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }


    public void setOnItemReceiveLinster(OnItemReceiveLinster onItemReceiveLinster) {
        this.onItemReceiveLinster = onItemReceiveLinster;
    }

    @Override
    public int getItemCount() {
        // mData is null before the first setData, so the list shows empty instead of failing.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    /**
     * Keeps the given list by reference and redraws every row; no item-level change events are
     * sent.
     */
    public void setData(List<ShopCarBean.DataBean.AllCouponListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills these fields through
     * CouponForShopAdapter$CouponViewHolder_ViewBinding, which throws while the holder is built if
     * the row layout lacks any of the ids.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {

        TextView tvCouponPrice;
        TextView tvCouponDes;
        LinearLayout llLeft;
        TextView tvCouponName;
        TextView tvCouponContent;
        ImageView labReceive;
        ImageView ivStamp;
        TextView tvCoupontitle;
        LinearLayout llCoupon;
        LinearLayout llDownInfo;

        public CouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the coupon bean whose receive image was tapped.
     */
    public interface OnItemReceiveLinster {
        void onReceive(ShopCarBean.DataBean.AllCouponListBean couponListBean);
    }
}
