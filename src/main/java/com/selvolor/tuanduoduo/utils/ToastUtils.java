/*
 * Shows every toast centered on screen: each overload turns its input into text and a duration and
 * ends in show(Context, CharSequence, int). A resource id alone or any format call defaults to
 * LENGTH_LONG, and plain text to LENGTH_SHORT. Because Java prefers non-varargs overloads,
 * show(ctx, id, 5) is treated as a duration, and show(ctx, "x") takes the CharSequence form
 * without formatting.
 */
package com.selvolor.tuanduoduo.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, int resId) {
        show(context,context.getResources().getText(resId), Toast.LENGTH_LONG);
    }

    public static void show(Context context, int resId, int duration) {
        show(context,context.getResources().getText(resId), duration);
    }

    public static void show(Context context, CharSequence text) {
        show(context,text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void show(Context context, int resId, Object... args) {
        show(context,String.format(context.getResources().getString(resId), args), Toast.LENGTH_LONG);
    }

    public static void show(Context context, String format, Object... args) {
        show(context,String.format(format, args), Toast.LENGTH_LONG);
    }

    public static void show(Context context, int resId, int duration, Object... args) {
        show(context,String.format(context.getResources().getString(resId), args), duration);
    }

    public static void show(Context context, String format, int duration, Object... args) {
        show(context,String.format(format, args), duration);
    }


}
