/*
 * ScrollView that forwards each scroll offset change to one optional listener, passing itself
 * along with the new and old x and y offsets.
 */
package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class RouteCalDetailScrollView extends ScrollView {


    public RouteCalDetailScrollView(Context context) {
        super(context);
    }

    public RouteCalDetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RouteCalDetailScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public interface ScrollViewListener {
        void onScrollChanged(RouteCalDetailScrollView scrollView,
                             int x, int y, int oldx, int oldy);
    }

    /**
     * Holds at most one listener; setting another replaces it, and setting null stops
     * notifications.
     */
    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base handling runs before the listener is told, and the listener call is skipped
        // when none is set.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

}
