/*
 * Supplies a TagFlowLayout with the coupons that suit the current order and marks which one is
 * chosen. getView inflates one item per coupon and fills in its name with an image, the discount,
 * the spending threshold and the time text. The holder is stored as the view's tag so onSelected
 * and unSelected can swap the stamp icon on that view alone. The coupon at position selectId is
 * shown as selected when its view is built.
 */
package com.selvolor.tuanduoduo.mvp.createorder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.flowlayout.FlowLayout;
import com.selvolor.tuanduoduo.widget.flowlayout.TagAdapter;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;

import java.util.List;

public class CreateOrderAvailableCouponAdapter extends TagAdapter<CheckOutBean.DataBean.CouponDataBean.SuitBean> {

  Context mContext;
  TagFlowLayout coupon_recyclerview;
  List<CheckOutBean.DataBean.CouponDataBean.SuitBean> mData;
  /**
   * The list position of the coupon to show as chosen when views are built; it is compared with
   * each position in getView, not with a coupon id.
   */
  private int selectId = 0;


  public CreateOrderAvailableCouponAdapter(List<CheckOutBean.DataBean.CouponDataBean.SuitBean> datas,
                                           Context mContext, TagFlowLayout coupon_recyclerview, int selectId) {
    super(datas);
    this.mContext = mContext;
    this.coupon_recyclerview = coupon_recyclerview;
    this.selectId = selectId;
    mData = datas;
  }

  /**
   * Returns the parent's item unchanged.
   */
  @Override
  public CheckOutBean.DataBean.CouponDataBean.SuitBean getItem(int position) {
    return super.getItem(position);
  }

  @Override
  public View getView(FlowLayout parent, int position, CheckOutBean.DataBean.CouponDataBean.SuitBean bean) {
    // Inflates against the flow layout so the root gets that parent's layout params, with
    // attachToRoot false because the TagFlowLayout adds the view itself.
    View view = LayoutInflater.from(mContext).
            inflate(R.layout.item_available_couponcenter, coupon_recyclerview, false);
    CouponViewHolder holder = new CouponViewHolder(view);
    // The tag is what onSelected and unSelected cast back to CouponViewHolder, so they work only
    // on views built here.
    view.setTag(holder);
    if (bean != null) {
      CheckOutBean.DataBean.CouponDataBean.SuitBean.CouponVoBeanX couponVoBeanX = bean.getCouponVo();
      SpannableString s = Utils.getSpannableStringWithImg(mContext, couponVoBeanX.getUseGoodsDesc(), true, R.mipmap.pingtaiimage);
      holder.tvCouponName.setText(s);
      // discountType 1 shows an amount with the unit 元 and type 2 a rate with 折; any other type
      // leaves the price text as the layout set it.
      if (couponVoBeanX.getDiscountType() == 1) {
        String price = Utils.priceFormatNoUnit(couponVoBeanX.getDiscountValue()) + "元";
        Spannable spannableString = priceFormatBySp(price);
        holder.tvCouponPrice.setText(spannableString);
      } else if (couponVoBeanX.getDiscountType() == 2) {
        String price = Utils.priceFormatNoUnit(couponVoBeanX.getDiscountValue()) + "折";
        Spannable spannableString = priceFormatBySp(price);
        holder.tvCouponPrice.setText(spannableString);
      }
      // useLimit 0 means no threshold, 1 a minimum amount in 元 and 2 a minimum count in 件; for
      // example, type 1 with a limit value formatting as 50 shows 满50元可用.
      if (couponVoBeanX.getUseLimit() == 0) {
        holder.tvCouponDes.setText("无门槛");
      } else if (couponVoBeanX.getUseLimit() == 1) {
        holder.tvCouponDes.setText("满" + Utils.priceFormatNoUnit(couponVoBeanX.getUseLimitValue()) + "元可用");
      } else if (couponVoBeanX.getUseLimit() == 2) {
        holder.tvCouponDes.setText("满" + Utils.priceFormatNoUnit(couponVoBeanX.getUseLimitValue()) + "件可用");
      }
      holder.tvCouponContent.setText(couponVoBeanX.getShowTime());
    }

    // Only the first selection is applied here; later changes come through onSelected and
    // unSelected.
    if (selectId == position) {
      onSelected(position, view);
    }
    return view;
  }

  @Override
  public void onSelected(int position, View view) {
    // The parent keeps its own selection handling; this override only sets the chosen stamp.
    super.onSelected(position, view);
    ((CouponViewHolder) view.getTag()).ivStamp.setImageResource(R.drawable.icon_select);
  }

  /**
   * Draws every character but the last at 25dp and the last one, the unit, at 10dp, so "5元" shows
   * a large 5 and a small 元; callers always add a one-character unit, so the string is never
   * empty.
   */
  public Spannable priceFormatBySp(String price) {
    Spannable stringSpan = new SpannableString(price);
    stringSpan.setSpan(new AbsoluteSizeSpan(25, true), 0, price.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    stringSpan.setSpan(new AbsoluteSizeSpan(10, true), price.length() - 1, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    return stringSpan;
  }

  @Override
  public void unSelected(int position, View view) {
    // Restores the unselected stamp after the parent's handling, the reverse of onSelected.
    super.unSelected(position, view);
    ((CouponViewHolder) view.getTag()).ivStamp.setImageResource(R.drawable.icon_unselect);
  }

  /**
   * Extends RecyclerView.ViewHolder only to hold the bound views; ButterKnife.bind fills the
   * fields through the generated binding.
   */
  class CouponViewHolder extends RecyclerView.ViewHolder {
    TextView tvCouponPrice;
    TextView tvCouponDes;
    LinearLayout llLeft;
    TextView tvCouponName;
    TextView tvCouponContent;
    ImageView ivStamp;
    LinearLayout llCoupon;

    public CouponViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
