/*
 * Pairs the coupon list screen with its presenter: the presenter loads coupons for a type, and the
 * view shows that list.
 */
package com.selvolor.tuanduoduo.mvp.coupon.mycoupon;

import com.selvolor.tuanduoduo.mvp.IBaseView;

import java.util.List;

public interface CouponFragmentContract {
    interface View extends IBaseView {
        void showCouponList(List<CouponForMeBean.DataBean.UseBean> dataBeans, int couponType);
    }

    interface Presenter {
        void getCouponData(int isShow, int couponType);
    }
}
