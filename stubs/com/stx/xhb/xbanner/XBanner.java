// Stand-in for the XBanner library (not served here): a paged banner with a ViewPager inside. Each
// page is inflated from the layout given to setBannerData and filled by the XBannerAdapter set with
// loadImage; a tap on a page reaches OnItemClickListener. With more than one page it loops, and
// auto-plays on a Handler when setAutoPlayAble(true). Clip-children mode shows the side pages.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the pager is built here, with no indicator dots or tip text, whereas the library shows
 * indicator dots under the pages by default.
 */
public class XBanner extends RelativeLayout {

    /** Page count used for looping; the pager starts in its middle. */
    private static final int LOOP_COUNT = 10000;
    private static final int AUTO_PLAY_TIME = 5000;
    private static final float CLIP_MIN_SCALE = 0.85f;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private List<?> mModels = new ArrayList<>();
    private int mLayoutResId;
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mIsAutoPlay = true;
    private boolean mIsClipChildrenMode;
    private boolean mPlaying;

    /** Pages alive in the pager, so loadImage can fill ones made before it was called. */
    private final Map<View, Integer> mLivePages = new LinkedHashMap<>();

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) {
                return;
            }
            if (getRealCount() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
            mHandler.postDelayed(this, AUTO_PLAY_TIME);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mIsAutoPlay = autoPlayAble;
        if (!autoPlayAble) {
            stopAutoPlay();
        }
    }

    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        mIsClipChildrenMode = clipChildrenMode;
        LayoutParams params = (LayoutParams) mViewPager.getLayoutParams();
        if (clipChildrenMode) {
            float density = getResources().getDisplayMetrics().density;
            int sideMargin = (int) (20 * density);
            params.leftMargin = sideMargin;
            params.rightMargin = sideMargin;
            mViewPager.setPageMargin((int) (10 * density));
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setClipChildren(false);
            setClipChildren(false);
            mViewPager.setPageTransformer(false, new ScaleTransformer());
        } else {
            params.leftMargin = 0;
            params.rightMargin = 0;
            mViewPager.setPageMargin(0);
            setClipChildren(true);
            mViewPager.setPageTransformer(false, null);
        }
        mViewPager.setLayoutParams(params);
    }

    /** Shows one page per model, each inflated from layoutResId. */
    public void setBannerData(int layoutResId, List<?> models) {
        stopAutoPlay();
        mLayoutResId = layoutResId;
        mModels = models == null ? new ArrayList<>() : models;
        mLivePages.clear();
        mViewPager.setAdapter(new BannerPagerAdapter());
        if (getRealCount() > 1) {
            int middle = LOOP_COUNT / 2;
            mViewPager.setCurrentItem(middle - middle % getRealCount(), false);
        }
        startAutoPlay();
    }

    /** Sets what fills each page; pages already made are filled now. */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        if (adapter == null) {
            return;
        }
        for (Map.Entry<View, Integer> page : mLivePages.entrySet()) {
            int position = page.getValue();
            if (position < getRealCount()) {
                adapter.loadBanner(this, mModels.get(position), page.getKey(), position);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private int getRealCount() {
        return mModels == null ? 0 : mModels.size();
    }

    private void startAutoPlay() {
        stopAutoPlay();
        if (mIsAutoPlay && getRealCount() > 1) {
            mPlaying = true;
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_TIME);
        }
    }

    private void stopAutoPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = getRealCount();
            return count > 1 ? LOOP_COUNT : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pagerPosition) {
            final int position = pagerPosition % getRealCount();
            final View page = LayoutInflater.from(getContext()).inflate(mLayoutResId, container, false);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null && position < getRealCount()) {
                        mOnItemClickListener.onItemClick(XBanner.this, mModels.get(position), page, position);
                    }
                }
            });
            if (mAdapter != null) {
                mAdapter.loadBanner(XBanner.this, mModels.get(position), page, position);
            }
            container.addView(page);
            mLivePages.put(page, position);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mLivePages.remove(object);
        }
    }

    /** Side pages shrink in clip-children mode. */
    private static class ScaleTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            float clamped = Math.max(-1f, Math.min(1f, position));
            float scale = 1f - (1f - CLIP_MIN_SCALE) * Math.abs(clamped);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
