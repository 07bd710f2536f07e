/*
 * Reports and clears Glide's caches through one shared, stateless instance. getCacheSize walks
 * Glide's photo cache folder, adds up the file sizes recursively and formats the total.
 * clearImageAllCache clears the disk cache on a new thread and the memory cache on the caller's
 * thread.
 */
package com.zenterix.app.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's image cache.
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    private GlideCacheUtil() {
    }

    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Size of the disk cache folder, e.g. "0 KB", "12.5 KB", "3.2 MB".
     */
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        return formatSize(dir == null ? 0 : folderSize(dir));
    }

    /**
     * Clears the disk cache (on a background thread, as Glide requires) and the memory cache (on
     * the main thread).
     */
    public void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context.getApplicationContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
        // When called off the main thread, only the disk cache is cleared and the memory cache is
        // left as is.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
        }
    }

    private long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles() is null for a folder that cannot be read, which then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        // Below 1024 bytes the result is "0 KB"; 1536 bytes gives 1.5 KB, rounded half up to one
        // decimal.
        if (kb < 1) {
            return "0 KB";
        }
        if (kb < 1024) {
            return new BigDecimal(kb).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + " KB";
        }
        double mb = kb / 1024;
        // Each unit step divides by 1024, so 3,355,443 bytes is about 3276.8 KB and then 3.2 MB.
        if (mb < 1024) {
            return new BigDecimal(mb).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + " MB";
        }
        return new BigDecimal(mb / 1024).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + " GB";
    }
}
