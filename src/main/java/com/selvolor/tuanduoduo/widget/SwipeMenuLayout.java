/*
 * Measures the first child as the row and gives the other children the row's height, adding their
 * widths into mMenuWidth, the farthest the row may scroll. Layout places those children past the
 * right edge, so they appear only as scrollX grows. All movement is a scroll of the whole group
 * between 0 and mMenuWidth. onInterceptTouchEvent decides when a horizontal drag belongs to the
 * row and onTouchEvent follows the finger. smoothScrollTo then hands the settle to the Scroller,
 * which computeScroll plays out frame by frame.
 */
package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row that slides left to uncover its menu. The first child is the content and fills the row; the
 * other children are the menu buttons, laid out one after another to the right of it. A drag to
 * the left opens the menu, and on release the row settles open or closed, whichever is nearer.
 * A tap on the content while the menu is open closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    private static final int SETTLE_DURATION = 250;

    private final Scroller mScroller;
    private final int mTouchSlop;

    /**
     * Sum of the visible menu widths with their horizontal margins, set in onMeasure; it is the
     * largest scrollX the row takes, and 0 keeps a drag from starting in onInterceptTouchEvent.
     */
    private int mMenuWidth;
    private float mDownX;
    private float mDownY;
    /**
     * Finger x at the previous move, so each move scrolls by the change since then rather than
     * since the down.
     */
    private float mLastX;
    /**
     * True once the gesture is a horizontal drag; cleared on the intercepted down and on up or
     * cancel.
     */
    private boolean mDragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (count > 0) {
            View content = getChildAt(0);
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            // The content gets the row's own width spec, so it fills the row, and the row's height
            // follows the content unless the parent fixes it.
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        // Menu buttons take the row's height and their own width.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        mMenuWidth = 0;
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            // Against an UNSPECIFIED parent, a fixed lp.width gives an exact width, while
            // wrap_content lets the button take the width it needs.
            int menuWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.leftMargin + lp.rightMargin, lp.width);
            menu.measure(menuWidthSpec, menuHeightSpec);
            // Two visible buttons 80 and 60 px wide without margins give mMenuWidth 140.
            mMenuWidth += menu.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        View content = getChildAt(0);
        MarginLayoutParams contentLp = (MarginLayoutParams) content.getLayoutParams();
        int left = getPaddingLeft() + contentLp.leftMargin;
        content.layout(left, contentLp.topMargin, left + content.getMeasuredWidth(),
                contentLp.topMargin + content.getMeasuredHeight());
        // Menus start at the row's right edge, off screen until it scrolls; with width 1080 and
        // the buttons above, they span 1080 to 1220.
        int menuLeft = getMeasuredWidth();
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            menuLeft += lp.leftMargin;
            menu.layout(menuLeft, 0, menuLeft + menu.getMeasuredWidth(), menu.getMeasuredHeight());
            menuLeft += menu.getMeasuredWidth() + lp.rightMargin;
        }
        // If the menu became narrower, an open row is pulled back so no gap shows past the last
        // button.
        if (getScrollX() > mMenuWidth) {
            scrollTo(mMenuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = ev.getX();
                mDragging = false;
                // A new touch stops a running settle, so the finger takes the row where it is.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Only a mostly horizontal move past the touch slop is taken from the children, so
                // vertical moves still reach them and the parent.
                if (mMenuWidth > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    mLastX = ev.getX();
                    // Keeps the parent, such as a scrolling list, from taking the rest of this
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row only closes it.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()
                        && Math.abs(ev.getX() - mDownX) < mTouchSlop) {
                    // Intercepting the up gives the content a cancel instead of a click; the x
                    // test holds because the content shows from 0 to width minus scrollX.
                    smoothScrollTo(0);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = ev.getX();
                // Claiming the down keeps the rest of the gesture coming here when no child takes
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                if (!mDragging && Math.abs(x - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    // Moving the finger left raises scrollX: with scrollX 30, mLastX 200 and x 180
                    // the target is 50, then clamped to 0..mMenuWidth.
                    int target = (int) (getScrollX() + mLastX - x);
                    scrollTo(Math.max(0, Math.min(mMenuWidth, target)), 0);
                }
                mLastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // With mMenuWidth 140, a release at scrollX 71 opens the row and one at 70
                    // closes it.
                    smoothScrollTo(getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0);
                } else if (getScrollX() > 0) {
                    // A tap that never became a drag closes an open row.
                    smoothScrollTo(0);
                }
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothScrollTo(int x) {
        // Starts from the current position; the invalidate makes computeScroll run on the next
        // draw, and it keeps invalidating until the Scroller ends.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, SETTLE_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        if (!mScroller.isFinished()) {
            // Stopping the Scroller first keeps computeScroll from moving the row again after the
            // reset.
            mScroller.abortAnimation();
        }
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get margin params because measure and layout cast each child's params to
        // MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of another type fail this check, so a child added with them has them turned into
        // margin params by generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
