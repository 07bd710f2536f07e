package com.zenterix.app.utils;

import android.content.Context;

public class Tools {

    private Tools() {
    }

    /**
     * True when the device has a connected active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        return !"none".equals(APPUtils.getNetworkType(context.getApplicationContext()));
    }
}
