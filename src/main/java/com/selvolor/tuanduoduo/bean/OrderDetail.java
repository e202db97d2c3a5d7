/*
 * Maps one order's detail answer: DataBean holds the order header, the bought goods, the parcels
 * with the goods each carries, and the express traces for the parcels. Only the traces are
 * Serializable, so they alone can go to another activity as an extra. The only state that changes
 * after parsing is each parcel's position, which the app sets, and the traces list, which starts
 * empty so app code can add to it.
 */
package com.selvolor.tuanduoduo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one order: order info, goods, logistics per parcel and the express traces.
 */
public class OrderDetail extends BaseBean {

    /**
     * Null when the answer has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Order header: status, address, message and the price parts.
         */
        private OrderInfoBean orderInfo;
        /**
         * Whether a refund was already asked for.
         */
        private boolean refund;
        private List<OrderGoodsBean> orderGoods;
        /**
         * orderGoods holds the bought items in one flat list; this list groups items by parcel,
         * each with its own copy of name, picture, number, price and specifications.
         */
        private List<OrderGoodsLogisticsBean> orderGoodsLogistics;
        /**
         * Starts empty so that a DataBean built in the app (MyPrizesDetailLogisticsAdapter) can be
         * added to; Gson replaces it when the answer carries the key.
         */
        private List<ExpressInfoListBean> expressInfoList = new ArrayList<>();

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public boolean isRefund() {
            return refund;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        public List<OrderGoodsLogisticsBean> getOrderGoodsLogistics() {
            return orderGoodsLogistics;
        }

        /**
         * Non-null by default only because Gson builds DataBean through its implicit no-argument
         * constructor, which runs the field initializer; adding a constructor with parameters
         * would let Gson allocate the object without running it, and this could then return null.
         */
        public List<ExpressInfoListBean> getExpressInfoList() {
            return expressInfoList;
        }

        public static class OrderInfoBean {

            /**
             * 101 unpaid, 102 cancelled, 103 expired, 201 paid, 202 deleted, 203 refund asked,
             * 301 shipped, 302 partly shipped, 401 done, 402 refunded.
             */
            private int orderStatus;
            /**
             * Status text as the answer sends it, kept beside the numeric code and not derived
             * from it here.
             */
            private String orderStatusText;
            private String orderSn;
            private String addTime;
            private String message;
            private String consignee;
            private String mobile;
            private String address;
            /**
             * The five price parts are separate doubles; this class neither adds them up nor
             * checks them, and each is 0.0 when its key is missing.
             */
            private double goodsPrice;
            private double freightPrice;
            private double couponPrice;
            /**
             * Part paid with group coins.
             */
            private double billPrice;
            /**
             * Part paid through WeChat.
             */
            private double wxPrice;

            public int getOrderStatus() {
                return orderStatus;
            }

            public String getOrderStatusText() {
                return orderStatusText;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getMessage() {
                return message;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddress() {
                return address;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public double getFreightPrice() {
                return freightPrice;
            }

            public double getCouponPrice() {
                return couponPrice;
            }

            public double getBillPrice() {
                return billPrice;
            }

            public double getWxPrice() {
                return wxPrice;
            }
        }

        public static class OrderGoodsBean {

            /**
             * The item's goodsId is kept here; the per-parcel copies in OrderGoodssListBean have
             * no id.
             */
            private int goodsId;
            private String goodsName;
            private String picUrl;
            private int number;
            private double price;
            /**
             * Each spec is a plain string; the list is null when the answer omits the key.
             */
            private List<String> specifications;

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public int getNumber() {
                return number;
            }

            public double getPrice() {
                return price;
            }

            public List<String> getSpecifications() {
                return specifications;
            }
        }

        /**
         * One parcel. position is not part of the answer: the app sets it to the parcel's index in
         * expressInfoList.
         */
        public static class OrderGoodsLogisticsBean {

            private String shipChannel;
            private String shipSn;
            private List<OrderGoodssListBean> orderGoodssList;
            /**
             * Not sent by the answer, so it stays 0 until setPosition is called, and before that
             * every parcel reads 0.
             */
            private int position;

            public String getShipChannel() {
                return shipChannel;
            }

            public String getShipSn() {
                return shipSn;
            }

            public List<OrderGoodssListBean> getOrderGoodssList() {
                return orderGoodssList;
            }

            public int getPosition() {
                return position;
            }

            /**
             * The only setter in DataBean's nested types; Gson writes fields directly and never
             * calls it.
             */
            public void setPosition(int position) {
                this.position = position;
            }

            public static class OrderGoodssListBean {

                private String goodsName;
                private String picUrl;
                private int number;
                private double price;
                private List<String> specifications;

                public String getGoodsName() {
                    return goodsName;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public int getNumber() {
                    return number;
                }

                public double getPrice() {
                    return price;
                }

                public List<String> getSpecifications() {
                    return specifications;
                }
            }
        }

        /**
         * Express traces of one parcel; travels to OrderLogisticsActivity as the "exprssInfo" extra.
         */
        public static class ExpressInfoListBean implements Serializable {

            /**
             * Must stay Serializable together with TracesBean, because serializing this object
             * walks into traces and every TracesBean in it.
             */
            private String shipperName;
            private String logisticCode;
            /**
             * Java serialization also needs the list object itself to be serializable, and the
             * ArrayList Gson creates for a List field is.
             */
            private List<TracesBean> traces;

            public String getShipperName() {
                return shipperName;
            }

            public String getLogisticCode() {
                return logisticCode;
            }

            public List<TracesBean> getTraces() {
                return traces;
            }

            public static class TracesBean implements Serializable {

                /**
                 * Place and time of one trace step, both as text.
                 */
                private String acceptStation;
                private String acceptTime;

                public String getAcceptStation() {
                    return acceptStation;
                }

                public String getAcceptTime() {
                    return acceptTime;
                }
            }
        }
    }
}
