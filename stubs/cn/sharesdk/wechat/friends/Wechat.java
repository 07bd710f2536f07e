// Stand-in for ShareSDK (cn.sharesdk), written from the app's calls.
package cn.sharesdk.wechat.friends;

/** Name of this share platform, for ShareSDK.getPlatform. */
public class Wechat {
    public static final String NAME = "Wechat";
}
