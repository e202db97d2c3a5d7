/*
 * Models a paged list behind an extra level: data holds dcList, which holds the total page count
 * and the entries. Reaching an entry takes getData, getDcList and getList, and each of these can
 * return null. Each entry has ids, display strings and a view counter that, alone among the
 * fields, can be written.
 */
package com.selvolor.tuanduoduo.mvp.renovaclass;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class RenovaPastClassBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private DcListBean dcList;

        public DcListBean getDcList() {
            return dcList;
        }

        public static class DcListBean {

            /**
             * Total page count; reads 0 when absent.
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

                private int id;
                private int type;
                private String picUrl;
                private String title;
                private String introduce;
                private String periodical;
                private int lookNum;

                public int getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getTitle() {
                    return title;
                }

                public String getIntroduce() {
                    return introduce;
                }

                public String getPeriodical() {
                    return periodical;
                }

                public int getLookNum() {
                    return lookNum;
                }

                /**
                 * Lets a caller update the counter in place; the new value exists only in this
                 * object until data is loaded again.
                 */
                public void setLookNum(int lookNum) {
                    this.lookNum = lookNum;
                }
            }
        }
    }
}
