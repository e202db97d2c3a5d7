/*
 * Draws a row of title tabs with an underline that follows a ViewPager, and colours the current
 * title. setTabItemTitles builds one TextView per title, and setViewPager hooks mPagerListener to
 * the pager. From then on each scroll event stores the page and the swipe fraction in mPosition
 * and mOffset, which onDraw uses to place the line. A newly selected page recolours the titles
 * and, when the row sits in a HorizontalScrollView, centres its title. Each pager event is passed
 * on to the optional PageChangeListener after the row has updated itself.
 */
package com.selvolor.tuanduoduo.mvp.avoidingpit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolor.tuanduoduo.R;

import java.util.List;

/**
 * Row of sub-menu titles over a ViewPager, with a line under the current one that follows the
 * swipe. Tapping a title shows its page. Titles keep their own width; when the row sits in a
 * HorizontalScrollView it is scrolled to keep the current title in view.
 */
public class AvoViewPagerIndicator extends LinearLayout {

    /**
     * Receives the same three events as ViewPager.OnPageChangeListener, each after the row has
     * updated.
     */
    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Title text size is in sp. The padding on both sides of each title and the line's thickness
     * are in dp and are turned into pixels once, in the constructor.
     */
    private static final float TEXT_SIZE_SP = 14;
    private static final int TAB_PADDING_DP = 12;
    private static final int INDICATOR_HEIGHT_DP = 2;

    private final Paint mPaint;
    private final int mIndicatorHeight;
    private final int mTabPadding;
    private final int mColorNormal;
    private final int mColorHighlight;

    private ViewPager mViewPager;
    private PageChangeListener mListener;
    /**
     * mPosition is the page at the left of the current swipe, and mOffset is how far the next page
     * has moved in, from 0 to 1. onDraw reads both.
     */
    private int mPosition;
    private float mOffset;

    private final ViewPager.OnPageChangeListener mPagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The row redraws first and then reports, so the listener sees the line already moved.
            scroll(position, positionOffset);
            if (mListener != null) {
                mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            highLightTextView(position);
            scrollIntoView(position);
            if (mListener != null) {
                mListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mListener != null) {
                mListener.onPageScrollStateChanged(state);
            }
        }
    };

    public AvoViewPagerIndicator(Context context) {
        this(context, null);
    }

    public AvoViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips drawing itself unless told otherwise; the indicator line needs it.
        setWillNotDraw(false);
        mIndicatorHeight = dp(INDICATOR_HEIGHT_DP);
        mTabPadding = dp(TAB_PADDING_DP);
        mColorNormal = ContextCompat.getColor(context, R.color.black);
        mColorHighlight = ContextCompat.getColor(context, R.color.font_red);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mColorHighlight);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Replaces the titles with one tab per entry, in order, and makes them tappable.
     */
    public void setTabItemTitles(List<String> titles) {
        // Old titles and the stored position are dropped; clicks are set on the new children, and
        // the first title is lit.
        removeAllViews();
        mPosition = 0;
        mOffset = 0;
        if (titles != null) {
            for (String title : titles) {
                addView(createTab(title));
            }
        }
        // This works before setViewPager too, because a click reads mViewPager only when it
        // happens.
        setItemClickEvent();
        highLightTextView(0);
    }

    /**
     * Follows the pager from now on and shows the given page.
     */
    public void setViewPager(ViewPager viewPager, int position) {
        // The old pager loses the listener, so only one pager drives the row.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPagerListener);
        }
        mViewPager = viewPager;
        // Listening starts after the page is shown, so showing it is not reported as a selection.
        mViewPager.setCurrentItem(position);
        mViewPager.addOnPageChangeListener(mPagerListener);
        mPosition = position;
        mOffset = 0;
        highLightTextView(position);
        invalidate();
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * A tap on a title shows its page in the pager set with setViewPager.
     */
    public void setItemClickEvent() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // index is a final copy made per child, so each listener keeps its own position.
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // current is null when there are no titles or mPosition is past the last one; then no line
        // is drawn.
        View current = getChildAt(mPosition);
        if (current == null) {
            return;
        }
        // The line is inset by the tab padding so it spans the text, not the whole tab.
        float left = current.getLeft() + mTabPadding;
        float right = current.getRight() - mTabPadding;
        // Between two pages the line slides and stretches from one title toward the next.
        View next = getChildAt(mPosition + 1);
        if (next != null && mOffset > 0) {
            // Example: current tab 0 to 100, next tab 100 to 180, padding 12. The line runs from
            // 12 to 88 at rest and from 112 to 168 under the next title; at offset 0.5 it runs
            // from 62 to 128.
            left += (next.getLeft() + mTabPadding - left) * mOffset;
            right += (next.getRight() - mTabPadding - right) * mOffset;
        }
        // The line is drawn along the bottom edge, mIndicatorHeight pixels tall.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mPaint);
    }

    private void scroll(int position, float offset) {
        mPosition = position;
        mOffset = offset;
        invalidate();
    }

    private void highLightTextView(int position) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Only TextView children are recoloured; any other child keeps its colour.
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? mColorHighlight : mColorNormal);
            }
        }
    }

    private void scrollIntoView(int position) {
        ViewParent parent = getParent();
        View tab = getChildAt(position);
        if (parent instanceof HorizontalScrollView && tab != null) {
            HorizontalScrollView scrollView = (HorizontalScrollView) parent;
            // Centres the tab: a viewport 400 wide and a tab at 500 that is 100 wide give 500 -
            // 150 = 350. For the first tabs the target goes negative and is held at 0.
            int target = tab.getLeft() - (scrollView.getWidth() - tab.getWidth()) / 2;
            scrollView.smoothScrollTo(Math.max(target, 0), 0);
        }
    }

    private TextView createTab(String title) {
        TextView tv = new TextView(getContext());
        // Wrap width lets each title keep its own width; full height puts the bottom line under
        // every title.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(mTabPadding, 0, mTabPadding, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        tv.setTextColor(mColorNormal);
        tv.setText(title);
        return tv;
    }

    private int dp(int value) {
        // The float result is cut toward zero, so 2 dp at density 1.75 is 3.5 and gives 3 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
