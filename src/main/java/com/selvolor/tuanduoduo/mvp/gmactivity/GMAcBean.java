/*
 * Models an activity page response in four parts: activity info with a status code and a name, a
 * rolling list of per-user entries with avatar, nickname, type and amount, a total with amount and
 * percent, and goods grouped by category name. All fields are private, read through getters, and
 * set by no code here, so unpopulated ints and doubles read 0 while lists and objects read null.
 * Goods sit two levels deep: each GoodsBean holds a category name and its own list of goods
 * entries.
 */
package com.selvolor.tuanduoduo.mvp.gmactivity;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class GMAcBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ActivityInfoBean activityInfo;
        private List<EconomizeEarnRollBean> economizeEarnRoll;
        private EconomizeEarnTotalBean economizeEarnTotal;
        private List<GoodsBean> goods;

        public ActivityInfoBean getActivityInfo() {
            return activityInfo;
        }

        public List<EconomizeEarnRollBean> getEconomizeEarnRoll() {
            return economizeEarnRoll;
        }

        public EconomizeEarnTotalBean getEconomizeEarnTotal() {
            return economizeEarnTotal;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class ActivityInfoBean {

            /**
             * A raw int code; this class attaches no meaning to its values.
             */
            private int status;
            private String activityName;

            public int getStatus() {
                return status;
            }

            public String getActivityName() {
                return activityName;
            }
        }

        public static class EconomizeEarnRollBean {

            private String avatar;
            private String nickname;
            private int type;
            /**
             * A double, so showing it as 3.50 rather than 3.5 needs explicit formatting.
             */
            private double amount;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public int getType() {
                return type;
            }

            public double getAmount() {
                return amount;
            }
        }

        public static class EconomizeEarnTotalBean {

            private double amount;
            /**
             * Stored as given, with no scaling applied here.
             */
            private double percent;

            public double getAmount() {
                return amount;
            }

            public double getPercent() {
                return percent;
            }
        }

        public static class GoodsBean {

            private String categoryName;
            /**
             * Can be null independently of the outer goods list, so both levels need a null check
             * before iterating.
             */
            private List<ShareActivityGoodsVoListBean> shareActivityGoodsVoList;

            public String getCategoryName() {
                return categoryName;
            }

            public List<ShareActivityGoodsVoListBean> getShareActivityGoodsVoList() {
                return shareActivityGoodsVoList;
            }

            public static class ShareActivityGoodsVoListBean {

                private int goodsId;
                private String goodsName;
                private String picUrl;
                /**
                 * Four separate price doubles per item; none is derived from another here, so a
                 * difference such as retailPrice minus counterPrice must be computed by the
                 * caller.
                 */
                private double maxReturnPrice;
                private double maxSharePrice;
                private double retailPrice;
                private double counterPrice;

                public int getGoodsId() {
                    return goodsId;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public double getMaxReturnPrice() {
                    return maxReturnPrice;
                }

                public double getMaxSharePrice() {
                    return maxSharePrice;
                }

                public double getRetailPrice() {
                    return retailPrice;
                }

                public double getCounterPrice() {
                    return counterPrice;
                }
            }
        }
    }
}
