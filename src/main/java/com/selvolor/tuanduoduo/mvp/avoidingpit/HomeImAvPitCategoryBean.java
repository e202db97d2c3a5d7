/*
 * Holds one answer body as Gson fills it. Under data it has a list of banners and a list of
 * categories, and each category has its own list of sub-menus. Fields the answer lacks stay null,
 * or 0 for numbers.
 */
package com.selvolor.tuanduoduo.mvp.avoidingpit;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

/**
 * Only data is added here to what BaseBean holds.
 */
public class HomeImAvPitCategoryBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either list is null when the answer has no such key, so readers must check before
         * iterating.
         */
        private List<BannerListBean> bannerList;
        private List<CategoryListBean> categoryList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public static class BannerListBean {

            /**
             * Each banner carries these four values together. They have only getters, so banners
             * are read-only after parsing.
             */
            private int addressType;
            private String addressContext;
            private String adTitle;
            private String adPicUrl;

            public int getAddressType() {
                return addressType;
            }

            public String getAddressContext() {
                return addressContext;
            }

            public String getAdTitle() {
                return adTitle;
            }

            public String getAdPicUrl() {
                return adPicUrl;
            }
        }

        public static class CategoryListBean {

            private int id;
            private String name;
            private List<SubMenusBean> subMenus;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<SubMenusBean> getSubMenus() {
                return subMenus;
            }

            /**
             * Unlike the other nested types, sub-menus have setters, so their id, pid and name can
             * also be set in code after parsing.
             */
            public static class SubMenusBean {

                private int id;
                private int pid;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getPid() {
                    return pid;
                }

                public void setPid(int pid) {
                    this.pid = pid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
