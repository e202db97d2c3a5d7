/*
 * Maps the address-list answer through Gson: data wraps the list, and each ListBean is one address
 * that can be handed on whole. No class here has setters, so every value comes from the JSON key
 * that matches its field name.
 */
package com.selvolor.tuanduoduo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Shipping addresses of the user; data.list holds one entry per address.
 */
public class AddressBean extends BaseBean {

    /**
     * Null when the answer has no data key, so check it before calling getList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null, not an empty list, when the answer omits the key.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One address; travels in Intent extras ("address"), hence Serializable.
         */
        public static class ListBean implements Serializable {

            /**
             * Every field is an int, String or boolean, so Java serialization of a ListBean needs
             * nothing more; a field of a non-Serializable type would make passing it as an extra
             * fail.
             */
            private int id;
            private String name;
            private String tel;
            private String province;
            private String city;
            private String county;
            private String addressDetail;
            private String areaCode;
            private boolean isDefault;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getCounty() {
                return county;
            }

            public String getAddressDetail() {
                return addressDetail;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public boolean isIsDefault() {
                return isDefault;
            }
        }
    }
}
