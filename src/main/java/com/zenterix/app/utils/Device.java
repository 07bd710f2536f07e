package com.zenterix.app.utils;

import android.content.Context;
import android.provider.Settings;

public class Device {

    private Device() {
    }

    /**
     * The device's ANDROID_ID, or "" when the system has none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
