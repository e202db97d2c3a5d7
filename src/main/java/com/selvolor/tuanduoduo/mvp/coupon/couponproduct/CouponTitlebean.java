/*
 * Wraps a response whose payload is a single info string, read through getData().getInfo(); data
 * stays null until populated.
 */
package com.selvolor.tuanduoduo.mvp.coupon.couponproduct;

import com.selvolor.tuanduoduo.bean.BaseBean;

public class CouponTitlebean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String info;

        public String getInfo() {
            return info;
        }
    }
}
