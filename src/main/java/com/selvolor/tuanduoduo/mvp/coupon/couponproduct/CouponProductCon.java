/*
 * The contract between the coupon-product screen and its presenter. The presenter is asked for the
 * coupon title and pages of products, and it answers through the View callbacks.
 */
package com.selvolor.tuanduoduo.mvp.coupon.couponproduct;

import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean.DataBean.FilterList;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean.DataBean.ListBean;
import com.selvolor.tuanduoduo.mvp.IBaseView;

import java.util.List;

public interface CouponProductCon {
    interface View extends IBaseView{
        /**
         * The activity replaces the list for page 1 and appends for later pages.
         */
        void showListData(List<ListBean> dataBeans);
        void showCouponTitleData(CouponTitlebean.DataBean dataBean);
        /**
         * Receives the total page count, which limits load-more.
         */
        void setTotlePages(int pages);
        void showFilterData(List<FilterList> list);
    }



    interface Presenter{
        /**
         * p is the 1-based page; cid is "0" for all categories, or comma-joined category ids.
         */
        void getCouponProductData(String couponId, String sort, String order, int p, String cid);
        void getCouponTitleData(String couponId);

    }
}
