/*
 * Defines the coupon screen's MVP pair: the view renders the coupon list, the presenter loads
 * coupons and receives one.
 */
package com.selvolor.tuanduoduo.mvp.coupon;

import com.selvolor.tuanduoduo.mvp.IBaseView;

import java.util.List;

public interface CouPonContract {
    interface View extends IBaseView{
        void showCouponList(List<CouponBean.DataBean.ListBean> couponList);
    }

    interface Presenter{
        void getCouponData(int isLoadingdialog);
        void receivewCoupon(CouponBean.DataBean.ListBean bean);
    }
}
