// Stand-in for MobSDK (com.mob), written from the app's calls. The share service is not
// rebuilt, so there is nothing to set up.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context, String appKey, String appSecret) {
    }
}
