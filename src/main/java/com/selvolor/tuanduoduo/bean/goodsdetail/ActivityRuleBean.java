package com.selvolor.tuanduoduo.bean.goodsdetail;

import com.selvolor.tuanduoduo.bean.BaseBean;

/**
 * Rules of the in-house purchase activity.
 */
public class ActivityRuleBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String time;
        private String detail;

        public String getTime() {
            return time;
        }

        public String getDetail() {
            return detail;
        }
    }
}
