/*
 * Shares a titled web page with text and image to one platform without a dialog, each of the five
 * public methods fixing the platform and how the link is passed. share records the game id, builds
 * the share parameters and registers this object as the platform's listener, so the outcome
 * returns through onComplete, onError or onCancel. Each outcome goes through report, which posts a
 * toast and the listener call to the main thread. Only onComplete also posts the game id and
 * platform name to the rebate callback.
 */
package com.zenterix.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mob.MobSDK;
import com.zenterix.app.Config;

import java.util.HashMap;

/**
 * Shares a web page straight to one platform (no dialog) and reports the outcome, on the main
 * thread, to the listener: true on success, false on error or cancel. A success is also reported
 * to the server's rebate callback with the shared game's id and the platform.
 */
public class ShareSdkUtils implements PlatformActionListener {

    private final Context mContext;
    /**
     * Bound to the main looper, so report's toast and listener call run on the main thread
     * whichever thread the platform result arrives on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SharesdkListener mListener;
    /**
     * Set by each share and read by onComplete, so a completion reports the id of the latest share
     * started.
     */
    private String mGameId;

    public ShareSdkUtils(Context context) {
        this.mContext = context;
        // Same start as ShareSdkDialog's.
        MobSDK.init(mContext, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
    }

    public void setListener(SharesdkListener listener) {
        this.mListener = listener;
    }

    public void WeiChatShareSDK(String gameId, String title, String desc, String link, String image) {
        share(gameId, Wechat.NAME, title, desc, link, image, false);
    }

    public void WeiChatFriendShareSDK(String gameId, String title, String desc, String link, String image) {
        share(gameId, WechatMoments.NAME, title, desc, link, image, false);
    }

    public void QQShareSDK(String gameId, String title, String desc, String link, String image) {
        share(gameId, QQ.NAME, title, desc, link, image, true);
    }

    public void QQZoneShareSDK(String gameId, String title, String desc, String link, String image) {
        share(gameId, QZone.NAME, title, desc, link, image, true);
    }

    public void WeiboShareSDK(String gameId, String title, String desc, String link, String image) {
        share(gameId, SinaWeibo.NAME, title, desc, link, image, true);
    }

    /**
     * As in ShareSdkDialog: WeChat and Moments take the link through setUrl, QQ, QZone and Weibo
     * through setTitleUrl.
     */
    private void share(String gameId, String platformName, String title, String desc, String link, String image,
                       boolean titleUrl) {
        mGameId = gameId;
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(desc);
        sp.setImageUrl(image);
        // The link goes to only one of the two fields, as the caller chose; e.g. QQShareSDK passes
        // true, so QQ gets it as the title URL.
        if (titleUrl) {
            sp.setTitleUrl(link);
        } else {
            sp.setUrl(link);
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        // Registered before share, so the platform's result comes back to this object's callbacks.
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    private void report(final boolean success, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(msg);
                if (mListener != null) {
                    mListener.onSharesdkonSuccess(success);
                }
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The response body is ignored, and report runs straight after without waiting for the
        // server.
        OkGo.<String>post(Config.REBATE_CALLBACK_URL).tag(this)
                .params("game_id", mGameId)
                .params("method", platform.getName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
        report(true, "分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        report(false, "分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        report(false, "取消分享");
    }

    /**
     * Receives true after a completed share and false after an error or a cancel, always on the
     * main thread.
     */
    public interface SharesdkListener {
        void onSharesdkonSuccess(boolean isshard);
    }
}
