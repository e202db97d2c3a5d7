/*
 * Maps the login answer: data holds the session token, the invite code and the user record, and
 * the whole object can go to another activity as one extra.
 */
package com.selvolor.tuanduoduo.bean;

import java.io.Serializable;

/**
 * Login answer; travels to BindWXForPhoneActivity as the "data" extra, hence Serializable.
 */
public class LoginBean extends BaseBean implements Serializable {

    /**
     * BaseBean is not Serializable, so after Java serialization errno and errmsg come back as 0
     * and null; only data survives the trip.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Must stay Serializable, as UserInfoBean must, because serializing a LoginBean walks into
     * data and then into its userInfo.
     */
    public static class DataBean implements Serializable {

        private String token;
        private String invitecode;
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public String getInvitecode() {
            return invitecode;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * The logged-in user, also stored as JSON in the preferences by UserLocalData.
         */
        public static class UserInfoBean implements Serializable {

            private int userId;
            private String userType;
            private String mobile;
            private String nickName;
            private String avatarUrl;

            public int getUserId() {
                return userId;
            }

            public String getUserType() {
                return userType;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }
        }
    }
}
