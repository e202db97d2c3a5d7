/*
 * Holds a coupon list response: the top-level object wraps a DataBean, which wraps a list of
 * ListBean entries, one per coupon. Every field is private with only a getter, and no constructor
 * sets any of them, so in this code they can be filled only by reflection; until then ints read 0
 * and references read null.
 */
package com.selvolor.tuanduoduo.mvp.coupon;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class CouponBean extends BaseBean {

    /**
     * Null until populated, and the list inside it can be null as well, so getData().getList()
     * needs a null check at both levels.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int couponId;
            private String useGoodsDesc;
            private int discountType;
            /**
             * Held as a String here, while the coupon classes in CheckOutBean and GoodsDetailBean
             * hold discountValue as a double, so this value must be parsed before any arithmetic.
             */
            private String discountValue;
            private int useLimit;
            private double useLimitValue;
            private int useTimeType;
            private String showTime;
            private int validDays;
            private int isGet;
            private String useDesc;
            private String useGoodsType;

            public int getCouponId() {
                return couponId;
            }

            public String getUseGoodsDesc() {
                return useGoodsDesc;
            }

            public int getDiscountType() {
                return discountType;
            }

            public String getDiscountValue() {
                return discountValue;
            }

            public int getUseLimit() {
                return useLimit;
            }

            public double getUseLimitValue() {
                return useLimitValue;
            }

            public int getUseTimeType() {
                return useTimeType;
            }

            public String getShowTime() {
                return showTime;
            }

            public int getValidDays() {
                return validDays;
            }

            public int getIsGet() {
                return isGet;
            }

            public String getUseDesc() {
                return useDesc;
            }

            public String getUseGoodsType() {
                return useGoodsType;
            }
        }
    }
}
