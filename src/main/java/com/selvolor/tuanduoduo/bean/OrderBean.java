/*
 * Maps one page of the order list: data gives the page count and the orders on this page, and each
 * order nests a short goods list with only name and picture.
 */
package com.selvolor.tuanduoduo.bean;

import java.util.List;

/**
 * Page of the user's orders.
 */
public class OrderBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Page count as an int; 0 when the key is absent.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String orderSn;
            private String orderStatusText;
            private double wxPrice;
            /**
             * goodsNum is its own key and is not computed from goodsList here.
             */
            private int goodsNum;
            /**
             * Each goods entry has only a name and a picture; per-item prices and counts are in
             * OrderDetail.
             */
            private List<GoodsListBean> goodsList;

            public int getId() {
                return id;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public String getOrderStatusText() {
                return orderStatusText;
            }

            public double getWxPrice() {
                return wxPrice;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public static class GoodsListBean {

                private String goodsName;
                private String picUrl;

                public String getGoodsName() {
                    return goodsName;
                }

                public String getPicUrl() {
                    return picUrl;
                }
            }
        }
    }
}
