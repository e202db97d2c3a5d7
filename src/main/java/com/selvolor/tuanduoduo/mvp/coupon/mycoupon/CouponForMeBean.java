/*
 * Holds a coupon response: errno, errmsg and a DataBean that groups coupons into three lists named
 * expired, use and noUse. Every member is a private field with a plain getter and setter, so the
 * class only carries data and runs no logic of its own. All three lists hold UseBean, and UseBean
 * is the element type CouponFragment receives through showCouponList. NoUseBean and ExpiredBean
 * describe coupons with much the same fields, but store as ints most of the values that UseBean
 * stores as Strings.
 */
package com.selvolor.tuanduoduo.mvp.coupon.mycoupon;

import java.util.List;

public class CouponForMeBean {

    /**
     * As an int it reads 0 until it is set. The presenters elsewhere in this code read a bean's
     * data only after checking that errno is 0.
     */
    private int errno;
    /**
     * Null until it is set, so callers must check it before reading the lists.
     */
    private DataBean data;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Groups coupons into three separately set lists that all share the UseBean type, so one
     * adapter and one click handler can serve any of them.
     */
    public static class DataBean {
        /**
         * Like use and noUse, this stays null until its setter runs; a missing list arrives as
         * null, not as an empty list.
         */
        private List<UseBean> expired;
        private List<UseBean> use;
        private List<UseBean> noUse;

        public List<UseBean> getExpired() {
            return expired;
        }

        /**
         * Stores the given list reference itself, so later changes to that list show through this
         * getter.
         */
        public void setExpired(List<UseBean> expired) {
            this.expired = expired;
        }

        public List<UseBean> getUse() {
            return use;
        }

        public void setUse(List<UseBean> use) {
            this.use = use;
        }

        public List<UseBean> getNoUse() {
            return noUse;
        }

        public void setNoUse(List<UseBean> noUse) {
            this.noUse = noUse;
        }

        /**
         * Stores counts, ids, types and limits as ints and the times as Strings. It has no
         * useLimitValue or validDays field, which ExpiredBean and UseBean both have.
         */
        public static class NoUseBean {

            /**
             * availableNum, limitNum and total are ints in all three coupon beans, so code that
             * reads them works the same whichever bean it holds.
             */
            private int availableNum;
            private int couponId;
            private int discountType;
            private int discountValue;
            private String useDesc;
            private String useGoodsDesc;
            private int useGoodsType;
            private int useLimit;
            private int usePeopleType;
            private int useTimeType;
            /**
             * All the time fields here are kept as raw Strings; nothing in this class parses them
             * or checks their order.
             */
            private String endTime;
            private int limitNum;
            private String showTime;
            private String startTime;
            private String addTime;
            private String getTime;
            private int total;

            public int getAvailableNum() {
                return availableNum;
            }

            public void setAvailableNum(int availableNum) {
                this.availableNum = availableNum;
            }

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public int getDiscountType() {
                return discountType;
            }

            public void setDiscountType(int discountType) {
                this.discountType = discountType;
            }

            public int getDiscountValue() {
                return discountValue;
            }

            public void setDiscountValue(int discountValue) {
                this.discountValue = discountValue;
            }

            public String getUseDesc() {
                return useDesc;
            }

            public void setUseDesc(String useDesc) {
                this.useDesc = useDesc;
            }

            public String getUseGoodsDesc() {
                return useGoodsDesc;
            }

            public void setUseGoodsDesc(String useGoodsDesc) {
                this.useGoodsDesc = useGoodsDesc;
            }

            public int getUseGoodsType() {
                return useGoodsType;
            }

            public void setUseGoodsType(int useGoodsType) {
                this.useGoodsType = useGoodsType;
            }

            public int getUseLimit() {
                return useLimit;
            }

            public void setUseLimit(int useLimit) {
                this.useLimit = useLimit;
            }

            public int getUsePeopleType() {
                return usePeopleType;
            }

            public void setUsePeopleType(int usePeopleType) {
                this.usePeopleType = usePeopleType;
            }

            public int getUseTimeType() {
                return useTimeType;
            }

            public void setUseTimeType(int useTimeType) {
                this.useTimeType = useTimeType;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getLimitNum() {
                return limitNum;
            }

            public void setLimitNum(int limitNum) {
                this.limitNum = limitNum;
            }

            public String getShowTime() {
                return showTime;
            }

            public void setShowTime(String showTime) {
                this.showTime = showTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getGetTime() {
                return getTime;
            }

            public void setGetTime(String getTime) {
                this.getTime = getTime;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
        /**
         * Has the same int and String fields as NoUseBean plus useLimitValue and validDays, both
         * ints here but Strings in UseBean.
         */
        public static class ExpiredBean {

            private int availableNum;
            private int couponId;
            private int discountType;
            private int discountValue;
            private String useDesc;
            private String useGoodsDesc;
            private int useGoodsType;
            private int useLimit;
            private int usePeopleType;
            private int useTimeType;
            /**
             * Read by getUseLimitValue; since the field is an int, an unset value reads as 0
             * rather than null.
             */
            private int useLimitValue;
            private int limitNum;
            private int validDays;
            private String endTime;
            private String showTime;
            private String startTime;
            private String addTime;
            private String getTime;
            private int total;

            public int getAvailableNum() {
                return availableNum;
            }

            public void setAvailableNum(int availableNum) {
                this.availableNum = availableNum;
            }

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public int getDiscountType() {
                return discountType;
            }

            public void setDiscountType(int discountType) {
                this.discountType = discountType;
            }

            public int getDiscountValue() {
                return discountValue;
            }

            public void setDiscountValue(int discountValue) {
                this.discountValue = discountValue;
            }

            public String getUseDesc() {
                return useDesc;
            }

            public void setUseDesc(String useDesc) {
                this.useDesc = useDesc;
            }

            public String getUseGoodsDesc() {
                return useGoodsDesc;
            }

            public void setUseGoodsDesc(String useGoodsDesc) {
                this.useGoodsDesc = useGoodsDesc;
            }

            public int getUseGoodsType() {
                return useGoodsType;
            }

            public void setUseGoodsType(int useGoodsType) {
                this.useGoodsType = useGoodsType;
            }

            public int getUseLimit() {
                return useLimit;
            }

            public void setUseLimit(int useLimit) {
                this.useLimit = useLimit;
            }

            public int getUsePeopleType() {
                return usePeopleType;
            }

            public void setUsePeopleType(int usePeopleType) {
                this.usePeopleType = usePeopleType;
            }

            public int getUseTimeType() {
                return useTimeType;
            }

            public void setUseTimeType(int useTimeType) {
                this.useTimeType = useTimeType;
            }

            public int getUseLimitValue() {
                return useLimitValue;
            }

            public void setUseLimitValue(int useLimitValue) {
                this.useLimitValue = useLimitValue;
            }

            public int getLimitNum() {
                return limitNum;
            }

            public void setLimitNum(int limitNum) {
                this.limitNum = limitNum;
            }

            public int getValidDays() {
                return validDays;
            }

            public void setValidDays(int validDays) {
                this.validDays = validDays;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getShowTime() {
                return showTime;
            }

            public void setShowTime(String showTime) {
                this.showTime = showTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getGetTime() {
                return getTime;
            }

            public void setGetTime(String getTime) {
                this.getTime = getTime;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }

        /**
         * The element type of all three DataBean lists. Apart from availableNum, isGet and total,
         * every field here is a String, including ones that NoUseBean and ExpiredBean hold as
         * ints, so callers compare them as text.
         */
        public static class UseBean {

            private int availableNum;
            /**
             * A String here, so CouponFragment passes it unchanged as a String intent extra named
             * couponId.
             */
            private String couponId;
            private String discountType;
            private String discountValue;
            private String useDesc;
            private String useGoodsDesc;
            /**
             * CouponFragment checks this against the literal "0" to decide which screen a tapped
             * coupon opens.
             */
            private String useGoodsType;
            private String useLimit;
            private String usePeopleType;
            private String useTimeType;
            private String useLimitValue;
            private String limitNum;
            private String validDays;
            private String startTime;
            private String endTime;
            private String showTime;
            private String addTime;
            private String getTime;
            /**
             * One of only three int fields in this class, so it reads 0 when unset instead of
             * null.
             */
            private int isGet;
            private int total;

            public String getUseLimitValue() {
                return useLimitValue;
            }

            public void setUseLimitValue(String useLimitValue) {
                this.useLimitValue = useLimitValue;
            }

            public int getIsGet() {
                return isGet;
            }

            public void setIsGet(int isGet) {
                this.isGet = isGet;
            }

            public int getAvailableNum() {
                return availableNum;
            }

            public void setAvailableNum(int availableNum) {
                this.availableNum = availableNum;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public String getDiscountType() {
                return discountType;
            }

            public void setDiscountType(String discountType) {
                this.discountType = discountType;
            }

            public String getDiscountValue() {
                return discountValue;
            }

            public void setDiscountValue(String discountValue) {
                this.discountValue = discountValue;
            }

            public String getUseDesc() {
                return useDesc;
            }

            public void setUseDesc(String useDesc) {
                this.useDesc = useDesc;
            }

            public String getUseGoodsDesc() {
                return useGoodsDesc;
            }

            public void setUseGoodsDesc(String useGoodsDesc) {
                this.useGoodsDesc = useGoodsDesc;
            }

            /**
             * CouponFragment calls "0".equals on this value, so a null here takes the product-list
             * branch rather than throwing.
             */
            public String getUseGoodsType() {
                return useGoodsType;
            }

            public void setUseGoodsType(String useGoodsType) {
                this.useGoodsType = useGoodsType;
            }

            public String getUseLimit() {
                return useLimit;
            }

            public void setUseLimit(String useLimit) {
                this.useLimit = useLimit;
            }

            public String getUsePeopleType() {
                return usePeopleType;
            }

            public void setUsePeopleType(String usePeopleType) {
                this.usePeopleType = usePeopleType;
            }

            public String getUseTimeType() {
                return useTimeType;
            }

            public void setUseTimeType(String useTimeType) {
                this.useTimeType = useTimeType;
            }

            /**
             * Stored as a String here but as an int in the other two coupon beans; converting
             * between them needs explicit parsing.
             */
            public String getLimitNum() {
                return limitNum;
            }

            public void setLimitNum(String limitNum) {
                this.limitNum = limitNum;
            }

            public String getValidDays() {
                return validDays;
            }

            public void setValidDays(String validDays) {
                this.validDays = validDays;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getShowTime() {
                return showTime;
            }

            public void setShowTime(String showTime) {
                this.showTime = showTime;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getGetTime() {
                return getTime;
            }

            public void setGetTime(String getTime) {
                this.getTime = getTime;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
