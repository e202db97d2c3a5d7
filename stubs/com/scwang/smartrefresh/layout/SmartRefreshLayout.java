// Stand-in for the SmartRefreshLayout library (not served here): a layout holding one content
// child. Pulling the content down past its top calls OnRefreshListener.onRefresh, pulling it up past
// its end calls OnLoadMoreListener.onLoadMore; finishRefresh/finishLoadMore end them. The pulled
// gap shows a one-line status text in place of the library's header and footer.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    /** Without a listener the library ends a started refresh or load-more by itself. */
    private static final int AUTO_FINISH_DELAY = 2000;
    private static final int ANIM_DURATION = 250;
    private static final float DRAG_RATE = 0.5f;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private int mState = STATE_NONE;
    private float mOffset;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    private float mDragStartY;
    private boolean mDragging;
    private final List<View> mTouchedViews = new ArrayList<>();

    private ValueAnimator mAnimator;
    private final Paint mTextPaint;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (50 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // As in the library, giving a listener turns load-more on unless it was set by hand.
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_REFRESHING) {
                    mState = STATE_NONE;
                    animateOffsetTo(0);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    /**
     * The success flag is ignored here and the refresh simply ends at once, whereas in the library
     * a false flag makes the header show a failed state.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_LOADING) {
                    mState = STATE_NONE;
                    animateOffsetTo(0);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    /**
     * The success flag is ignored here and the load-more simply ends at once, whereas in the
     * library a false flag makes the footer show a failed state.
     */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0);
    }

    // ---- touch handling ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                collectTouchedViews(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState != STATE_NONE || mDragging) {
                    return mDragging;
                }
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && mEnableRefresh && !canTouchedScroll(-1)) {
                        startDrag(STATE_PULL_DOWN, ev.getY());
                        return true;
                    }
                    if (dy < 0 && mEnableLoadMore && !canTouchedScroll(1)) {
                        startDrag(STATE_PULL_UP, ev.getY());
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            // A touch that reaches this layout itself (no child took it) may still start a pull.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
                mDownY = ev.getY();
                collectTouchedViews(ev.getX(), ev.getY());
                return mEnableRefresh || mEnableLoadMore;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                return onInterceptTouchEvent(ev);
            }
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - mDragStartY) * DRAG_RATE;
                if (mState == STATE_PULL_DOWN) {
                    setOffset(Math.max(0, dy));
                } else if (mState == STATE_PULL_UP) {
                    setOffset(Math.min(0, dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                releaseDrag(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void startDrag(int state, float y) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mState = state;
        mDragging = true;
        mDragStartY = y;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void releaseDrag(boolean released) {
        if (mState == STATE_PULL_DOWN) {
            if (released && mOffset >= mHeaderHeight) {
                mState = STATE_REFRESHING;
                animateOffsetTo(mHeaderHeight);
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(this);
                } else {
                    finishRefresh(AUTO_FINISH_DELAY);
                }
            } else {
                mState = STATE_NONE;
                animateOffsetTo(0);
            }
        } else if (mState == STATE_PULL_UP) {
            if (released && -mOffset >= mFooterHeight) {
                mState = STATE_LOADING;
                animateOffsetTo(-mFooterHeight);
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(this);
                } else {
                    finishLoadMore(AUTO_FINISH_DELAY);
                }
            } else {
                mState = STATE_NONE;
                animateOffsetTo(0);
            }
        }
    }

    /** Views under the touch point, from this layout's children down to the deepest one. */
    private void collectTouchedViews(float x, float y) {
        mTouchedViews.clear();
        collectTouchedViews(this, x, y);
    }

    private void collectTouchedViews(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            float localX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
            float localY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
            if (localX >= 0 && localY >= 0 && localX < child.getWidth() && localY < child.getHeight()) {
                mTouchedViews.add(child);
                if (child instanceof ViewGroup) {
                    collectTouchedViews((ViewGroup) child, localX, localY);
                }
                return;
            }
        }
    }

    /** Whether any view under the finger can still scroll that way (-1 up, 1 down). */
    private boolean canTouchedScroll(int direction) {
        if (mTouchedViews.isEmpty() && getChildCount() > 0) {
            return getChildAt(0).canScrollVertically(direction);
        }
        for (View view : mTouchedViews) {
            if (view.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    // ---- offset and drawing ----

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        final float end = target;
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setOffset(end);
            }
        });
        mAnimator.start();
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mOffset == 0) {
            return;
        }
        String text;
        float centerY;
        if (mOffset > 0) {
            if (mState == STATE_REFRESHING) {
                text = "正在刷新...";
            } else if (mState == STATE_PULL_DOWN && mOffset >= mHeaderHeight) {
                text = "释放立即刷新";
            } else {
                text = "下拉可以刷新";
            }
            centerY = mOffset / 2f;
        } else {
            if (mState == STATE_LOADING) {
                text = "正在加载...";
            } else if (mState == STATE_PULL_UP && -mOffset >= mFooterHeight) {
                text = "释放立即加载";
            } else {
                text = "上拉加载更多";
            }
            centerY = getHeight() + mOffset / 2f;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(text, getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
