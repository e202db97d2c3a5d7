package com.selvolor.tuanduoduo.widget.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Popup built with PopWindow.Builder. Two styles:
 * <ul>
 * <li>PopDown drops the content view down from under the anchor, at full width, and dims the
 * screen below it (unless setmPopDownWindowNoBackground is called);</li>
 * <li>PopUp shows the content view at the bottom of the screen over a dimmed screen.</li>
 * </ul>
 * A tap on the dimmed part or the back key closes the popup. show can be called again on the same
 * PopWindow to reopen it.
 */
public class PopWindow {

    private static final int DIM_COLOR = Color.parseColor("#80000000");

    private final PopWindowStyle mStyle;
    private final PopupWindow mPopupWindow;

    private PopWindow(Builder builder) {
        mStyle = builder.mStyle;
        FrameLayout container = new FrameLayout(builder.mContext);
        boolean dim = mStyle == PopWindowStyle.PopUp || !builder.mPopDownNoBackground;
        container.setBackgroundColor(dim ? DIM_COLOR : Color.TRANSPARENT);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        View contentView = builder.mContentView;
        if (contentView != null) {
            // A view keeps one parent, so it is taken from any earlier one first.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            // Clickable, so taps on the content do not reach the closing background.
            contentView.setClickable(true);
            int gravity = mStyle == PopWindowStyle.PopUp ? Gravity.BOTTOM : Gravity.TOP;
            container.addView(contentView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        }

        mPopupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the popup: under anchor for PopDown, at the bottom of anchor's window for PopUp.
     */
    public PopWindow show(View anchor) {
        if (mPopupWindow.isShowing()) {
            return this;
        }
        if (mStyle == PopWindowStyle.PopUp) {
            mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            // The popup reaches from the anchor's bottom edge to the bottom of its window.
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int height = anchor.getRootView().getHeight() - location[1] - anchor.getHeight();
            mPopupWindow.setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public enum PopWindowStyle {
        PopDown,
        PopUp
    }

    public static class Builder {
        private final Context mContext;
        private PopWindowStyle mStyle = PopWindowStyle.PopDown;
        private View mContentView;
        private boolean mPopDownNoBackground;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setStyle(PopWindowStyle style) {
            mStyle = style;
            return this;
        }

        /**
         * The content of the popup.
         */
        public Builder setView(View view) {
            mContentView = view;
            return this;
        }

        /**
         * A PopDown popup leaves the screen below it undimmed.
         */
        public Builder setmPopDownWindowNoBackground() {
            mPopDownNoBackground = true;
            return this;
        }

        /**
         * Builds the popup and shows it at anchor.
         */
        public PopWindow show(View anchor) {
            return new PopWindow(this).show(anchor);
        }
    }
}
