// Stand-in for the JPush Android SDK (not served here; no push service is rebuilt): init only logs
// that push is not available.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        Log.i(TAG, "init: no JPush service in this build, push messages are off");
    }
}
