package com.selvolor.tuanduoduo.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the second tag family (TagFlowLayout2, TagAdapter2), used by the category pickers: a
 * TagFlowLayout, so it lays out and selects like one, under the type that TagAdapter2's views are
 * built for.
 */
public class FlowLayout2 extends TagFlowLayout {

    public FlowLayout2(Context context) {
        super(context);
    }

    public FlowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
