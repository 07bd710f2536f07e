package com.zenterix.app.utils;

import android.widget.Toast;

import com.zenterix.app.MyApplication;

/**
 * App-wide short toast; it takes the application as its Context, so callers pass only the text.
 * Must be called on the main thread.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
