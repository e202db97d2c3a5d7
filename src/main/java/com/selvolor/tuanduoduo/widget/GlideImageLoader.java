package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selvolor.tuanduoduo.widget.banner.BannerImageVideo;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader that loads with Glide. The path may be a URL or a BannerImageVideo, whose
 * path is loaded.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Object source = path instanceof BannerImageVideo ? ((BannerImageVideo) path).getPath() : path;
        Glide.with(context).load(source).into(imageView);
    }
}
