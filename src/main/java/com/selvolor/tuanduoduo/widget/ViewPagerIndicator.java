/*
 * Builds one vertical tab per round and gives each tab the view width divided by the smaller of
 * the tab count and VISIBLE_TAB_COUNT. The tabs sit side by side past the right edge, and the row
 * scrolls itself with scrollTo. Page changes from the pager and calls to setViewPager both go
 * through selectTab, which recolours the tabs, scrolls the row and causes dispatchDraw to redraw
 * the underline. The tab width needs a known view width, so it is worked out again after
 * setTabItemTitles and in onSizeChanged.
 */
package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolor.tuanduoduo.bean.SeckillListBean;

import java.util.List;

/**
 * Row of tabs for the flash-sale rounds, one per round, tied to a ViewPager. Each tab shows the
 * round's start time (HH:mm) over its state; the tab of the current page is highlighted and
 * underlined. At most VISIBLE_TAB_COUNT tabs fit the width; with more the row scrolls to keep the
 * current tab in view.
 */
public class ViewPagerIndicator extends LinearLayout {

    private static final int VISIBLE_TAB_COUNT = 4;
    private static final int COLOR_SELECTED = Color.WHITE;
    private static final int COLOR_NORMAL = Color.parseColor("#CCFFFFFF");

    private ViewPager mViewPager;
    /**
     * The width of each tab in pixels. It stays 0 until a view width and at least one tab exist;
     * while it is 0, measure and layout fall back to LinearLayout, and scrolling and the underline
     * are skipped.
     */
    private int mTabWidth;
    /**
     * The index of the highlighted tab, or -1 for none.
     */
    private int mSelected = -1;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Clears the ViewGroup default that marks this view as one that does not draw itself.
        setWillNotDraw(false);
        mLinePaint.setColor(COLOR_SELECTED);
    }

    /**
     * Builds one tab per round.
     */
    public void setTabItemTitles(List<SeckillListBean.DataBean.ResultInfoBean.RoundTimeListBean> rounds) {
        removeAllViews();
        // The old index may not match the new tabs, so no tab is selected until selectTab runs
        // again.
        mSelected = -1;
        if (rounds == null) {
            return;
        }
        for (SeckillListBean.DataBean.ResultInfoBean.RoundTimeListBean round : rounds) {
            addView(buildTab(round));
        }
        // Before the first layout the width is 0, so this returns early and onSizeChanged sets the
        // tab width later.
        updateTabWidth(getWidth());
    }

    private View buildTab(SeckillListBean.DataBean.ResultInfoBean.RoundTimeListBean round) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);

        TextView time = new TextView(getContext());
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        time.setGravity(Gravity.CENTER);
        time.setText(getTime(round.getStartTime()));
        tab.addView(time);

        TextView state = new TextView(getContext());
        state.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        state.setGravity(Gravity.CENTER);
        state.setText(getState(round.getRoundType()));
        tab.addView(state);
        return tab;
    }

    /**
     * "2019-05-01 10:00:00" gives "10:00"; text in another form is shown as it is.
     */
    private String getTime(String startTime) {
        if (startTime == null) {
            return "";
        }
        int space = startTime.indexOf(' ');
        // Takes the five characters after the first space, and only if all five exist; "2019-05-01
        // 10" has too few and is returned whole.
        if (space >= 0 && startTime.length() >= space + 6) {
            return startTime.substring(space + 1, space + 6);
        }
        return startTime;
    }

    /**
     * Round type 1 is a round still to come and 2 the running one; others are over.
     */
    private String getState(int roundType) {
        if (roundType == 1) {
            return "即将开始";
        } else if (roundType == 2) {
            return "抢购中";
        }
        return "已结束";
    }

    /**
     * Ties the tabs to the pager and shows page pos.
     */
    public void setViewPager(ViewPager viewPager, int pos) {
        // The listener moves only when the pager changes, so calling this again with the same
        // pager does not add a second listener.
        if (mViewPager != viewPager) {
            if (mViewPager != null) {
                mViewPager.removeOnPageChangeListener(mPageListener);
            }
            mViewPager = viewPager;
            mViewPager.addOnPageChangeListener(mPageListener);
        }
        mViewPager.setCurrentItem(pos);
        // selectTab is also called directly, because ViewPager reports no selection when the page
        // is already current.
        selectTab(pos);
    }

    /**
     * Makes a tap on a tab show its page.
     */
    public void setItemClickEvent() {
        // Only tabs that exist now get a listener, so this must follow setTabItemTitles.
        for (int i = 0; i < getChildCount(); i++) {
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

    private void selectTab(int position) {
        mSelected = position;
        // Every tab is restyled, so no earlier selection needs to be remembered. The cast assumes
        // each tab holds only TextViews, as buildTab makes them.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout tab = (LinearLayout) child;
                for (int j = 0; j < tab.getChildCount(); j++) {
                    TextView text = (TextView) tab.getChildAt(j);
                    text.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
                    text.getPaint().setFakeBoldText(i == position);
                    text.invalidate();
                }
            }
        }
        scrollToTab(position);
        invalidate();
    }

    private void scrollToTab(int position) {
        if (mTabWidth <= 0) {
            return;
        }
        int maxScroll = Math.max(0, getChildCount() * mTabWidth - getWidth());
        // Keeps the selected tab in the second slot when the row can scroll.
        int target = (position - 1) * mTabWidth;
        // With 6 tabs of 100px in a 400px row, maxScroll is 200. Selecting tab 3 targets 200. Tab
        // 5 targets 400 and is held at 200, and tab 0 targets -100 and is held at 0.
        scrollTo(Math.max(0, Math.min(maxScroll, target)), 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTabWidth(w);
    }

    private void updateTabWidth(int width) {
        if (width <= 0 || getChildCount() == 0) {
            return;
        }
        // For example, a 400px width with 6 tabs gives 100px per tab, and with 2 tabs 200px each,
        // so they fill the row.
        mTabWidth = width / Math.min(getChildCount(), VISIBLE_TAB_COUNT);
        // Makes onMeasure and onLayout apply the new tab width.
        requestLayout();
        if (mSelected >= 0) {
            scrollToTab(mSelected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tabs may add up to more than the width; they are measured at their own width and the
        // row scrolls over them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each tab is measured again at exactly the tab width and the row's own measured height.
        if (mTabWidth > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(mTabWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mTabWidth <= 0) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Tabs go at fixed offsets of i * mTabWidth whatever the row width; scrolling reveals
            // the ones past the edge.
            getChildAt(i).layout(i * mTabWidth, 0, (i + 1) * mTabWidth, height);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelected < 0 || mTabWidth <= 0 || mSelected >= getChildCount()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // The underline is a third of the tab width, centred in the selected tab, 2dp tall at the
        // bottom. It uses the same offsets as onLayout, so it stays under its tab as the row
        // scrolls.
        float lineWidth = mTabWidth / 3f;
        float left = mSelected * mTabWidth + (mTabWidth - lineWidth) / 2f;
        float bottom = getHeight();
        canvas.drawRect(left, bottom - 2 * density, left + lineWidth, bottom, mLinePaint);
    }
}
