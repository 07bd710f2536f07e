// Stand-in for PictureSelector (com.luck.picture.lib), written from the app's calls.
package com.luck.picture.lib.tools;

import android.util.Log;

public final class DebugUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
