package com.selvolor.tuanduoduo.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wrapping row layout of the second tag family (TagFlowLayout2, TagAdapter2), used by the category
 * pickers. It lays out like FlowLayout.
 */
public class FlowLayout2 extends FlowLayout {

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
