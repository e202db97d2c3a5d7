package com.selvolor.tuanduoduo.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Shows a content view as a panel at the right edge of the screen (the category filter). A touch
 * outside the panel or the back key closes it; the screen behind is dimmed meanwhile.
 */
public class PopupWindowUtil {

    private static PopupWindow popupWindow;

    public static void show(final Activity activity, View anchor, View contentView, int width, int height) {
        if (activity == null || activity.isFinishing() || anchor == null || contentView == null) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The same content view is shown again by its callers, so it leaves its last parent first.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        final PopupWindow window = new PopupWindow(contentView, width, height, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
                if (popupWindow == window) {
                    popupWindow = null;
                }
            }
        });
        popupWindow = window;
        setBackgroundAlpha(activity, 0.5f);
        window.showAtLocation(anchor, Gravity.END | Gravity.TOP, 0, 0);
    }

    private static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
