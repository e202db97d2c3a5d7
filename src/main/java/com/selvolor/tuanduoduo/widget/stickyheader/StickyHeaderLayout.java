package com.selvolor.tuanduoduo.widget.stickyheader;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * FrameLayout around a RecyclerView that, once setSticky(true) is called, keeps the header of the
 * topmost group on top of the list while the group scrolls under it.
 * <p>
 * A group is a list item whose view holds a header bar followed by its body: the item view is a
 * ViewGroup with at least two children whose first child spans (nearly) the item's width and at
 * most half its height. When that header has scrolled above the list's top edge and the rest of
 * the item is still on screen, the header is drawn pinned at the top; as the item leaves, the
 * next item pushes it up. Touches on the pinned header go to the real header view, so its buttons
 * keep working.
 */
public class StickyHeaderLayout extends FrameLayout {

    private RecyclerView mRecyclerView;
    private boolean mSticky;

    /**
     * Header pinned in the last draw, null when none.
     */
    private View mPinnedHeader;
    private int mPinnedLeft;
    private int mPinnedTop;
    private boolean mTouchOnHeader;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            invalidate();
        }
    };

    public StickyHeaderLayout(Context context) {
        this(context, null);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /**
     * Turns pinning of group headers on or off.
     */
    public void setSticky(boolean sticky) {
        if (mSticky != sticky) {
            mSticky = sticky;
            invalidate();
        }
    }

    private RecyclerView findRecyclerView() {
        if (mRecyclerView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof RecyclerView) {
                    mRecyclerView = (RecyclerView) getChildAt(i);
                    mRecyclerView.addOnScrollListener(mScrollListener);
                    break;
                }
            }
        }
        return mRecyclerView;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mPinnedHeader = null;
        if (!mSticky) {
            return;
        }
        RecyclerView recyclerView = findRecyclerView();
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            return;
        }
        // The item showing at the list's top edge.
        View topItem = null;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getTop() <= 0 && child.getBottom() > 0) {
                topItem = child;
                break;
            }
        }
        if (!(topItem instanceof ViewGroup) || ((ViewGroup) topItem).getChildCount() < 2) {
            return;
        }
        View header = ((ViewGroup) topItem).getChildAt(0);
        if (header.getVisibility() != VISIBLE || header.getHeight() == 0
                || header.getHeight() * 2 > topItem.getHeight()
                || header.getWidth() * 10 < topItem.getWidth() * 8) {
            return;
        }
        int listTop = recyclerView.getTop() + recyclerView.getPaddingTop();
        int headerTop = recyclerView.getTop() + topItem.getTop() + header.getTop();
        if (headerTop >= listTop) {
            // The header is still in view where it is.
            return;
        }
        // Pinned at the top edge until the end of its item pushes it up.
        int itemBottom = recyclerView.getTop() + topItem.getBottom();
        mPinnedTop = Math.min(listTop, itemBottom - header.getHeight());
        mPinnedLeft = recyclerView.getLeft() + topItem.getLeft() + header.getLeft();
        mPinnedHeader = header;

        canvas.save();
        canvas.clipRect(recyclerView.getLeft(), listTop, recyclerView.getRight(), recyclerView.getBottom());
        canvas.translate(mPinnedLeft, mPinnedTop);
        header.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchOnHeader = mPinnedHeader != null
                    && ev.getX() >= mPinnedLeft && ev.getX() < mPinnedLeft + mPinnedHeader.getWidth()
                    && ev.getY() >= mPinnedTop && ev.getY() < mPinnedTop + mPinnedHeader.getHeight();
        }
        if (mTouchOnHeader && mPinnedHeader != null) {
            MotionEvent event = MotionEvent.obtain(ev);
            event.offsetLocation(-mPinnedLeft, -mPinnedTop);
            mPinnedHeader.dispatchTouchEvent(event);
            event.recycle();
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mTouchOnHeader = false;
                invalidate();
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
