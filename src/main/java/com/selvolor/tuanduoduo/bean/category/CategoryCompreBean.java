/*
 * Models one page of goods in a category together with what the screen can narrow them by: data
 * holds the page count, the goods rows, a filter category list and a list of second-level
 * categories. Each goods row nests a GoodsTypeInfo, so its type data arrives with the row rather
 * than by a separate request. Every class is read through getters only.
 */
package com.selvolor.tuanduoduo.bean.category;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class CategoryCompreBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int pages;
        private List<ListBean> list;
        /**
         * FilterList and CatL2ListBean each hold just an id and a name, yet they are separate
         * types, so one cannot be passed where the other is expected.
         */
        private List<FilterList> filterCategoryList;
        private List<CatL2ListBean> catL2List;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<FilterList> getFilterCategoryList() {
            return filterCategoryList;
        }

        public List<CatL2ListBean> getCatL2List() {
            return catL2List;
        }

        public static class ListBean {

            private int id;
            private String name;
            private String brief;
            private String picUrl;
            /**
             * Prices are doubles, like the amounts Utils.priceFormatNoUnit formats for the bill
             * rows.
             */
            private double retailPrice;
            private double counterPrice;
            /**
             * An object field, so it can be null for a row; check it before reading its fields.
             */
            private GoodsTypeInfo goodsTypeInfo;

            public int getId() {
                return id;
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

            public double getCounterPrice() {
                return counterPrice;
            }

            public GoodsTypeInfo getGoodsTypeInfo() {
                return goodsTypeInfo;
            }
        }

        public static class GoodsTypeInfo {

            /**
             * goodsType is a String, not a number, so code branching on it must compare with
             * equals rather than ==.
             */
            private String goodsType;
            /**
             * returnCash is an int and returnPrice a double; this class ties no rule between them.
             */
            private int returnCash;
            private double returnPrice;

            public String getGoodsType() {
                return goodsType;
            }

            public int getReturnCash() {
                return returnCash;
            }

            public double getReturnPrice() {
                return returnPrice;
            }
        }

        public static class FilterList {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class CatL2ListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
