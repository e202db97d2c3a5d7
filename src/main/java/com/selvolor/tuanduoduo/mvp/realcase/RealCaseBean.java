/*
 * Models a paged list of case entries together with three option lists delivered in the same data
 * object. Each case entry carries display strings, two int counters and three plain-string
 * attributes. Each option list holds title and value string pairs. The three option types have
 * identical fields but are separate classes, so a list of one cannot be passed where another is
 * expected.
 */
package com.selvolor.tuanduoduo.mvp.realcase;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class RealCaseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Total page count; reads 0 when the response carries none.
         */
        private int pages;
        private List<ListBean> list;
        private List<CaseStyleListBean> caseStyleList;
        private List<HouseTypeListBean> houseTypeList;
        private List<AcreageListBean> acreageList;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<CaseStyleListBean> getCaseStyleList() {
            return caseStyleList;
        }

        public List<HouseTypeListBean> getHouseTypeList() {
            return houseTypeList;
        }

        public List<AcreageListBean> getAcreageList() {
            return acreageList;
        }

        public static class ListBean {

            private int id;
            private String picUrl;
            private String title;
            private String intro;
            private int lookNum;
            private int bookNum;
            /**
             * Kept as plain strings, not as references to the option entries below, so any
             * matching against them is done on text by the caller.
             */
            private String caseStyle;
            private String houseType;
            private String acreage;

            public int getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getIntro() {
                return intro;
            }

            public int getLookNum() {
                return lookNum;
            }

            /**
             * lookNum is the only writable case field, so a caller can raise the count locally;
             * the change lasts only in this object.
             */
            public void setLookNum(int lookNum) {
                this.lookNum = lookNum;
            }

            public int getBookNum() {
                return bookNum;
            }

            public String getCaseStyle() {
                return caseStyle;
            }

            public String getHouseType() {
                return houseType;
            }

            public String getAcreage() {
                return acreage;
            }
        }

        /**
         * Title and value pair for one option; value is a string too, so callers compare it as
         * text.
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

        public static class HouseTypeListBean {

            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }

        public static class AcreageListBean {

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
