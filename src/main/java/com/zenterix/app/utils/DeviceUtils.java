/*
 * Both getters fill a fresh DisplayMetrics from the activity's default display on each call.
 * Nothing is cached, so the values match the display at the time of the call.
 */
package com.zenterix.app.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels of the activity's display.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getgetScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getgetScreenHeitht(Activity activity) {
        return metrics(activity).heightPixels;
    }
}
