package com.zenterix.app.utils;

import android.app.Activity;

public class SystemBarUtils {

    private SystemBarUtils() {
    }

    /**
     * Status bar height in pixels from the system dimension, 0 when it has none.
     */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
