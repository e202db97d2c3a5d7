/*
 * Holds the decoration home data as a tree of plain holders: SubjectHomeBean carries DataBean,
 * which carries the banner entries in crossAd1 and two lists, caseList and shopList, that share
 * the ShopListBean row type. No class here has setters or constructors with arguments, so fields
 * are read through getters only, and an unset field reads as null for objects and lists and 0 for
 * ints.
 */
package com.selvolor.tuanduoduo.mvp.subject;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class SubjectHomeBean extends BaseBean {

    /**
     * Stays null unless assigned from outside; getData returns it as is, so callers check for null
     * before going deeper.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CrossAd1Bean> crossAd1;
        /**
         * Shares ShopListBean with shopList, so a row of either list has the same fields and the
         * same getters.
         */
        private List<ShopListBean> caseList;
        private List<ShopListBean> shopList;

        public List<CrossAd1Bean> getCrossAd1() {
            return crossAd1;
        }

        public List<ShopListBean> getCaseList() {
            return caseList;
        }

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        public static class CrossAd1Bean {

            private int addressType;
            private String addressContext;
            private String adPicUrl;

            public int getAddressType() {
                return addressType;
            }

            public String getAddressContext() {
                return addressContext;
            }

            public String getAdPicUrl() {
                return adPicUrl;
            }
        }

        public static class ShopListBean {

            private int id;
            private String picUrl;
            private String title;
            private String caseStyle;
            private String houseTypeName;
            private String acreage;
            private String storeName;
            private String areaName;
            private String cityName;
            /**
             * A count kept as an int, unlike acreage, which is a String returned as stored without
             * parsing.
             */
            private int bookNum;

            public int getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getCaseStyle() {
                return caseStyle;
            }

            public String getHouseTypeName() {
                return houseTypeName;
            }

            public String getAcreage() {
                return acreage;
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

            public int getBookNum() {
                return bookNum;
            }
        }

        public static class CaseBean {
        }
    }
}
