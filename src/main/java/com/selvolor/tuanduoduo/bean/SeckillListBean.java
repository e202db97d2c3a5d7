/*
 * Models a flash-sale answer nested three levels deep: data wraps resultInfo, which pairs the
 * rounds of an activity with one paged goods list. Only RoundTimeListBean is Serializable, so a
 * round can be put in a Bundle as it is, but a goods row cannot. Every class exposes getters only.
 */
package com.selvolor.tuanduoduo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Flash-sale rounds of one activity and a page of the goods of one round.
 */
public class SeckillListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The rounds and goods are reached as getData().getResultInfo(), and each step of that
         * chain can be null.
         */
        private ResultInfoBean resultInfo;

        public ResultInfoBean getResultInfo() {
            return resultInfo;
        }

        public static class ResultInfoBean {

            private List<RoundTimeListBean> roundTimeList;
            /**
             * A single object, not a list: it carries its own page count next to the rows of this
             * page.
             */
            private ActivityGoodsListBean activityGoodsList;

            public List<RoundTimeListBean> getRoundTimeList() {
                return roundTimeList;
            }

            public ActivityGoodsListBean getActivityGoodsList() {
                return activityGoodsList;
            }

            public static class ActivityGoodsListBean {

                private int pages;
                private List<ListBean> list;

                public int getPages() {
                    return pages;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public static class ListBean {

                    private int goodsId;
                    /**
                     * Repeats the activity id that a round also carries, so a goods row can be
                     * tied back to its activity without the round.
                     */
                    private int activityId;
                    private String goodsName;
                    private String picUrl;
                    /**
                     * spikePrice and counterPrice are two separate double prices per row; no rule
                     * relating them is kept here.
                     */
                    private double spikePrice;
                    private double counterPrice;
                    /**
                     * activityStock and sellNumber are independent ints; this class derives
                     * nothing from them.
                     */
                    private int activityStock;
                    private int sellNumber;

                    public int getGoodsId() {
                        return goodsId;
                    }

                    public int getActivityId() {
                        return activityId;
                    }

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public String getPicUrl() {
                        return picUrl;
                    }

                    public double getSpikePrice() {
                        return spikePrice;
                    }

                    public double getCounterPrice() {
                        return counterPrice;
                    }

                    public int getActivityStock() {
                        return activityStock;
                    }

                    public int getSellNumber() {
                        return sellNumber;
                    }
                }
            }

            /**
             * One round; handed to VpSimpleFragment in its arguments Bundle, hence Serializable.
             */
            public static class RoundTimeListBean implements Serializable {

                private int activityId;
                /**
                 * roundId together with activityId names one round; both are ints, so an unset id
                 * reads 0.
                 */
                private int roundId;
                /**
                 * 2 is the running round; 1 has not started yet.
                 */
                private int roundType;
                /**
                 * Start and end times stay strings as received; nothing here parses them into
                 * dates.
                 */
                private String startTime;
                private String endTime;

                public int getActivityId() {
                    return activityId;
                }

                public int getRoundId() {
                    return roundId;
                }

                public int getRoundType() {
                    return roundType;
                }

                public String getStartTime() {
                    return startTime;
                }

                public String getEndTime() {
                    return endTime;
                }
            }
        }
    }
}
