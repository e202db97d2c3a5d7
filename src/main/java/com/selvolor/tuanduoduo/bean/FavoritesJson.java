/*
 * Holds one page of favourites: data gives the page count and the goods on this page, and each
 * ListBean is one goods entry with name, brief, picture and price.
 */
package com.selvolor.tuanduoduo.bean;

import java.util.List;

/**
 * Page of the user's favourites.
 */
public class FavoritesJson extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Page count from the answer; it is 0 when the key is absent, so a paging check like page
         * < pages stops at once.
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

            /**
             * Id of the favourite goods.
             */
            private int valueId;
            private String name;
            private String brief;
            private String picUrl;
            /**
             * Price as a double, 0.0 if missing.
             */
            private double retailPrice;

            public int getValueId() {
                return valueId;
            }

            public String getName() {
                return name;
            }

            public String getBrief() {
                return brief;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public double getRetailPrice() {
                return retailPrice;
            }
        }
    }
}
