// Stand-in for the app's BannerLayout library (com.bannerlayout), written from the app's calls.
package com.bannerlayout.Interface;

import android.view.View;

public interface OnBannerClickListener<T> {
    void onBannerClick(View view, int position, T model);
}
