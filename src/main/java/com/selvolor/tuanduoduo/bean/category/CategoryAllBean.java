/*
 * Holds the full category list: data.categoryList gives one id and one name per category, with the
 * status fields coming from BaseBean.
 */
package com.selvolor.tuanduoduo.bean.category;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class CategoryAllBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null until filled, so a screen must check it before building rows from it.
         */
        private List<CategoryListBean> categoryList;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public static class CategoryListBean {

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
