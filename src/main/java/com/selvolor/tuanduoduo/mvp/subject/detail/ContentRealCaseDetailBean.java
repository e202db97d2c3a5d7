/*
 * Holds a real-case detail page. DataBean carries three records, articleVo, caseX and exShop, that
 * all use one wide CaseBean type, so any of them may leave many fields unset; beside them sit
 * goodsShareVo with a single price, contextList with the body blocks and related with DcListBean
 * rows. Each ContextListBean block has a valType, a text, an image URL and a list of
 * ShopPicListBean goods entries, each with an id, a name, a picture, two prices and two values
 * named horizontal and vertical. Getters return the stored values without parsing.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class ContentRealCaseDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * CaseBean here resolves to the nested DataBean.CaseBean below, which shadows the
         * top-level CaseBean of this package; the two are different types.
         */
        private CaseBean articleVo;
        private CaseBean caseX;
        private CaseBean exShop;
        private GoodsShareVoBean goodsShareVo;
        private List<ContextListBean> contextList;
        private List<DcListBean> related;

        public CaseBean getArticleVo() {
            return articleVo;
        }

        public CaseBean getCaseX() {
            return caseX;
        }

        public CaseBean getExShop() {
            return exShop;
        }

        public GoodsShareVoBean getGoodsShareVo() {
            return goodsShareVo;
        }

        public List<ContextListBean> getContextList() {
            return contextList;
        }

        public List<DcListBean> getRelated() {
            return related;
        }

        /**
         * Fields a given record doesn't use read as null for Strings or 0 for ints; since type,
         * lookNum and bookNum are ints, a 0 can't be told from a missing value.
         */
        public static class CaseBean {

            private String articleTitle;
            private String author;
            private int type;
            private String titlePicUrl;
            private String titleVideoUrl;
            private String publishTimeView;
            private int lookNum;
            private int bookNum;
            private String picUrl;
            private String title;
            private String headPic;
            private String level;
            private String uname;
            private String caseStyle;
            private String houseType;
            /**
             * Sizes and costs are Strings returned as stored, so any arithmetic on them needs
             * parsing by the caller first.
             */
            private String acreage;
            private String cost;
            private String hname;
            private String caseType;
            private String storeName;
            private String areaName;
            private String cityName;
            private String intro;
            private String info;

            public String getArticleTitle() {
                return articleTitle;
            }

            public String getAuthor() {
                return author;
            }

            public int getType() {
                return type;
            }

            public String getTitlePicUrl() {
                return titlePicUrl;
            }

            public String getTitleVideoUrl() {
                return titleVideoUrl;
            }

            public String getPublishTimeView() {
                return publishTimeView;
            }

            public int getLookNum() {
                return lookNum;
            }

            public int getBookNum() {
                return bookNum;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getLevel() {
                return level;
            }

            public String getUname() {
                return uname;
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

            public String getCost() {
                return cost;
            }

            public String getHname() {
                return hname;
            }

            public String getCaseType() {
                return caseType;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getIntro() {
                return intro;
            }

            public String getInfo() {
                return info;
            }
        }

        public static class GoodsShareVoBean {

            /**
             * A double, so sums on it are binary floating point; CalcUtils goes through BigDecimal
             * when exact decimal results are needed.
             */
            private double returnPrice;

            public double getReturnPrice() {
                return returnPrice;
            }
        }

        public static class ContextListBean {

            /**
             * A String, not an int, so comparisons against it must use equals; no code here lists
             * its values.
             */
            private String valType;
            private String context;
            private String imgUrl;
            /**
             * May be null, since nothing here sets a default; the getter returns the list object
             * itself, not a copy.
             */
            private List<ShopPicListBean> shopPicList;

            public String getValType() {
                return valType;
            }

            public String getContext() {
                return context;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public List<ShopPicListBean> getShopPicList() {
                return shopPicList;
            }

            public static class ShopPicListBean {

                private int goodsId;
                private String goodsNickname;
                private String picUrl;
                /**
                 * Both prices are doubles; the same CalcUtils note applies to anything computed
                 * from them.
                 */
                private double retailPrice;
                private double counterPrice;
                /**
                 * Returned as stored; no code here scales or checks their range.
                 */
                private double horizontal;
                private double vertical;

                public int getGoodsId() {
                    return goodsId;
                }

                public String getGoodsNickname() {
                    return goodsNickname;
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

                public double getHorizontal() {
                    return horizontal;
                }

                public double getVertical() {
                    return vertical;
                }
            }
        }

        /**
         * Same fields as the DcListBean of ContentArticleDetailBean, but a separate class, so
         * lists of the two don't mix without conversion.
         */
        public static class DcListBean {

            private int id;
            private String picUrl;
            private String title;

            public int getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
