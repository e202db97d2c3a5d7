package com.selvolor.tuanduoduo.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer for pagers that show the neighbouring pages at their sides: the centred page is
 * at full size and pages shrink towards MIN_SCALE as they move one page away, pivoting on their
 * inner edge so the gap between pages stays even.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float CENTER = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        page.setPivotY(pageHeight * CENTER);
        page.setPivotX(pageWidth * CENTER);
        float scale;
        if (position < -1) {
            // Far to the left.
            scale = MIN_SCALE;
            page.setPivotX(pageWidth);
        } else if (position <= 1) {
            if (position < 0) {
                // Moving out to the left: [-1, 0).
                scale = (1 + position) * (1 - MIN_SCALE) + MIN_SCALE;
                page.setPivotX(pageWidth * (CENTER + CENTER * -position));
            } else {
                // Moving out to the right: [0, 1].
                scale = (1 - position) * (1 - MIN_SCALE) + MIN_SCALE;
                page.setPivotX(pageWidth * ((1 - position) * CENTER));
            }
        } else {
            // Far to the right.
            scale = MIN_SCALE;
            page.setPivotX(0);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
