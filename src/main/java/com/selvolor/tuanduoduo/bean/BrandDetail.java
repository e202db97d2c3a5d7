/*
 * Holds one brand's picture address and description under data; both are null when missing, and
 * data is null when the answer lacks it.
 */
package com.selvolor.tuanduoduo.bean;

/**
 * Brand introduction: picture and description.
 */
public class BrandDetail extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String picUrl;
        private String desc;

        public String getPicUrl() {
            return picUrl;
        }

        public String getDesc() {
            return desc;
        }
    }
}
