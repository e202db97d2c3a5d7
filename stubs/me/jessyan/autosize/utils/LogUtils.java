// Stand-in for the AndroidAutoSize library's LogUtils (not served here): writes to android.util.Log
// under the library's tag.
package me.jessyan.autosize.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "AndroidAutoSize";

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
