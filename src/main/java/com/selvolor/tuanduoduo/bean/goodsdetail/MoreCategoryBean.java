package com.selvolor.tuanduoduo.bean.goodsdetail;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

/**
 * Sibling categories of a category, one tab each.
 */
public class MoreCategoryBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BrotherCategoryBean> brotherCategory;

        public List<BrotherCategoryBean> getBrotherCategory() {
            return brotherCategory;
        }

        public static class BrotherCategoryBean {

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
