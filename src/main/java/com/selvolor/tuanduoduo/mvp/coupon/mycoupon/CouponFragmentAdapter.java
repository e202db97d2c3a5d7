/*
 * Shows a user's coupons as RecyclerView rows, all styled by one coupon type that every row
 * shares. setData swaps in the list and the type, then refreshes. onBindViewHolder sets each row's
 * look through setCouponLayout, the discount through setShowPrice and priceFormatBySp, and the
 * usage limit through setCouponDes. It also sets the validity text and an optional HTML
 * description in an ItemWebView, which a header click folds open or shut. Type 1 and 2 rows are
 * greyed with a stamp and hide the receive icon; any other type shows the icon, and its click goes
 * to the OnItemReceiveLinster the caller set.
 */
package com.selvolor.tuanduoduo.mvp.coupon.mycoupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.utils.HtmlFormat;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.DensityUtil;
import com.selvolor.tuanduoduo.widget.ItemWebView;
import com.selvolor.tuanduoduo.widget.PerfectClickListener;

import java.util.List;

public class CouponFragmentAdapter extends RecyclerView.Adapter<CouponFragmentAdapter.CouponFragmentViewHolder> {

    private List<CouponForMeBean.DataBean.UseBean> mData;
    private Context mContext;
    private OnItemReceiveLinster onItemReceiveLinster;
    /**
     * Stays -1 until setData is called; only 1 and 2 are checked for, and every other value gets
     * the normal look.
     */
    private int couponType = -1;
    private CouponFragmentViewHolder holder;

    public CouponFragmentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public CouponFragmentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coupon_forme_recycle_item, viewGroup, false);
        holder = new CouponFragmentViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CouponFragmentViewHolder couponViewHolder, final int position) {
        // mData is not null here because getItemCount returns 0 until setData supplies a list; a
        // null entry is skipped.
        CouponForMeBean.DataBean.UseBean bean = mData.get(position);
        if (bean == null) {
            return;
        }
        setCouponLayout(couponViewHolder);
        couponViewHolder.labReceive.setImageResource(R.mipmap.icon_use);
        SpannableString couponName;
        // Types 1 and 2 put one image before the goods text, and all other types put a different
        // one.
        if (couponType == 1||couponType == 2) {
            couponName = Utils.getSpannableStringWithImg(mContext, mData.get(position).getUseGoodsDesc(), true, R.mipmap.quan_normal);
        } else {
            couponName = Utils.getSpannableStringWithImg(mContext, mData.get(position).getUseGoodsDesc(), true, R.mipmap.pingtaiimage);
        }
        couponViewHolder.tvCouponName.setText(couponName);
        //优惠券优惠显示（部分需要显示的数据减掉固定格式后可能是整数，也可能有小数）
        if ("1".equals(bean.getDiscountType())) {
            // Discount type "1" uses the element unit string and "2" the fracture unit; any other
            // value leaves the price text as it was.
            setShowPrice(couponViewHolder, position, mContext.getResources().getString(R.string.element));
        } else if ("2".equals(bean.getDiscountType())) {
            setShowPrice(couponViewHolder, position, mContext.getResources().getString(R.string.fracture));
        }
        //使用优惠劵金限额设置
        if ("0".equals(bean.getUseLimit())) {
            // Use limit "0" shows the no-threshold text, while "1" and "2" format the limit value
            // with the element or piece unit; any other value sets nothing.
            couponViewHolder.tvCouponDes.setText(mContext.getResources().getString(R.string.coupon_forme_no_threshold));
        } else if ("1".equals(bean.getUseLimit())) {
            setCouponDes(couponViewHolder, position, mContext.getResources().getString(R.string.element));
        } else if ("2".equals(bean.getUseLimit())) {
            setCouponDes(couponViewHolder, position, mContext.getResources().getString(R.string.piece));
        }
        //使用时间显示
        if ("1".equals(bean.getUseTimeType())) {
            // Time type "1" shows the ready-made show time, and "2" formats the valid days into a
            // resource string.
            String showTime = mData.get(position).getShowTime();
            couponViewHolder.tvCouponContent.setText(showTime);
        } else if ("2".equals(bean.getUseTimeType())) {
            couponViewHolder.tvCouponContent.setText(mContext.getResources().getString(R.string.coupon_forme_effective, bean.getValidDays()));
        }
        // Fixes the left column at 118dp, converted to pixels for the device density on every
        // bind.
        couponViewHolder.llLeft.getLayoutParams().width = DensityUtil.dip2px(mContext, 118);

        String useDesc = bean.getUseDesc();
        // An empty or null description hides the whole fold-out section, so no page is loaded into
        // the web view.
        if (TextUtils.isEmpty(useDesc)) {
            couponViewHolder.llDownInfo.setVisibility(View.GONE);
        } else {
            couponViewHolder.webview.getSettings().setDefaultTextEncodingName("utf-8");
            // Loaded as UTF-8 HTML with a null base URL, after HtmlFormat.getNewContent has
            // rewritten the description.
            couponViewHolder.webview.loadDataWithBaseURL(null, HtmlFormat.getNewContent(useDesc), "text/html", "utf-8", null);
            couponViewHolder.llDownInfo.setVisibility(View.VISIBLE);
        }
        // Each click flips the description body between visible and gone, swapping iconXiala to
        // shang_norma when it opens and back to xiala_normal when it closes.
        couponViewHolder.llDownInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponViewHolder.llCouponContent.getVisibility() == View.VISIBLE) {
                    couponViewHolder.iconXiala.setImageResource(R.mipmap.xiala_normal);
                    couponViewHolder.llCouponContent.setVisibility(View.GONE);
                } else {
                    couponViewHolder.iconXiala.setImageResource(R.mipmap.shang_norma);
                    couponViewHolder.llCouponContent.setVisibility(View.VISIBLE);
                }
            }
        });
        // Reports the bean at the position bound here, but only when a listener has been set; in
        // types 1 and 2 the icon is hidden, so no click reaches it.
        couponViewHolder.labReceive.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (onItemReceiveLinster != null) {
                    onItemReceiveLinster.onReceive(mData.get(position));
                }
            }
        });
    }

    /**
     * 根据优惠券状态显示界面
     *
     * @param holder
     */
    private void setCouponLayout(CouponFragmentViewHolder holder) {
        // Both branches set every background, text colour and visibility that the other branch
        // changes, so a recycled row does not keep the look of a different type.
        if (couponType == 1 || couponType == 2) {
            holder.rlCouponBg.setBackground(mContext.getResources().getDrawable(R.mipmap.hui_bg_normal));
            holder.tvCouponName.setTextColor(mContext.getResources().getColor(R.color.c_CACACA));
            holder.tvCouponContent.setTextColor(mContext.getResources().getColor(R.color.c_CACACA));
            holder.tvInfo.setTextColor(mContext.getResources().getColor(R.color.c_CACACA));
            holder.labReceive.setVisibility(View.GONE);
            holder.ivStamp.setVisibility(View.VISIBLE);
            // Type 1 is stamped with used_clicked and type 2 with expired_normal.
            if (couponType == 1) {
                holder.ivStamp.setImageResource(R.mipmap.used_clicked);
            } else {
                holder.ivStamp.setImageResource(R.mipmap.expired_normal);
            }
        } else {
            holder.rlCouponBg.setBackground(mContext.getResources().getDrawable(R.mipmap.quan_bg_normal));
            holder.tvCouponName.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
            holder.tvCouponContent.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
            holder.tvInfo.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
            holder.ivStamp.setVisibility(View.GONE);
            holder.labReceive.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 优惠券限额设置
     *
     * @param holder
     * @param position
     * @param useUnit
     */
    private void setCouponDes(CouponFragmentViewHolder holder, int position, String useUnit) {
        try {
            // The value is parsed twice, once truncated to int. If both match, as with "100.0"
            // giving 100, the whole number is shown; otherwise the double is shown, so "99.50"
            // appears as 99.5.
            int display = (int) Double.parseDouble(mData.get(position).getUseLimitValue());
            double realShow = Double.parseDouble(mData.get(position).getUseLimitValue());
            if (realShow == display) {
                holder.tvCouponDes.setText(mContext.getResources().getString(R.string.coupon_forme_satisfy, display + useUnit));
            } else {
                holder.tvCouponDes.setText(mContext.getResources().getString(R.string.coupon_forme_satisfy, realShow + useUnit));
            }
        } catch (NumberFormatException e) {
            // On unparsable text the description keeps whatever it held before.
            e.printStackTrace();
        }
    }

    /**
     * 优惠券优惠金额设置
     *
     * @param holder
     * @param position
     * @param discountUnit
     */
    private void setShowPrice(CouponFragmentViewHolder holder, int position, String discountUnit) {
        try {
            String discountValue = mData.get(position).getDiscountValue();
            // Whole values drop their fraction, so "10.00" becomes "10". Otherwise the text is
            // kept exactly as received, so "12.50" stays "12.50" rather than becoming 12.5.
            int display = (int) Double.parseDouble(discountValue);
            double realShow = Double.parseDouble(discountValue);
            Spannable spannable;
            if (display == realShow) {
                String format = display + discountUnit;
                spannable = priceFormatBySp(format);
            } else {
                String format = discountValue + discountUnit;
                spannable = priceFormatBySp(format);
            }
            holder.tvCouponPrice.setText(spannable);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提取精度变小处理
     *
     * @param text
     * @return
     */
    public Spannable priceFormatBySp(String text) {
        // With a decimal point, the last three characters are shrunk to 13sp and the rest shown at
        // 25sp; without one, only the last character is shrunk. With a one-character unit, "12.5"
        // plus the unit splits into "12" large and ".5" plus the unit small. "10" plus the unit
        // splits into "10" large and the unit small.
        Spannable wordAppcationSize = new SpannableString(text);
        if (text.contains(".")) {
            wordAppcationSize.setSpan(new AbsoluteSizeSpan(25, true), 0, text.length() - 3,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            wordAppcationSize.setSpan(new AbsoluteSizeSpan(13, true), text.length() - 3,
                    text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            wordAppcationSize.setSpan(new AbsoluteSizeSpan(25, true), 0, text.length() - 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            wordAppcationSize.setSpan(new AbsoluteSizeSpan(13, true), text.length() - 1,
                    text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return wordAppcationSize;
    }

    public void setOnItemReceiveLinster(OnItemReceiveLinster onItemReceiveLinster) {
        this.onItemReceiveLinster = onItemReceiveLinster;
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list, so no row is bound before then.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Keeps the given list reference itself and applies couponType to every row, then rebinds all
     * rows.
     */
    public void setData(List<CouponForMeBean.DataBean.UseBean> couponList, int couponType) {
        this.mData = couponList;
        this.couponType = couponType;
        notifyDataSetChanged();
    }

    /**
     * The fields are package-visible so the binding class in the same package can assign them
     * during ButterKnife.bind.
     */
    class CouponFragmentViewHolder extends RecyclerView.ViewHolder {
        TextView tvCouponPrice;
        TextView tvCouponDes;
        LinearLayout llLeft;
        TextView tvCouponName;
        TextView tvCouponContent;
        ImageView labReceive;
        ImageView ivStamp;
        LinearLayout llCoupon;
        LinearLayout llDownInfo;
        ItemWebView webview;
        LinearLayout llCouponContent;
        RelativeLayout rlCouponBg;
        TextView tvInfo;
        ImageView iconXiala;

        public CouponFragmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 领取接口
     */
    public interface OnItemReceiveLinster {
        /**
         * Called with the bean of the row whose receive icon was clicked.
         */
        void onReceive(CouponForMeBean.DataBean.UseBean data);
    }

}
