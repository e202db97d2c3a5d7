/*
 * Measures its children in one pass that packs them into rows by their widths including margins,
 * adds up the heights of the rows that count, and records whether the rows went past
 * mLimitLineCount. onLayout repeats the same row breaking on the measured sizes to place the
 * children, so the two passes must break rows the same way. Children need MarginLayoutParams,
 * which the generateLayoutParams overrides supply and checkLayoutParams enforces.
 */
package com.selvolor.tuanduoduo.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selvolor.tuanduoduo.R;

/**
 * Lays its children out left to right and wraps them into a new row when the width is used up.
 * <p>
 * With the row limit on (setLimit, or app:is_limit="true" in the layout) only the first
 * limit_line_count rows (app:limit_line_count, 3 by default) are shown; isOverFlow then tells
 * whether the children needed more rows than that, so the caller can offer to show them all.
 */
public class FlowLayout extends ViewGroup {

    private static final int DEFAULT_LIMIT_LINE_COUNT = 3;

    private boolean mLimit;
    private int mLimitLineCount = DEFAULT_LIMIT_LINE_COUNT;
    /**
     * Whether the last measure needed more rows than the limit line count.
     */
    private boolean mOverFlow;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
            try {
                mLimit = array.getBoolean(R.styleable.FlowLayout_is_limit, false);
                mLimitLineCount = array.getInt(R.styleable.FlowLayout_limit_line_count, DEFAULT_LIMIT_LINE_COUNT);
            } finally {
                array.recycle();
            }
        }
    }

    public boolean isLimit() {
        return mLimit;
    }

    public void setLimit(boolean limit) {
        if (mLimit != limit) {
            mLimit = limit;
            requestLayout();
        }
    }

    public boolean isOverFlow() {
        return mOverFlow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // With no width limit, every child fits on one row.
        int maxLineWidth = modeWidth == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : sizeWidth - getPaddingLeft() - getPaddingRight();

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int lines = 0;
        boolean overFlow = false;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild takes this view's padding into account but not the child's margins,
            // which are added below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lines stays 0 when no child is visible, so an empty layout measures to its padding
            // alone.
            if (lines == 0) {
                lines = 1;
            }
            // A row closes only when it already holds something, so a child wider than the row
            // still gets a row to itself. Example: in a 300px row, children of 120px each make the
            // first row 240px, and the third child (360 > 300) starts row 2.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                // The row is full: close it and start the next one with this child.
                if (!mLimit || lines <= mLimitLineCount) {
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                }
                lines++;
                // Overflow is set whenever the rows exceed the count, whether or not the limit is
                // on.
                if (lines > mLimitLineCount) {
                    overFlow = true;
                }
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Adds the last row, which is still open, under the same limit rule.
        if (lines > 0 && (!mLimit || lines <= mLimitLineCount)) {
            width = Math.max(width, lineWidth);
            height += lineHeight;
        }
        mOverFlow = overFlow;

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // An exact spec keeps the given size even when the content needs more or less.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width, so rows break where the measured width allows.
        int maxLineWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineWidth = 0;
        int lineHeight = 0;
        int lines = 1;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Uses the same row-break rule as onMeasure.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                lines++;
                top += lineHeight;
                left = getPaddingLeft();
                lineWidth = 0;
                lineHeight = 0;
            }
            if (mLimit && lines > mLimitLineCount) {
                // Rows past the limit get no room.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            // Places the child inside its margins at its measured size.
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += childWidth;
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads the margins given in the layout XML.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Copies the margins when they are given; any other params get zero margins.
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type are converted through generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
