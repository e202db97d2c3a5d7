/*
 * Turns a list of coupon items into rows, each showing the discount, the usage threshold, the
 * validity and a receive or use button. Data arrives through setData, which replaces the list and
 * redraws every row. Tapping the button on an unreceived coupon goes out through the
 * OnItemReceiveLinster callback. On a received coupon it opens either the main screen or the
 * coupon's product list. setShowPrice and setCouponDes drop a .0 from whole numbers before adding
 * the unit text.
 */
package com.selvolor.tuanduoduo.mvp.coupon;

import android.content.Context;
import android.content.Intent;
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

import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.coupon.couponproduct.CouponProductActivity;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.DensityUtil;
import com.selvolor.tuanduoduo.widget.PerfectClickListener;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    private Context mContext;
    private List<CouponBean.DataBean.ListBean> mData;

    /**
     * Holds the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    CouponViewHolder holder = null;

    private OnItemReceiveLinster onItemReceiveLinster;
    private boolean isUserType;

    public CouponAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.coupon_forme_recycle_item, parent, false);
        holder = new CouponViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, final int position) {
        // Rows are bound only after setData, since getItemCount reports 0 while mData is null. A
        // null entry leaves the recycled row showing its previous content.
        final CouponBean.DataBean.ListBean productsBean = mData.get(position);
        if (productsBean == null) {
            return;
        }
        // Utils builds the name text from the goods description plus the pingtaiimage drawable.
        SpannableString resultString = Utils.getSpannableStringWithImg(mContext, mData.get(position).getUseGoodsDesc(), true, R.mipmap.pingtaiimage);
        holder.tvCouponName.setText(resultString);
        // discountType 1 suffixes the price with the element string and 2 with the fracture
        // string; any other value leaves the price text as it was.
        if (productsBean.getDiscountType() == 1) {
            setShowPrice(holder, position, mContext.getResources().getString(R.string.element));
        } else if (productsBean.getDiscountType() == 2) {
            setShowPrice(holder, position, mContext.getResources().getString(R.string.fracture));
        }
        // useLimit 0 means no threshold; 1 and 2 format useLimitValue with the element or piece
        // unit; other values leave the text unchanged.
        if (productsBean.getUseLimit() == 0) {
            holder.tvCouponDes.setText(mContext.getResources().getString(R.string.coupon_forme_no_threshold));
        } else if (productsBean.getUseLimit() == 1) {
            setCouponDes(holder, position, mContext.getResources().getString(R.string.element));
        } else if (productsBean.getUseLimit() == 2) {
            setCouponDes(holder, position, mContext.getResources().getString(R.string.piece));
        }
        // useTimeType 1 shows the server's showTime text; 2 passes validDays into the
        // coupon_forme_effective_int format.
        if (productsBean.getUseTimeType() == 1) {
            String showTime = mData.get(position).getShowTime();
            holder.tvCouponContent.setText(showTime);
        } else if (productsBean.getUseTimeType() == 2) {
            holder.tvCouponContent.setText(mContext.getResources().getString(R.string.coupon_forme_effective_int,productsBean.getValidDays()));
        }
        // isGet 1 marks a coupon already received: the stamp shows and the button switches to the
        // use icon; otherwise the receive icon shows.
        if (productsBean.getIsGet() == 1) {
            holder.ivStamp.setVisibility(View.VISIBLE);
            holder.labReceive.setImageResource(R.mipmap.icon_use);
        } else {
            holder.ivStamp.setVisibility(View.GONE);
            holder.labReceive.setImageResource(R.mipmap.icon_reveive);

        }
        String useDesc = productsBean.getUseDesc();
        // Fixes the left column at 118dp, converted to pixels for the device density.
        holder.llLeft.getLayoutParams().width = DensityUtil.dip2px(mContext, 118);
        holder.llDownInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // productsBean is captured when the row is bound, so a tap acts on isGet as it was at that
        // bind. A successful receive reloads the list and rebinds the row.
        holder.labReceive.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (productsBean.getIsGet() == 1) {  //去使用
                    // useGoodsType "0" opens the main screen with jumpType main; any other value,
                    // null included, opens the product list for this coupon id.
                    if ("0".equals(productsBean.getUseGoodsType())) {//跳转首页
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.putExtra("jumpType","main");
                        mContext.startActivity(intent);
                    } else {//查询优惠券适用商品
                        Intent intent = new Intent(mContext, CouponProductActivity.class);
                        intent.putExtra("couponId", String.valueOf(productsBean.getCouponId()));//优惠券ID
                        mContext.startActivity(intent);
                    }
                } else {//领取
                    if (onItemReceiveLinster != null) {
                        // Passes the item at the position captured when the row was bound; the
                        // activity hands it to the presenter's receivewCoupon.
                        onItemReceiveLinster.onReceive(mData.get(position));
                    }
                }
            }
        });


    }

    /**
     * Whole values drop the decimal part: useLimitValue 100.0 gives "100" plus the unit, and 99.5
     * gives "99.5" plus the unit, each inserted into coupon_forme_satisfy.
     */
    private void setCouponDes(CouponViewHolder holder, int position, String element) {
        int useLimitInt =(int) mData.get(position).getUseLimitValue();
        double useLimitValue = mData.get(position).getUseLimitValue();
        if (useLimitValue == useLimitInt) {
            holder.tvCouponDes.setText(mContext.getResources().getString(R.string.coupon_forme_satisfy, useLimitInt + element));
        } else {
            holder.tvCouponDes.setText(mContext.getResources().getString(R.string.coupon_forme_satisfy, useLimitValue + element));
        }
    }

    private void setShowPrice(CouponViewHolder holder, int position, String element) {
        try {
            // A whole discount such as "20.00" shows as "20" plus the unit; a fractional one such
            // as "12.5" keeps its original string.
            String discountValue = mData.get(position).getDiscountValue();
            int discountValueInt = (int) Double.parseDouble(discountValue);
            double discountValueDouble = Double.parseDouble(discountValue);
            Spannable result;
            if (discountValueInt == discountValueDouble) {
                String price = discountValueInt + element;
                result = priceFormatBySp(price);
            } else {
                String price = discountValue + element;
                result = priceFormatBySp(price);
            }
            holder.tvCouponPrice.setText(result);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在使用时请将调用该方法的控件的一些属性设置，以便于达到更好的显示效果，其属性如下
     * <p>
     * android:includeFontPadding="false"
     * android:layout_width=(精确大小)
     * android:layout_height=（精确大小）
     * android:layout_marginBottom="2dp"
     * android:gravity="bottom"
     * <p>
     * price价格格式如：300.00
     */
    public Spannable priceFormatBySp(String price) {
        // With a dot, everything before the last three characters gets 25dip and the last three
        // get 13dip, so "300.00" renders "300" large and ".00" small. Without a dot, only the
        // final character is small. The price needs at least three characters when it contains a
        // dot and at least one otherwise, or setSpan gets a negative index and throws.
        Spannable spannable = new SpannableString(price);
        if (price.contains(".")) {
            spannable.setSpan(new AbsoluteSizeSpan(25, true), 0, price.length() - 3,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(13, true), price.length() - 3, price.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        } else {
            spannable.setSpan(new AbsoluteSizeSpan(25, true), 0, price.length() - 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(13, true), price.length() - 1, price.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }


    public void setOnItemReceiveLinster(OnItemReceiveLinster onItemReceiveLinster) {
        this.onItemReceiveLinster = onItemReceiveLinster;
    }

    @Override
    public int getItemCount() {
        // Reports no rows until setData supplies a list, so onBindViewHolder never sees a null
        // mData.
        if (mData == null) return 0;
        return mData.size();
    }

    public void setData(List<CouponBean.DataBean.ListBean> data) {
        // Keeps the caller's list reference itself and redraws all rows; later changes to that
        // list show only after another notify.
        this.mData = data;
        notifyDataSetChanged();
    }

    public interface OnItemReceiveLinster {
        void onReceive(CouponBean.DataBean.ListBean listBean);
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
        @BindView(R.id.ll_down_info)
        LinearLayout llDownInfo;
        @BindView(R.id.icon_xiala)
        ImageView iconXiala;
        public CouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
