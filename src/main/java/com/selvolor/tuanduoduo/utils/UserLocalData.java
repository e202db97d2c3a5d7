/*
 * Keeps the signed-in user, as JSON, and the auth token as strings through PreferencesUtils under
 * the keys user_json and token. Clearing writes an empty string instead of removing the key, so
 * getUser then returns null, while getToken returns whatever PreferencesUtils gives back for an
 * empty value.
 */
package com.selvolor.tuanduoduo.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selvolor.tuanduoduo.bean.LoginBean;

public class UserLocalData {

    public static void putUser(Context context, LoginBean.DataBean.UserInfoBean user) {
        PreferencesUtils.putString(context,"user_json", JSONUtil.toJSON(user));
    }

    public static void putToken(Context context, String token) {
        PreferencesUtils.putString(context,"token", token);
    }

    public static LoginBean.DataBean.UserInfoBean getUser(Context context) {
        String userJson = PreferencesUtils.getString(context,"user_json");
        if (!TextUtils.isEmpty(userJson)) {
            return JSONUtil.fromJson(userJson, LoginBean.DataBean.UserInfoBean.class);
        }
        return null;
    }

    public static String getToken(Context context) {
        return PreferencesUtils.getString(context,"token");
    }

    public static void clearUser(Context context) {
        PreferencesUtils.putString(context,"user_json", "");
    }

    public static void clearToken(Context context) {
        PreferencesUtils.putString(context,"token", "");
    }

}
