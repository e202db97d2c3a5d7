// Stand-in for the FlycoTabLayout library (not served here): one tab's title and icons for
// CommonTabLayout.setTabData.
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
