/*
 * Models a category page built from fences, each fence a block with a type, a name, a link, an
 * icon, a category id and four lists: banners, sub-categories, goods and assembled goods. A
 * fence's sub-categories feed WoodyChannelAdapterGridView, which shows each one's picUrl as the
 * icon and its categoryName as the label. Any of the four lists can be null or empty, so a screen
 * must check each before building rows from it. Every class is read through getters only.
 */
package com.selvolor.tuanduoduo.bean.category;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class CategoryWoodyCustomBean extends BaseBean {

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
            private String fenceUrl;
            private String fenceIcon;
            /**
             * The fence's own category id, separate from the categoryId each of its sub-categories
             * carries.
             */
            private int categoryId;
            private List<FenceBannerListBean> fenceBannerList;
            /**
             * The rows WoodyChannelAdapterGridView binds; a tap reports only the view and the
             * position, so a listener looks the item up by that position through the adapter's
             * getItem.
             */
            private List<FenceCategoryListBean> fenceCategoryList;
            private List<FenceGoodsListBean> fenceGoodsList;
            private List<AssembleGoodsListBean> assembleGoodsList;

            public String getFenceType() {
                return fenceType;
            }

            public String getFenceName() {
                return fenceName;
            }

            public String getFenceUrl() {
                return fenceUrl;
            }

            public String getFenceIcon() {
                return fenceIcon;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public List<FenceBannerListBean> getFenceBannerList() {
                return fenceBannerList;
            }

            public List<FenceCategoryListBean> getFenceCategoryList() {
                return fenceCategoryList;
            }

            public List<FenceGoodsListBean> getFenceGoodsList() {
                return fenceGoodsList;
            }

            public List<AssembleGoodsListBean> getAssembleGoodsList() {
                return assembleGoodsList;
            }

            public static class FenceBannerListBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }

            public static class FenceCategoryListBean {

                /**
                 * id and categoryId are separate ints; the strip itself reads neither, only picUrl
                 * and categoryName.
                 */
                private int id;
                private int categoryId;
                private String categoryName;
                private String picUrl;

                public int getId() {
                    return id;
                }

                public int getCategoryId() {
                    return categoryId;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public String getPicUrl() {
                    return picUrl;
                }
            }

            public static class FenceGoodsListBean {

                private int goodsId;
                /**
                 * A goods row has both goodsName and name; each is read on its own and this class
                 * merges neither into the other.
                 */
                private String goodsName;
                private String name;
                private String goodsBrief;
                private String picUrl;
                /**
                 * retailPrice and counterPrice are doubles, as in the other goods beans.
                 */
                private double retailPrice;
                private double counterPrice;

                public int getGoodsId() {
                    return goodsId;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getName() {
                    return name;
                }

                public String getGoodsBrief() {
                    return goodsBrief;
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
            }

            public static class AssembleGoodsListBean {

                private int id;
                private String name;
                private String picUrl;
                /**
                 * groupPrice is the one price of an assembled row, a double, unlike the retail and
                 * counter pair of FenceGoodsListBean.
                 */
                private double groupPrice;
                /**
                 * An int count, so an unset value reads 0.
                 */
                private int memberQauantity;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public double getGroupPrice() {
                    return groupPrice;
                }

                public int getMemberQauantity() {
                    return memberQauantity;
                }
            }
        }
    }
}
