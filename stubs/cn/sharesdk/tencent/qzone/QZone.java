// Stand-in for ShareSDK (cn.sharesdk), written from the app's calls.
package cn.sharesdk.tencent.qzone;

/** Name of this share platform, for ShareSDK.getPlatform. */
public class QZone {
    public static final String NAME = "QZone";
}
