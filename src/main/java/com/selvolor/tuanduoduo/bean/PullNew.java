/*
 * Holds the answer listing users brought in by the current user, one DataBean per user with name,
 * activity, time and avatar; the status fields come from BaseBean.
 */
package com.selvolor.tuanduoduo.bean;

import java.util.List;

/**
 * Users the current user brought in; data is the list itself.
 */
public class PullNew extends BaseBean {

    /**
     * Null until filled, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userName;
        private String activityName;
        private String addTime;
        private String avatar;

        public String getUserName() {
            return userName;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
