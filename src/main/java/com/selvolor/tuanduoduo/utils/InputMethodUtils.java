package com.selvolor.tuanduoduo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class InputMethodUtils {

    /**
     * Hides the soft keyboard when it is open, so a picker can show in its place.
     */
    public static void showOrHide(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View target = focus != null ? focus : view;
        if (target != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
