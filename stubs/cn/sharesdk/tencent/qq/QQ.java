// Stand-in for ShareSDK (cn.sharesdk), written from the app's calls.
package cn.sharesdk.tencent.qq;

/** Name of this share platform, for ShareSDK.getPlatform. */
public class QQ {
    public static final String NAME = "QQ";
}
