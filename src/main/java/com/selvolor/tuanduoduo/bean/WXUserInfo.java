/*
 * Carries the profile WeChat returns for a logged-in user: nickname, sex, place, avatar url,
 * language and unionid. Every field is read through getters only.
 */
package com.selvolor.tuanduoduo.bean;

/**
 * Answer of WeChat's sns/userinfo.
 */
public class WXUserInfo {

    private String nickname;
    /**
     * sex is the only numeric field; all the others are strings and read null when unset.
     */
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String language;
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getLanguage() {
        return language;
    }

    public String getUnionid() {
        return unionid;
    }
}
