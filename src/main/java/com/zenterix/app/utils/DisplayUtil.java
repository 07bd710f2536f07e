package com.zenterix.app.utils;

import com.zenterix.app.MyApplication;

/**
 * dp to px without a Context argument: it uses the application's density.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(float dpValue) {
        return DensityUtil.dip2px(MyApplication.getInstance(), dpValue);
    }
}
