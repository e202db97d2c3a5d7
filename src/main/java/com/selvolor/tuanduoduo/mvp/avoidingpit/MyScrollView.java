/*
 * Extends ScrollView so that a single listener can observe scroll position changes, and so that
 * touch interception also requires a vertical drag. A GestureDetector built in each constructor
 * with YScrollDetector judges whether a move is more vertical than horizontal.
 * onInterceptTouchEvent combines that judgment with the superclass's own decision. onScrollChanged
 * forwards every position change to the registered listener.
 */
package com.selvolor.tuanduoduo.mvp.avoidingpit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	public interface ScrollViewListener {
		void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	private ScrollViewListener scrollViewListener = null;
	private GestureDetector mGestureDetector;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context,new YScrollDetector());
	}

	// Only treats the gesture as a scroll when it is mostly vertical
	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
			// A move of 10 pixels across and 4 down returns false, so the gesture is not claimed;
			// 3 across and 12 down returns true.
			return Math.abs(distanceY) > Math.abs(distanceX);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Both conditions must hold before the touch is taken from child views. Because of the
		// short-circuit, the detector receives an event only when the superclass already wants to
		// intercept it.
		return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
	}

	public MyScrollView(Context context) {
		super(context);
		mGestureDetector = new GestureDetector(context,new YScrollDetector());
	}

	public MyScrollView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		mGestureDetector = new GestureDetector(context,new YScrollDetector());
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The superclass runs first; the listener then gets the new and old positions, or nothing
		// happens when no listener is set.
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}

}
