// Stand-in for the FpShadowLayout library (not served here): a FrameLayout that holds its children;
// the library's drawn shadow is left out.
package com.mxy.fpshadowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FpShadowLayout extends FrameLayout {

    public FpShadowLayout(Context context) {
        super(context);
    }

    public FpShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FpShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
