// Stand-in for the AndroidAutoSize library (not served here): autoConvertDensity scales the
// activity's (and the application's) DisplayMetrics so that the screen is sizeInDp dp wide (or
// high, when isBaseOnWidth is false), with font scaling kept.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        int screenSize = isBaseOnWidth ? activityMetrics.widthPixels : activityMetrics.heightPixels;
        if (sizeInDp <= 0 || screenSize <= 0) {
            return;
        }
        float density = screenSize / sizeInDp;
        float fontScale = system.density > 0 ? system.scaledDensity / system.density : 1f;
        float scaledDensity = density * fontScale;
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);

        applyTo(activityMetrics, density, densityDpi, scaledDensity);
        applyTo(activity.getApplication().getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
    }

    private static void applyTo(DisplayMetrics metrics, float density, int densityDpi, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = densityDpi;
        metrics.scaledDensity = scaledDensity;
    }
}
