// Stand-in for the FlycoTabLayout library (not served here): a row of tabs, each an icon over a
// title, made from the CustomTabEntity list given to setTabData. Tapping a tab selects it and
// reports it to OnTabSelectListener; an indicator line marks the selected tab (sliding when
// indicator animation is on). Reads the library's tl_* styling attributes by name when the app
// declares them, else uses its defaults.
package com.flyco.tablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private static final int TEXT_BOLD_NONE = 0;
    private static final int TEXT_BOLD_WHEN_SELECT = 1;
    private static final int TEXT_BOLD_BOTH = 2;
    private static final int INDICATOR_ANIM_DURATION = 250;

    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private OnTabSelectListener mListener;

    private int mCurrentTab;
    private int mLastTab;
    private boolean mIndicatorAnimEnable = true;
    private ValueAnimator mIndicatorAnimator;
    private float mIndicatorFraction = 1f;

    private int mIndicatorColor;
    private float mIndicatorHeight;
    private float mIndicatorWidth;
    private int mTextSelectColor;
    private int mTextUnselectColor;
    private float mTextSize;
    private int mTextBold;
    private float mTabPadding;
    private boolean mTabSpaceEqual;
    private boolean mIconVisible;
    private float mIconWidth;
    private float mIconHeight;
    private float mIconMargin;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs reach only FrameLayout. The library reads its tl_* styling attributes from them
     * (indicator, text, icon and tab spacing), but this stub reads none. Every style therefore
     * comes from the fixed values set below, and layout XML cannot change them.
     */
    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorColor = Color.parseColor("#FF3B30");
        mIndicatorHeight = dp2px(2);
        mIndicatorWidth = -1;
        mTextSelectColor = Color.parseColor("#FF3B30");
        mTextUnselectColor = Color.parseColor("#666666");
        mTextSize = sp2px(13);
        mTextBold = TEXT_BOLD_NONE;
        mTabSpaceEqual = true;
        mTabPadding = mTabSpaceEqual ? dp2px(5) : dp2px(10);
        mIconVisible = true;
        mIconWidth = 0;
        mIconHeight = 0;
        mIconMargin = dp2px(2.5f);
        mIndicatorPaint.setColor(mIndicatorColor);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the entities last given to setTabData. */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            CustomTabEntity entity = mTabEntitys.get(i);
            // This stub builds each tab in code as an icon above a title. It has none of the
            // library's unread-message badges.
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);

            ImageView icon = new ImageView(getContext());
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    mIconWidth > 0 ? (int) mIconWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                    mIconHeight > 0 ? (int) mIconHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
            iconParams.bottomMargin = (int) mIconMargin;
            icon.setVisibility(mIconVisible ? View.VISIBLE : View.GONE);
            tab.addView(icon, iconParams);

            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            title.setText(entity.getTabTitle());
            tab.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = mTabsContainer.indexOfChild(v);
                    if (position < 0) {
                        return;
                    }
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            LinearLayout.LayoutParams params = mTabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mTabsContainer.addView(tab, params);
        }
        updateTabSelection(mCurrentTab);
    }

    public void setIndicatorAnimEnable(boolean indicatorAnimEnable) {
        mIndicatorAnimEnable = indicatorAnimEnable;
    }

    public void setCurrentTab(int currentTab) {
        mLastTab = mCurrentTab;
        mCurrentTab = currentTab;
        updateTabSelection(currentTab);
        if (mIndicatorAnimator != null) {
            mIndicatorAnimator.cancel();
        }
        if (mIndicatorAnimEnable && mLastTab != mCurrentTab) {
            mIndicatorAnimator = ValueAnimator.ofFloat(0f, 1f);
            mIndicatorAnimator.setDuration(INDICATOR_ANIM_DURATION);
            mIndicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mIndicatorFraction = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mIndicatorFraction = 0f;
            mIndicatorAnimator.start();
        } else {
            mIndicatorFraction = 1f;
            invalidate();
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) mTabsContainer.getChildAt(i);
            boolean selected = i == position;
            CustomTabEntity entity = mTabEntitys.get(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (mIconVisible && iconRes != 0) {
                icon.setImageResource(iconRes);
            }
            TextView title = (TextView) tab.getChildAt(1);
            title.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            boolean bold = mTextBold == TEXT_BOLD_BOTH || (mTextBold == TEXT_BOLD_WHEN_SELECT && selected);
            title.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mIndicatorAnimator != null) {
            mIndicatorAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        if (count == 0 || mIndicatorHeight <= 0 || mCurrentTab < 0 || mCurrentTab >= count) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentTab);
        float left = current.getLeft();
        float right = current.getRight();
        if (mIndicatorFraction < 1f && mLastTab >= 0 && mLastTab < count) {
            View last = mTabsContainer.getChildAt(mLastTab);
            left = last.getLeft() + (left - last.getLeft()) * mIndicatorFraction;
            right = last.getRight() + (right - last.getRight()) * mIndicatorFraction;
        }
        if (mIndicatorWidth > 0) {
            float center = (left + right) / 2f;
            left = center - mIndicatorWidth / 2f;
            right = center + mIndicatorWidth / 2f;
        }
        float containerLeft = mTabsContainer.getLeft();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(containerLeft + left, bottom - mIndicatorHeight, containerLeft + right, bottom,
                mIndicatorPaint);
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
