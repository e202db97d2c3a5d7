/*
 * Models a shopping-cart response. The data object holds two product counts, two coupon lists
 * sharing one element type and three product lists sharing another, so code written against an
 * element type works on any of its lists. Each product entry carries ids, strings, an int quantity
 * and stock, four double prices and optional activity and group records. Several entry fields have
 * setters, so a caller edits entries in place after loading. The two nested records share start
 * and end times and round fields but have no common type.
 */
package com.selvolor.tuanduoduo.mvp.shopcar;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class ShopCarBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts as delivered; nothing here checks them against the sizes of the lists below.
         */
        private int allProductNum;
        private int downProductNum;
        /**
         * allCouponList and downCouponList share AllCouponListBean, so a coupon entry does not
         * record which list it came from.
         */
        private List<AllCouponListBean> allCouponList;
        private List<AllCouponListBean> downCouponList;
        /**
         * Three product lists with one element type; an entry's list membership is known only from
         * the getter that returned it.
         */
        private List<UserCartProductVoListBean> userCartProductVoList;
        private List<UserCartProductVoListBean> failureUserCartProductVoList;
        private List<UserCartProductVoListBean> downUserCartProductVoList;

        public int getAllProductNum() {
            return allProductNum;
        }

        public int getDownProductNum() {
            return downProductNum;
        }

        public List<AllCouponListBean> getAllCouponList() {
            return allCouponList;
        }

        public List<AllCouponListBean> getDownCouponList() {
            return downCouponList;
        }

        public List<UserCartProductVoListBean> getUserCartProductVoList() {
            return userCartProductVoList;
        }

        public List<UserCartProductVoListBean> getFailureUserCartProductVoList() {
            return failureUserCartProductVoList;
        }

        public List<UserCartProductVoListBean> getDownUserCartProductVoList() {
            return downUserCartProductVoList;
        }

        /**
         * One coupon; the discount and limit values are strings, so any arithmetic needs parsing
         * by the caller, and isGet is an int code, not a boolean.
         */
        public static class AllCouponListBean {

            private int couponId;
            private String useGoodsDesc;
            private int discountType;
            private String discountValue;
            private String useLimit;
            private String useLimitValue;
            private String useTimeType;
            private String showTime;
            private int validDays;
            private int isGet;
            private String useDesc;
            /**
             * currPosition is the only writable coupon field; nothing in this class sets it, so it
             * reads 0 until a caller does.
             */
            private int currPosition;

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

            public String getUseLimit() {
                return useLimit;
            }

            public String getUseLimitValue() {
                return useLimitValue;
            }

            public String getUseTimeType() {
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

            public int getCurrPosition() {
                return currPosition;
            }

            public void setCurrPosition(int currPosition) {
                this.currPosition = currPosition;
            }
        }

        /**
         * One cart line. productId, goodsType, number, status, showTitle and invalideNum have
         * setters, so after a caller edits them they can differ from the loaded values; all other
         * fields keep what was received.
         */
        public static class UserCartProductVoListBean {

            private int cartId;
            private int goodsId;
            private int productId;
            private String goodsName;
            private String goodsType;
            private String type;
            private String picUrl;
            private String specification;
            private String reason;
            /**
             * number is an int quantity and productStock an int count; setNumber stores any value,
             * with no check against stock or for a negative count.
             */
            private int number;
            private int productStock;
            /**
             * Prices are doubles, so sums over many lines can pick up binary rounding error; for
             * example 0.1 plus 0.2 gives 0.30000000000000004.
             */
            private double retailPrice;
            private double counterPrice;
            private double formerPrice;
            private double differencePrice;
            /**
             * status and showTitle are plain flags that default to false until set.
             */
            private boolean status;
            private boolean showTitle;
            private int invalideNum;
            /**
             * Both nested records read null when absent, so callers check each before use.
             */
            private UserCartActivityVo userCartActivityVo;
            private UserCartGroupVo userCartGroupVo;

            public int getCartId() {
                return cartId;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public String getType() {
                return type;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getSpecification() {
                return specification;
            }

            public String getReason() {
                return reason;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getProductStock() {
                return productStock;
            }

            public double getRetailPrice() {
                return retailPrice;
            }

            public double getCounterPrice() {
                return counterPrice;
            }

            public double getFormerPrice() {
                return formerPrice;
            }

            public double getDifferencePrice() {
                return differencePrice;
            }

            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public boolean isShowTitle() {
                return showTitle;
            }

            public void setShowTitle(boolean showTitle) {
                this.showTitle = showTitle;
            }

            public int getInvalideNum() {
                return invalideNum;
            }

            public void setInvalideNum(int invalideNum) {
                this.invalideNum = invalideNum;
            }

            public UserCartActivityVo getUserCartActivityVo() {
                return userCartActivityVo;
            }

            public UserCartGroupVo getUserCartGroupVo() {
                return userCartGroupVo;
            }

            /**
             * Activity record: times as unparsed strings, an int round type that a caller may
             * overwrite, a string round id, a double spikePrice and int stock and limit values.
             */
            public static class UserCartActivityVo {

                private String startTime;
                private String endTime;
                private int roundType;
                private String roundId;
                private double spikePrice;
                /**
                 * activityStockSwitch is an int code, not a boolean, so callers compare it with
                 * the value they expect.
                 */
                private int activityStockSwitch;
                private int activityStock;
                private int limitedNumber;

                public String getStartTime() {
                    return startTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public int getRoundType() {
                    return roundType;
                }

                public void setRoundType(int roundType) {
                    this.roundType = roundType;
                }

                public String getRoundId() {
                    return roundId;
                }

                public double getSpikePrice() {
                    return spikePrice;
                }

                public int getActivityStockSwitch() {
                    return activityStockSwitch;
                }

                public int getActivityStock() {
                    return activityStock;
                }

                public int getLimitedNumber() {
                    return limitedNumber;
                }
            }

            /**
             * Group record parallel to the activity one: the same time and round fields, with
             * completeNumber and two double prices in place of the spike price and stock values.
             */
            public static class UserCartGroupVo {

                private String startTime;
                private String endTime;
                private int roundType;
                private String roundId;
                private int completeNumber;
                private double groupPrice;
                private double returnPrice;

                public String getStartTime() {
                    return startTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public int getRoundType() {
                    return roundType;
                }

                /**
                 * As in the activity record, round type here can be overwritten after loading;
                 * round id cannot.
                 */
                public void setRoundType(int roundType) {
                    this.roundType = roundType;
                }

                public String getRoundId() {
                    return roundId;
                }

                public int getCompleteNumber() {
                    return completeNumber;
                }

                public double getGroupPrice() {
                    return groupPrice;
                }

                public double getReturnPrice() {
                    return returnPrice;
                }
            }
        }
    }
}
