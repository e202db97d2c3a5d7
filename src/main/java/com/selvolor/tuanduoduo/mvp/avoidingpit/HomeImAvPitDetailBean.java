/*
 * Holds one answer body as Gson fills it: under data.articleVoList come pages and a list of
 * article entries.
 */
package com.selvolor.tuanduoduo.mvp.avoidingpit;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

/**
 * Only data is added here to what BaseBean holds.
 */
public class HomeImAvPitDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ArticleVoListBean articleVoList;

        public ArticleVoListBean getArticleVoList() {
            return articleVoList;
        }

        public static class ArticleVoListBean {

            /**
             * pages stays 0 and list stays null when the answer leaves them out, so list must be
             * checked before iterating.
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

                /**
                 * Each entry is read-only after parsing except for lookNum.
                 */
                private int id;
                private int type;
                private String titlePicUrl;
                private String articleTitle;
                private String author;
                private String publishTimeView;
                private int lookNum;

                public int getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public String getTitlePicUrl() {
                    return titlePicUrl;
                }

                public String getArticleTitle() {
                    return articleTitle;
                }

                public String getAuthor() {
                    return author;
                }

                public String getPublishTimeView() {
                    return publishTimeView;
                }

                public int getLookNum() {
                    return lookNum;
                }

                /**
                 * lookNum is the only field with a setter, so it alone can be changed in code
                 * after parsing.
                 */
                public void setLookNum(int lookNum) {
                    this.lookNum = lookNum;
                }
            }
        }
    }
}
