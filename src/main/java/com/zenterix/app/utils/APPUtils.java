/*
 * Static helpers that read the app's version from the package manager, the active network's type,
 * the wlan0 hardware address and the Android release string. The lookups that can fail return a
 * fixed fallback ("", 0 or "none") instead of throwing.
 */
package com.zenterix.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * App and device facts sent with statistics and to the web pages.
 */
public class APPUtils {

    private APPUtils() {
    }

    /**
     * Shared by both version getters; null when the package manager cannot find this app's own
     * package name.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 doubles as the unknown value, since a lookup failure is not reported any other way.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * "wifi", "mobile", or "none" without a connection.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * MAC address of wlan0 as aa:bb:cc:dd:ee:ff, or "" when the system does not give it.
     */
    public static String getMacAddress() {
        try {
            // Only the first interface named wlan0 (in any case) is read; with no such interface
            // the loop ends and "" is returned, and a failed enumeration lands in the catch with
            // the same result.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02x prints a byte as unsigned two-digit hex, so the bytes 0x0A and -1
                    // become "0a:ff".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
