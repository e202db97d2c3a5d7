/*
 * Models one page of a paged response: data holds the total page count and a list of entries, each
 * with ids, a time string, display text, a picture address and a double price.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.footprint;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class MyFootPrintBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Total page count reported with this page; reads 0 when the response has none.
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
            private int goodsId;
            private String addTime;
            /**
             * The only entry field with a setter, so a caller can change it after loading while
             * every other field stays as received.
             */
            private boolean showTime;
            private String name;
            private String picUrl;
            private String brief;
            private double retailPrice;

            public int getId() {
                return id;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public String getAddTime() {
                return addTime;
            }

            public boolean isShowTime() {
                return showTime;
            }

            public void setShowTime(boolean showTime) {
                this.showTime = showTime;
            }

            public String getName() {
                return name;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getBrief() {
                return brief;
            }

            public double getRetailPrice() {
                return retailPrice;
            }
        }
    }
}
