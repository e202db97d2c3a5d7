/*
 * Stores and reads strings, ints and booleans in one private preferences file shared by every
 * method. Each getter without a default passes a fixed one: null, 0 or false.
 */
package com.selvolor.tuanduoduo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's SharedPreferences.
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "tuanduoduo";

    private static SharedPreferences getPreferences(Context context) {
        // Every call looks the file up again by name; the platform hands back the same instance
        // for a name within a process.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit writes on the calling thread and returns whether the value reached storage; each
        // put method passes that result to its caller.
        return getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * Null when the key is not stored.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPreferences(context).edit().putInt(key, value).commit();
    }

    /**
     * 0 when the key is not stored.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // A key stored with a different type makes SharedPreferences throw ClassCastException here
        // rather than return the default.
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * false when the key is not stored.
     */
    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }
}
