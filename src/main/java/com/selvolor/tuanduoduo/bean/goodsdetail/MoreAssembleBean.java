package com.selvolor.tuanduoduo.bean.goodsdetail;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

/**
 * Page of goods of one group-buy activity.
 */
public class MoreAssembleBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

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
            private int goodsId;
            private String goodsName;
            private String picUrl;
            private double groupPrice;
            private double counterPrice;
            private int returnCash;
            private double returnPrice;
            private String regimentalDiscountNameView;

            public int getId() {
                return id;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public double getGroupPrice() {
                return groupPrice;
            }

            public double getCounterPrice() {
                return counterPrice;
            }

            public int getReturnCash() {
                return returnCash;
            }

            public double getReturnPrice() {
                return returnPrice;
            }

            public String getRegimentalDiscountNameView() {
                return regimentalDiscountNameView;
            }
        }
    }
}
