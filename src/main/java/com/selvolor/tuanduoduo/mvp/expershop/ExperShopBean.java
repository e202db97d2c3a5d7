/*
 * Describes a paged listing response: DataBean holds a page count, the listing entries, and two
 * filter option lists for case style and area, each made of title and value pairs. Fields are
 * private with getters and no constructor, so they stay at 0 or null until populated by
 * reflection. The one setter, setLookNum, lets a caller update a listing's lookNum in place.
 */
package com.selvolor.tuanduoduo.mvp.expershop;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class ExperShopBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A count taken from the response; nothing here checks it against the size of list.
         */
        private int pages;
        private List<ListBean> list;
        private List<CaseStyleListBean> caseStyleList;
        private List<AreaListBean> areaList;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<CaseStyleListBean> getCaseStyleList() {
            return caseStyleList;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        /**
         * Entries carry caseStyle, areaName and cityName as plain strings; nothing in this class
         * links them to the CaseStyleListBean or AreaListBean options.
         */
        public static class ListBean {

            private int id;
            private String picUrl;
            private String title;
            private String info;
            private int lookNum;
            private int bookNum;
            private String areaName;
            private String cityName;
            private String caseStyle;

            public int getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getInfo() {
                return info;
            }

            public int getLookNum() {
                return lookNum;
            }

            /**
             * The only mutable field in this file, so a shown count can be changed in place, for
             * example set from 41 to 42, without reloading the list.
             */
            public void setLookNum(int lookNum) {
                this.lookNum = lookNum;
            }

            public int getBookNum() {
                return bookNum;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getCaseStyle() {
                return caseStyle;
            }
        }

        /**
         * CaseStyleListBean and AreaListBean have identical fields but are separate types.
         */
        public static class CaseStyleListBean {

            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }

        public static class AreaListBean {

            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
