// Stand-in for the Banner library 1.4 by youth5201314 (not served here): the page-animation
// choices handed to Banner.setBannerAnimation, as ViewPager.PageTransformer classes.
package com.youth.banner;

import android.support.v4.view.ViewPager.PageTransformer;

import com.youth.banner.transformer.DefaultTransformer;

public class Transformer {
    public static Class<? extends PageTransformer> Default = DefaultTransformer.class;
}
