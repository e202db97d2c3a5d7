/*
 * Wraps Glide so each loader first checks, through canLoad, that there is a context and a view and
 * that an Activity context is not destroyed, then starts one request into the ImageView. Variants
 * differ only in the RequestOptions applied: center crop, circle crop, rounded corners, no
 * caching, a fixed decode size, or a custom target that resizes the view's height to the image's
 * aspect ratio.
 */
package com.selvolor.tuanduoduo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selvolor.tuanduoduo.widget.DensityUtil;

/**
 * Image loading through Glide into ImageViews.
 */
public class GlideUtils {

    /**
     * Corner radius in dp when a caller gives none.
     */
    private static final float DEFAULT_CORNER_DP = 4;

    /**
     * Glide refuses loads for a destroyed activity.
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            // A destroyed Activity returns false, so the call is dropped quietly; an application
            // or other non-Activity context passes.
            return !((Activity) context).isDestroyed();
        }
        return true;
    }

    public static void showNormalImage(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) return;
        // Given an Activity, Glide.with ties the request to its lifecycle, so loads pause when it
        // stops and are cleared when it is destroyed.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loaded cropped to fill the view, like a background.
     */
    public static void showNormalImageBackground(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    /**
     * Loaded from the network every time, kept in neither cache.
     */
    public static void showNormalImageNoCache(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context).load(url).apply(noCache()).into(imageView);
    }

    /**
     * Like showNormalImageNoCache, decoded at width x height pixels.
     */
    public static void showNormalImageNoCache(Context context, ImageView imageView, String url, int width, int height) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context).load(url).apply(noCache().override(width, height)).into(imageView);
    }

    public static void showCircleImage(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) return;
        // showCircleImageheader below builds the same request.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * A user's head picture, cut to a circle.
     */
    public static void showCircleImageheader(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void showCornersImage(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) return;
        // RoundedCorners takes its radius in pixels, so the default 4 dp passes through
        // DensityUtil.dip2px first.
        int radius = DensityUtil.dip2px(context, DEFAULT_CORNER_DP);
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * Cropped to fill the view, with rounded corners.
     */
    public static void showCornersImageBackground(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) return;
        // The guard repeats before dip2px so a null context never reaches it; the four-argument
        // version checks again.
        showCornersImageBackground(context, imageView, url, DensityUtil.dip2px(context, DEFAULT_CORNER_DP));
    }

    /**
     * Cropped to fill the view, with corners of radius pixels.
     */
    public static void showCornersImageBackground(Context context, ImageView imageView, String url, int radius) {
        if (!canLoad(context, imageView)) return;
        // CenterCrop runs first so the corners are cut on the cropped image and line up with the
        // view's edges. RoundedCorners rejects a radius of 0 or less, so a radius of 0 is raised
        // to 1.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))))
                .into(imageView);
    }

    /**
     * Loads the image and sets the view's height so the image keeps its proportions at the
     * view's width. placeholder is a drawable resource shown while loading, 0 for none.
     */
    public static void loadImageForSize(Context context, ImageView imageView, String url, int placeholder) {
        if (!canLoad(context, imageView)) return;
        RequestOptions options = new RequestOptions();
        // 0 means no placeholder, as 0 is never a valid resource id.
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        Glide.with(context).load(url).apply(options).into(new CustomViewTarget<ImageView, Drawable>(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // An exact width in the layout params wins; otherwise the measured width is used,
                // which is 0 before the first layout, and then the height is left alone.
                int width = params != null && params.width > 0 ? params.width : view.getWidth();
                int intrinsicWidth = resource.getIntrinsicWidth();
                int intrinsicHeight = resource.getIntrinsicHeight();
                // Drawables without a size report -1 and are skipped. Example: width 1080 and a
                // 750 x 500 image give height 1080 * 500 / 750 = 720.
                if (params != null && width > 0 && intrinsicWidth > 0 && intrinsicHeight > 0) {
                    params.height = (int) ((float) width * intrinsicHeight / intrinsicWidth);
                    view.setLayoutParams(params);
                }
                view.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // No error drawable is set in the options, so this is normally null and clears the
                // view.
                view.setImageDrawable(errorDrawable);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // Glide may reuse the released bitmap, so the view must stop showing it here.
                view.setImageDrawable(placeholder);
            }

            @Override
            protected void onResourceLoading(@Nullable Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }
        });
    }

    private static RequestOptions noCache() {
        // A new RequestOptions each call, since override in the sized variant changes the object
        // it is called on.
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
    }
}
