// Stand-in for the app's BannerLayout library (com.bannerlayout), written from the app's calls.
package com.bannerlayout.Interface;

public interface OnBannerChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
