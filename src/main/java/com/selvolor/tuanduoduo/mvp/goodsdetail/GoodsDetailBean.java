/*
 * Models a goods detail response as one Serializable object graph: DataBean gathers goods info,
 * brand, question-and-answer issues, attributes, coupons, activity and group-buy details,
 * remaining group members, product variants and the specification groups. Every class in the
 * graph, nested ones included, implements Serializable, so the whole response can be written with
 * Java serialization as long as the List objects in it are serializable implementations. Fields
 * are read through getters only, except CouponListBean.isGet, which has a setter so one coupon's
 * state can change in place.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so Java computes one from each
 * class's structure; adding, removing or retyping a field changes it, and older serialized copies
 * then fail with InvalidClassException.
 */
public class GoodsDetailBean extends BaseBean implements Serializable {

    /**
     * Fields inherited from BaseBean are written only if BaseBean is itself Serializable;
     * otherwise BaseBean's no-argument constructor sets them again on read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Must stay Serializable along with every nested type, because a field whose type isn't would
     * make writing the outer object throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private InfoBean info;
        /**
         * userHasCollect and judgeShare are ints with no meaning attached here; unpopulated, they
         * read 0, the same as a real 0.
         */
        private int userHasCollect;
        private BrandBean brand;
        private List<IssueBean> issue;
        private List<AttributeBean> attribute;
        private int judgeShare;
        private double maxSharePrice;
        /**
         * A plain string list kept apart from couponList; nothing here keeps the two in step.
         */
        private List<String> couponshowInfo;
        private List<CouponListBean> couponList;
        private ActivityGoodsBean activityGoods;
        private ActivityRoundVoBean activityRoundVo;
        private AssembleVoBean assembleVo;
        /**
         * maxAssemblePrice and maxSharePrice are stored values, not computed from
         * assembleActivityReturnCoinList or productList.
         */
        private double maxAssemblePrice;
        private List<AssembleActivityReturnCoinListBean> assembleActivityReturnCoinList;
        private AssembleRuleBean assembleRule;
        private List<RemainAssembleListBean> remainAssembleList;
        /**
         * Each productList entry carries its own list of specification strings, while
         * specificationList holds named groups of values; no index here links a chosen value to a
         * product, so any such lookup has to compare the strings.
         */
        private List<ProductListBean> productList;
        private List<SpecificationListBean> specificationList;

        public InfoBean getInfo() {
            return info;
        }

        public int getUserHasCollect() {
            return userHasCollect;
        }

        public BrandBean getBrand() {
            return brand;
        }

        public List<IssueBean> getIssue() {
            return issue;
        }

        public List<AttributeBean> getAttribute() {
            return attribute;
        }

        public int getJudgeShare() {
            return judgeShare;
        }

        public double getMaxSharePrice() {
            return maxSharePrice;
        }

        public List<String> getCouponshowInfo() {
            return couponshowInfo;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public ActivityGoodsBean getActivityGoods() {
            return activityGoods;
        }

        public ActivityRoundVoBean getActivityRoundVo() {
            return activityRoundVo;
        }

        public AssembleVoBean getAssembleVo() {
            return assembleVo;
        }

        public double getMaxAssemblePrice() {
            return maxAssemblePrice;
        }

        public List<AssembleActivityReturnCoinListBean> getAssembleActivityReturnCoinList() {
            return assembleActivityReturnCoinList;
        }

        public AssembleRuleBean getAssembleRule() {
            return assembleRule;
        }

        public List<RemainAssembleListBean> getRemainAssembleList() {
            return remainAssembleList;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public List<SpecificationListBean> getSpecificationList() {
            return specificationList;
        }

        /**
         * gallery is a list of strings that can be null even when info itself is set; retailPrice,
         * counterPrice and groupPrice are three independent doubles.
         */
        public static class InfoBean implements Serializable {

            private int id;
            private int categoryId;
            private String name;
            private String brief;
            private String sources;
            private String unit;
            private String picUrl;
            private String videoUrl;
            private List<String> gallery;
            /**
             * Kept as one string, with no parsing here.
             */
            private String detail;
            private double retailPrice;
            private double counterPrice;
            private double groupPrice;

            public int getId() {
                return id;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public String getName() {
                return name;
            }

            public String getBrief() {
                return brief;
            }

            public String getSources() {
                return sources;
            }

            public String getUnit() {
                return unit;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public List<String> getGallery() {
                return gallery;
            }

            public String getDetail() {
                return detail;
            }

            public double getRetailPrice() {
                return retailPrice;
            }

            public double getCounterPrice() {
                return counterPrice;
            }

            public double getGroupPrice() {
                return groupPrice;
            }
        }

        public static class BrandBean implements Serializable {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class IssueBean implements Serializable {

            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }
        }

        public static class AttributeBean implements Serializable {

            private String attribute;
            private String value;

            public String getAttribute() {
                return attribute;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * Has the same fields as the coupon entries in CouponBean except useDesc and useGoodsType,
         * with discountValue typed double here instead of String.
         */
        public static class CouponListBean implements Serializable {

            private int couponId;
            private String useGoodsDesc;
            private int discountType;
            private double discountValue;
            private int useLimit;
            private double useLimitValue;
            private int useTimeType;
            private String showTime;
            private int validDays;
            private int isGet;

            public int getCouponId() {
                return couponId;
            }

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

            /**
             * The only setter in this file, so a caller can change one coupon's isGet inside the
             * loaded list without replacing the list; every holder of a reference to this object
             * sees the change.
             */
            public void setIsGet(int isGet) {
                this.isGet = isGet;
            }
        }

        public static class ActivityGoodsBean implements Serializable {

            /**
             * These sit alongside the per-variant spikePrice in ProductListBean, and nothing here
             * says which one takes priority.
             */
            private double spikePrice;
            private double counterPrice;

            public double getSpikePrice() {
                return spikePrice;
            }

            public double getCounterPrice() {
                return counterPrice;
            }
        }

        public static class ActivityRoundVoBean implements Serializable {

            /**
             * startTime and endTime are strings, so any countdown or comparison must parse them;
             * this class fixes no format for them.
             */
            private String startTime;
            private String endTime;
            private String activityRule;

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getActivityRule() {
                return activityRule;
            }
        }

        /**
         * Two ints, completeNumber and returnCash, sit among five doubles and a groupPlay string;
         * unpopulated, all the numbers read 0.
         */
        public static class AssembleVoBean implements Serializable {

            private int completeNumber;
            private double counterPrice;
            private double groupPrice;
            private int returnCash;
            private double returnPrice;
            private double regimentalReturnPrice;
            private double regimentalPrice;
            private String groupPlay;

            public int getCompleteNumber() {
                return completeNumber;
            }

            public double getCounterPrice() {
                return counterPrice;
            }

            public double getGroupPrice() {
                return groupPrice;
            }

            public int getReturnCash() {
                return returnCash;
            }

            public double getReturnPrice() {
                return returnPrice;
            }

            public double getRegimentalReturnPrice() {
                return regimentalReturnPrice;
            }

            public double getRegimentalPrice() {
                return regimentalPrice;
            }

            public String getGroupPlay() {
                return groupPlay;
            }
        }

        /**
         * Repeats three of AssembleVoBean's fields as list rows; nothing here orders the rows or
         * keeps completeNumber unique.
         */
        public static class AssembleActivityReturnCoinListBean implements Serializable {

            private int completeNumber;
            private double returnPrice;
            private double regimentalReturnPrice;

            public int getCompleteNumber() {
                return completeNumber;
            }

            public double getReturnPrice() {
                return returnPrice;
            }

            public double getRegimentalReturnPrice() {
                return regimentalReturnPrice;
            }
        }

        public static class AssembleRuleBean implements Serializable {

            /**
             * The underscore carries into the getter name, getAssemble_rule.
             */
            private String assemble_rule;

            public String getAssemble_rule() {
                return assemble_rule;
            }
        }

        /**
         * Each entry holds an id plus nickname and avatar strings; nothing in this class bounds
         * the size of the list.
         */
        public static class RemainAssembleListBean implements Serializable {

            private int id;
            private String nickname;
            private String avatar;

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        public static class ProductListBean implements Serializable {

            private int id;
            /**
             * number and activityNumber are separate int counts and activitySwitch is an int code;
             * none of them is checked against another here.
             */
            private int number;
            private List<String> specifications;
            /**
             * Each variant carries four price doubles, price, retailPrice, spikePrice and
             * groupPrice; this class selects none of them, so the caller decides which one
             * applies.
             */
            private double price;
            private double retailPrice;
            private double spikePrice;
            private double groupPrice;
            private int activitySwitch;
            private int activityNumber;

            public int getId() {
                return id;
            }

            public int getNumber() {
                return number;
            }

            public List<String> getSpecifications() {
                return specifications;
            }

            public double getPrice() {
                return price;
            }

            public double getRetailPrice() {
                return retailPrice;
            }

            public double getSpikePrice() {
                return spikePrice;
            }

            public double getGroupPrice() {
                return groupPrice;
            }

            public int getActivitySwitch() {
                return activitySwitch;
            }

            public int getActivityNumber() {
                return activityNumber;
            }
        }

        /**
         * Each group has a name and a list of values, and each value may carry its own picUrl,
         * which reads null when absent.
         */
        public static class SpecificationListBean implements Serializable {

            private String name;
            private List<ValueListBean> valueList;

            public String getName() {
                return name;
            }

            public List<ValueListBean> getValueList() {
                return valueList;
            }

            public static class ValueListBean implements Serializable {

                private String value;
                private String picUrl;

                public String getValue() {
                    return value;
                }

                public String getPicUrl() {
                    return picUrl;
                }
            }
        }
    }
}
