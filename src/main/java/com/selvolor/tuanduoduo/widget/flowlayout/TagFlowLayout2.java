package com.selvolor.tuanduoduo.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TagFlowLayout of the category pickers, shown with a TagAdapter2 (whose views are built with this
 * layout as their FlowLayout2 parent). Tags are built and selected as in TagFlowLayout.
 */
public class TagFlowLayout2 extends FlowLayout2 {

    public TagFlowLayout2(Context context) {
        super(context);
    }

    public TagFlowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
