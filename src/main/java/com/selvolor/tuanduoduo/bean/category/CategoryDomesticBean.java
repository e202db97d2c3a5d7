/*
 * Models a domestic category page as a list of fences, each with a type, a name and banner urls.
 * Unlike the fences of CategoryWoodyCustomBean it carries no sub-categories or goods, and
 * VRecyclerViewAdapter, its row's child list, is handed no items.
 */
package com.selvolor.tuanduoduo.bean.category;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class CategoryDomesticBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FenceListBean> fenceList;

        public List<FenceListBean> getFenceList() {
            return fenceList;
        }

        public static class FenceListBean {

            /**
             * fenceType is a String, so code branching on it must compare with equals.
             */
            private String fenceType;
            private String fenceName;
            private List<FenceBannerListBean> fenceBannerList;

            public String getFenceType() {
                return fenceType;
            }

            public String getFenceName() {
                return fenceName;
            }

            public List<FenceBannerListBean> getFenceBannerList() {
                return fenceBannerList;
            }

            public static class FenceBannerListBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
