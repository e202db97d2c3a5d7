package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

/**
 * RecyclerView that scrolls its content by itself once start() is called: a Handler tick moves it
 * a few pixels every frame until stop(). A touch pauses the scrolling and lifting the finger
 * resumes it. The adapter is expected to report a very large count so the list never ends.
 */
public class AutoScrollReccycleView extends RecyclerView {

    private static final long TICK_DELAY = 16;
    private static final int TICK_DISTANCE = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AutoScrollTask mTask;
    /**
     * True between start() and stop().
     */
    private boolean mStarted;
    /**
     * True while ticks are being posted.
     */
    private boolean mRunning;

    public AutoScrollReccycleView(Context context) {
        this(context, null);
    }

    public AutoScrollReccycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollReccycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTask = new AutoScrollTask(this);
    }

    public void start() {
        mStarted = true;
        resume();
    }

    public void stop() {
        mStarted = false;
        pause();
    }

    private void resume() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mTask, TICK_DELAY);
    }

    private void pause() {
        mRunning = false;
        mHandler.removeCallbacks(mTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mStarted) {
                    pause();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (mStarted) {
                    resume();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ticks stop with the window, and start again if the view comes back while started.
        pause();
        super.onDetachedFromWindow();
    }

    /**
     * Holds the view weakly, so a pending tick does not keep a closed screen alive.
     */
    private static class AutoScrollTask implements Runnable {
        private final WeakReference<AutoScrollReccycleView> mReference;

        AutoScrollTask(AutoScrollReccycleView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoScrollReccycleView view = mReference.get();
            if (view != null && view.mRunning) {
                view.scrollBy(TICK_DISTANCE, TICK_DISTANCE);
                view.mHandler.postDelayed(view.mTask, TICK_DELAY);
            }
        }
    }
}
