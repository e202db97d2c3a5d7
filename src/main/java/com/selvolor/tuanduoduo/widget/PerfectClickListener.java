/*
 * Filters repeated clicks. A click on a view whose id differs from the last passed click always
 * goes through. A repeat on the same id goes through only after MIN_CLICK_DELAY_TIME milliseconds.
 */
package com.selvolor.tuanduoduo.widget;

import android.view.View;

import java.util.Calendar;

public abstract class PerfectClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private int id = -1;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();

        int id = v.getId();
        if (this.id != id) {
            this.id = id;
            lastClickTime = currentTime;
            onNoDoubleClick(v);
            return;
        }
        // The gap must be strictly greater than the delay, so clicks at 0 and 1000 ms pass once
        // while 0 and 1500 ms pass twice; dropped clicks leave lastClickTime unchanged.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
