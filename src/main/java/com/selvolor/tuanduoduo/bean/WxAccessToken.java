/*
 * Holds the access token and openid from WeChat's token answer, the pair a sns/userinfo request is
 * then made with.
 */
package com.selvolor.tuanduoduo.bean;

/**
 * Answer of WeChat's sns/oauth2/access_token.
 */
public class WxAccessToken {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
