/*
 * Builds the page views once per start(), keeps them in mPages and hands them to the ViewPager
 * through an adapter that moves them into the pager's container on demand. A main-thread Handler
 * drives auto play by reposting mAutoPlayTask. start(), touches and detaching each cancel the
 * pending post before any new one, so at most one is queued. A page change recolours the dot row,
 * which exists only for CIRCLE_INDICATOR with two or more pages.
 */
package com.selvolor.tuanduoduo.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Paged banner of images and videos. Set it up with setImageLoader, setBannerStyle,
 * setBannerAnimation, isAutoPlay and setImages, then call start(). Each item of the list becomes a
 * page: a BannerImageVideo of type 1 becomes a video player, anything else an image shown through
 * the image loader. With auto play on, the pages turn every DELAY_TIME ms (paused while touched).
 * Leaving a video page pauses its video; resetPaly releases the video player.
 */
public class Banner extends FrameLayout {

    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    private static final int DELAY_TIME = 3000;

    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;

    private ImageLoaderInterface mImageLoader;
    private int mBannerStyle = CIRCLE_INDICATOR;
    private boolean mAutoPlay = true;
    /**
     * Never null: setImages replaces null with an empty list, so start() then builds no pages.
     */
    private List<?> mImages = new ArrayList<>();
    /**
     * One view per item of mImages, in the same order, rebuilt by each start().
     */
    private final List<View> mPages = new ArrayList<>();
    /**
     * Kept parallel to mPages while dots are shown, and empty while the indicator is hidden.
     */
    private final List<View> mDots = new ArrayList<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mPages.size();
            // With auto play off or fewer than two pages the task ends without posting itself
            // again.
            if (count > 1 && mAutoPlay) {
                int next = (mViewPager.getCurrentItem() + 1) % count;
                // Wrapping from the last page jumps back without a smooth scroll: with 3 pages,
                // page 2 leads to setCurrentItem(0, false).
                mViewPager.setCurrentItem(next, next != 0);
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(10);
        addView(mIndicatorLayout, indicatorParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
                // A video left behind stops playing.
                Jzvd.goOnPlayOnPause();
            }
        });
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /**
     * NOT_INDICATOR shows no indicator, CIRCLE_INDICATOR a row of dots.
     */
    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    /**
     * Page transformer class for the page animation; it needs a public no-argument constructor.
     */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // Any exception while creating it is printed, and the pager keeps whatever transformer
            // it had.
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images != null ? images : new ArrayList<>();
        return this;
    }

    /**
     * Builds the pages from the images set and shows the first one.
     */
    public Banner start() {
        // Order matters here. Pending auto play is cancelled before the pages are replaced. The
        // adapter is set only after mPages is rebuilt, because the adapter reads it. The dots are
        // built from the new page count before they are coloured.
        stopAutoPlay();
        buildPages();
        // A fresh adapter makes the pager drop the views of any earlier pages.
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(0);
        buildDots();
        updateDots(0);
        startAutoPlay();
        return this;
    }

    private void buildPages() {
        mPages.clear();
        Context context = getContext();
        for (Object item : mImages) {
            // Only a BannerImageVideo of TYPE_VIDEO becomes a player. Every other item, including
            // a BannerImageVideo of another type, goes to the image loader as it is.
            if (item instanceof BannerImageVideo && ((BannerImageVideo) item).getType() == BannerImageVideo.TYPE_VIDEO) {
                JzvdStd player = new JzvdStd(context);
                player.setUp(((BannerImageVideo) item).getPath(), "", Jzvd.SCREEN_NORMAL);
                mPages.add(player);
            } else {
                // The loader may supply its own view. With no loader, or when it returns null, a
                // plain ImageView is used, and without a loader that page stays empty.
                View imageView = mImageLoader != null ? mImageLoader.createImageView(context) : null;
                if (imageView == null) {
                    imageView = new ImageView(context);
                }
                // A loader's view that is not an ImageView keeps its own scaling.
                if (imageView instanceof ImageView) {
                    ((ImageView) imageView).setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                if (mImageLoader != null) {
                    mImageLoader.displayImage(context, item, imageView);
                }
                mPages.add(imageView);
            }
        }
    }

    private void buildDots() {
        mIndicatorLayout.removeAllViews();
        mDots.clear();
        // The indicator is hidden for any style other than CIRCLE_INDICATOR and for fewer than two
        // pages.
        if (mBannerStyle != CIRCLE_INDICATOR || mPages.size() < 2) {
            mIndicatorLayout.setVisibility(GONE);
            return;
        }
        mIndicatorLayout.setVisibility(VISIBLE);
        for (int i = 0; i < mPages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mIndicatorLayout.addView(dot, params);
            mDots.add(dot);
        }
    }

    private void updateDots(int position) {
        for (int i = 0; i < mDots.size(); i++) {
            // Every dot gets a new oval on each page change: white for the current page and
            // half-transparent white for the rest.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mDots.get(i).setBackground(drawable);
        }
    }

    private void startAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
        if (mAutoPlay && mPages.size() > 1) {
            mHandler.postDelayed(mAutoPlayTask, DELAY_TIME);
        }
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    /**
     * Stops and releases the video player.
     */
    public void resetPaly() {
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down pauses the turns, and lifting it restarts the full delay, so no page turns
        // right after release. With auto play off, touches pass through unchanged.
        if (mAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the queued turn so the handler no longer holds the task after the view leaves
        // the window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: at density 2.75, dp(6) is 16.5 + 0.5 = 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view is its own key, as instantiateItem returns the view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = mPages.get(position);
            // A view can have only one parent, so a page still attached somewhere else is detached
            // first.
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view stays in mPages, so it is reused if the page is shown again.
            container.removeView((View) object);
        }
    }
}
