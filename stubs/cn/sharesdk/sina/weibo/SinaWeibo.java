// Stand-in for ShareSDK (cn.sharesdk), written from the app's calls.
package cn.sharesdk.sina.weibo;

/** Name of this share platform, for ShareSDK.getPlatform. */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
