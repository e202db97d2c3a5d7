package com.selvolor.tuanduoduo.bean.goodsdetail;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

/**
 * Page of goods of a category, a fence or a hot list.
 */
public class MoreGoodsBean extends BaseBean {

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
            private String name;
            private String brief;
            private String picUrl;
            private double retailPrice;
            private double counterPrice;
            private double groupPrice;
            private List<String> gallery;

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

            public double getGroupPrice() {
                return groupPrice;
            }

            public List<String> getGallery() {
                return gallery;
            }
        }
    }
}
