/*
 * Models a checkout preview response: DataBean carries the price totals, goods count, freight,
 * user balance and cart id, plus nested groups for the selected address, the checked goods lines
 * and the coupons split into usable and unusable lists. Each class exposes only getters over
 * private fields and has no constructor, so values arrive only by reflection and otherwise stay at
 * 0, false or null. No total is computed here: goodsTotalPrice, freightPrice and orderTotalPrice
 * are separate fields, read as given rather than derived from one another.
 */
package com.selvolor.tuanduoduo.mvp.createorder;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class CheckOutBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * May be null, and either of its suit or noSuit lists may be null too, so check each one
         * before iterating.
         */
        private CouponDataBean couponData;
        /**
         * Money values are doubles, so sums built from them can carry binary rounding error, for
         * example 0.1 + 0.2 giving 0.30000000000000004; round or format before display.
         */
        private double orderTotalPrice;
        private double userBalance;
        private double goodsTotalPrice;
        private List<CheckedGoodsListBean> checkedGoodsList;
        private int goodsNum;
        private double freightPrice;
        /**
         * A reference field, so it reads null until populated; check it before reading the tel,
         * name or address parts.
         */
        private CheckedAddressBean checkedAddress;
        /**
         * A primitive boolean, so an absent value reads false rather than null.
         */
        private boolean containPhysical;
        private int cartId;

        public CouponDataBean getCouponData() {
            return couponData;
        }

        public double getOrderTotalPrice() {
            return orderTotalPrice;
        }

        public double getUserBalance() {
            return userBalance;
        }

        public double getGoodsTotalPrice() {
            return goodsTotalPrice;
        }

        public List<CheckedGoodsListBean> getCheckedGoodsList() {
            return checkedGoodsList;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public double getFreightPrice() {
            return freightPrice;
        }

        public CheckedAddressBean getCheckedAddress() {
            return checkedAddress;
        }

        public boolean isContainPhysical() {
            return containPhysical;
        }

        public int getCartId() {
            return cartId;
        }

        public static class CheckedAddressBean {

            private int id;
            private String tel;
            private String name;
            private String province;
            private String city;
            private String county;
            private String addressDetail;

            public int getId() {
                return id;
            }

            public String getTel() {
                return tel;
            }

            public String getName() {
                return name;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getCounty() {
                return county;
            }

            public String getAddressDetail() {
                return addressDetail;
            }
        }

        /**
         * One line of checked goods; specifications is a list of plain strings and, like every
         * reference field here, is null until populated.
         */
        public static class CheckedGoodsListBean {

            private String picUrl;
            private String goodsName;
            private double price;
            private List<String> specifications;
            private int number;

            public String getPicUrl() {
                return picUrl;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public double getPrice() {
                return price;
            }

            public List<String> getSpecifications() {
                return specifications;
            }

            public int getNumber() {
                return number;
            }
        }

        /**
         * Holds two lists with different element types: SuitBean entries pair a coupon with
         * discountPrice and couponUserId, and NoSuitBean entries pair a coupon with a reason
         * string.
         */
        public static class CouponDataBean {

            private List<SuitBean> suit;
            private List<NoSuitBean> noSuit;

            public List<SuitBean> getSuit() {
                return suit;
            }

            public List<NoSuitBean> getNoSuit() {
                return noSuit;
            }

            public static class SuitBean {

                /**
                 * CouponVoBeanX has the same six fields as NoSuitBean.CouponVoBean, but the two
                 * are separate types, so code that handles both lists can't share one method
                 * without converting between them.
                 */
                private CouponVoBeanX couponVo;
                private double discountPrice;
                /**
                 * A primitive int, so it reads 0 when not populated, and that 0 can't be told
                 * apart from a real id of 0.
                 */
                private int couponUserId;

                public CouponVoBeanX getCouponVo() {
                    return couponVo;
                }

                public double getDiscountPrice() {
                    return discountPrice;
                }

                public int getCouponUserId() {
                    return couponUserId;
                }

                public static class CouponVoBeanX {

                    private String useGoodsDesc;
                    private int discountType;
                    /**
                     * A double here, unlike the String field of the same name in CouponBean.
                     */
                    private double discountValue;
                    private int useLimit;
                    private double useLimitValue;
                    private String showTime;

                    public String getUseGoodsDesc() {
                        return useGoodsDesc;
                    }

                    public int getDiscountType() {
                        return discountType;
                    }

                    public double getDiscountValue() {
                        return discountValue;
                    }

                    public int getUseLimit() {
                        return useLimit;
                    }

                    public double getUseLimitValue() {
                        return useLimitValue;
                    }

                    public String getShowTime() {
                        return showTime;
                    }
                }
            }

            public static class NoSuitBean {

                private CouponVoBean couponVo;
                private String reason;

                public CouponVoBean getCouponVo() {
                    return couponVo;
                }

                public String getReason() {
                    return reason;
                }

                public static class CouponVoBean {

                    private String useGoodsDesc;
                    private int discountType;
                    private double discountValue;
                    private int useLimit;
                    private double useLimitValue;
                    private String showTime;

                    public String getUseGoodsDesc() {
                        return useGoodsDesc;
                    }

                    public int getDiscountType() {
                        return discountType;
                    }

                    public double getDiscountValue() {
                        return discountValue;
                    }

                    public int getUseLimit() {
                        return useLimit;
                    }

                    public double getUseLimitValue() {
                        return useLimitValue;
                    }

                    public String getShowTime() {
                        return showTime;
                    }
                }
            }
        }
    }
}
