// Stand-in for the Alibaba feedback SDK (com.alibaba.sdk.android.feedback), written from the
// app's calls. The feedback service is not rebuilt: opening it shows nothing.
package com.alibaba.sdk.android.feedback.impl;

public class FeedbackAPI {

    public static void openFeedbackActivity() {
    }

    public static void setTranslucent(boolean translucent) {
    }

    public static void setBackIcon(int iconRes) {
    }
}
