/*
 * Holds one page of search results: data carries the page count, the goods found and the
 * categories the results can be narrowed by. The status fields come from BaseBean, and every
 * nested class is read through getters only, as none has setters.
 */
package com.selvolor.tuanduoduo.bean;

import java.util.List;

/**
 * Page of goods found by a search, with the categories to filter by.
 */
public class SearchListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int pages;
        /**
         * Null when the answer carries no categories, so a filter built from it must check before
         * use.
         */
        private List<FilterCategoryListBean> filterCategoryList;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<FilterCategoryListBean> getFilterCategoryList() {
            return filterCategoryList;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class FilterCategoryListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ListBean {

            private int id;
            private String name;
            private String picUrl;
            /**
             * Prices are doubles, the type Utils.priceFormatNoUnit takes when the bill rows format
             * money.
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
