// Stand-in for the Banner library 1.4 by youth5201314 (not served here): its page click listener.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
