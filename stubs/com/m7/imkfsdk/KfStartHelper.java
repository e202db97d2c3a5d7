// Stand-in for the 7moor customer-service SDK (not served here; no chat service is rebuilt):
// initSdkChat only logs that there is no chat service.
package com.m7.imkfsdk;

import android.app.Activity;
import android.util.Log;

public class KfStartHelper {

    private static final String TAG = "KfStartHelper";

    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        Log.i(TAG, "initSdkChat: no customer-service chat in this build (user " + userId + ", from "
                + (activity == null ? "no activity" : activity.getClass().getSimpleName()) + ")");
    }
}
