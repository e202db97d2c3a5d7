/*
 * Wraps a list of goods entries under data, each with an id, a name, a picture URL and two prices;
 * fields have only getters, so unpopulated values read 0 or null.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class GoodsDetailRecommendBean extends BaseBean {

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

            private int id;
            private String name;
            private String picUrl;
            /**
             * retailPrice and counterPrice are separate doubles, so any saving shown from them,
             * for example 99.0 against 129.0 giving 30.0, is computed by the caller, not here.
             */
            private double retailPrice;
            private double counterPrice;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPicUrl() {
                return picUrl;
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
