/*
 * Converts dp to pixels by the display density, rounding half up: 7 dp at density 1.5 gives
 * (int)(10.5 + 0.5) = 11.
 */
package com.selvolor.tuanduoduo.widget;

import android.content.Context;

/**
 * dp / px conversion and the screen size.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
