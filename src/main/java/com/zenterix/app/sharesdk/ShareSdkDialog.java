/*
 * Shows a share sheet anchored to the bottom of the screen that sends one link, with a title, text
 * and image URL, to WeChat, WeChat Moments, QQ, QZone or Sina Weibo through ShareSDK, or copies
 * the link to the clipboard. Callers set the share data before the user taps. Each platform tap
 * builds web-page share parameters from those fields and registers the dialog as that platform's
 * action listener. ShareSDK then reports success, failure or cancel through the listener methods,
 * which turn the outcome into a numbered message for the handler. The handler shows a toast,
 * passes successful shares to the optional ShareSdkListener as a platform tag, and dismisses the
 * dialog.
 */
package com.zenterix.app.sharesdk;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.zenterix.app.viewlibrary.R;

import java.util.HashMap;

public class ShareSdkDialog extends Dialog implements View.OnClickListener, PlatformActionListener {


    private RelativeLayout share_cancel;
    private LinearLayout iv_wx;
    private LinearLayout iv_qq;
    private LinearLayout iv_py;
    private LinearLayout iv_qqkj;
    private LinearLayout ll_Copy;
    private LinearLayout iv_wb;
    private Context mContext;
    /**
     * The share fields are read only when a platform or copy button is tapped, so they can be set
     * any time before then; fields never set stay null.
     */
    private String content;
    private String path;
    private String headImage;
    /**
     * Root of the inflated layout, which also takes the touch handling for taps above the panel.
     */
    private View payView;
    private String title;
    /**
     * Optional; while null, successful shares are not reported to anyone.
     */
    private ShareSdkListener mSdkListener;

    public ShareSdkDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        // Only this constructor initialises MobSDK; the other two go straight to building the
        // view.
        MobSDK.init(mContext, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        InitView();
    }

    public ShareSdkDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        InitView();
    }

    protected ShareSdkDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        InitView();
    }

    /**
     * Leaves title unchanged, so whatever title was set earlier, or null, is shared; unlike the
     * four-argument form it returns nothing.
     */
    public void setShareSDKData(String content,String path,String headImage) {
        this.path = path;
        this.content = content;
        this.headImage = headImage;
    }

    /**
     * Returns this so the call can be chained with show().
     */
    public ShareSdkDialog setShareSDKData(String title,String content,String path,String headImage) {
        this.path = path;
        this.content = content;
        this.headImage = headImage;
        this.title = title;
        return this;
    }

    private void InitView() {
        // Inflated without a parent because setContentView below attaches it as the dialog's
        // content.
        payView = LayoutInflater.from(mContext).inflate(R.layout.sharesdk_layout, null);
        share_cancel = payView.findViewById(R.id.share_cancel);
        iv_wx = payView.findViewById(R.id.iv_wx);
        iv_qq = payView.findViewById(R.id.iv_qq);
        iv_py = payView.findViewById(R.id.iv_py);
        iv_qqkj = payView.findViewById(R.id.iv_kj);
        iv_wb = payView.findViewById(R.id.iv_wb);
        ll_Copy = payView.findViewById(R.id.ll_Copy);

        // Tapping above the share panel closes the dialog: with the ll_share panel's top at 800
        // px, a release at y = 300 dismisses, while one at y = 900 does not. Returning true
        // consumes the whole gesture, which is what lets ACTION_UP reach this listener at all.
        payView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int height = payView.findViewById(R.id.ll_share).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // Every button routes through onClick, which tells them apart by view id.
        iv_wx.setOnClickListener(this);
        iv_py.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        iv_qqkj.setOnClickListener(this);
        iv_wb.setOnClickListener(this);
        ll_Copy.setOnClickListener(this);
        share_cancel.setOnClickListener(this);
        setContentView(payView);
        //获取当前Dialog的窗体
        Window dialogWindow = getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width and wrapped height, combined with bottom gravity, make the sheet span the
        // bottom edge of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
    }

    /**
     * Moves ShareSDK outcomes onto the thread that created the dialog, where the toasts and
     * dismiss() run. Codes: 1 is Weibo, 2 WeChat, 3 Moments, 4 QQ and 7 QZone success; 5 is
     * cancel; 6 is failure, with the error message in obj.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(mContext, "微博分享成功", Toast.LENGTH_LONG).show();
                    if (mSdkListener != null) {
                        mSdkListener.sharestatistical("weibo");
                    }
                    dismiss();
                    break;
                case 2:
                    Toast.makeText(mContext, "微信分享成功", Toast.LENGTH_LONG).show();
                    if (mSdkListener != null) {
                        mSdkListener.sharestatistical("weixin");
                    }
                    dismiss();
                    break;
                case 3:
                    Toast.makeText(mContext, "朋友圈分享成功", Toast.LENGTH_LONG).show();
                    if (mSdkListener != null) {
                        mSdkListener.sharestatistical("weixin_moment");
                    }
                    dismiss();
                    break;
                case 4:
                    Toast.makeText(mContext, "QQ分享成功", Toast.LENGTH_LONG).show();
                    if (mSdkListener != null) {
                        mSdkListener.sharestatistical("qq");
                    }
                    dismiss();
                    break;
                // Cancel and failure toast and dismiss without notifying mSdkListener.
                case 5:
                    Toast.makeText(mContext, "取消分享", Toast.LENGTH_LONG).show();
                    dismiss();
                    break;
                case 6:
                    Toast.makeText(mContext, "分享失败" + msg.obj, Toast.LENGTH_LONG).show();
                    dismiss();
                    break;
                case 7:
                    Toast.makeText(mContext, "QQ空间分享成功", Toast.LENGTH_LONG).show();
                    if (mSdkListener != null) {
                        mSdkListener.sharestatistical("qzone");
                    }
                    dismiss();
                    break;

            }
        }
    };

    @Override
    public void onClick(View view) {
        // Each platform branch builds SHARE_WEBPAGE parameters from the same fields; the dialog
        // stays open until ShareSDK calls back.
        if (view.getId() == R.id.share_cancel) {
            dismiss();
        } else if (view.getId() == R.id.iv_wx) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setText(content);
            sp.setImageUrl(headImage);
            sp.setUrl(path);
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(this);
            wechat.share(sp);
        } else if (view.getId() == R.id.iv_py) {
            Platform.ShareParams py = new Platform.ShareParams();
            py.setShareType(Platform.SHARE_WEBPAGE);
            py.setTitle(title);
            py.setText(content);
            py.setImageUrl(headImage);
            py.setUrl(path);
            Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            wechatMoments.setPlatformActionListener(this);
            wechatMoments.share(py);
        } else if (view.getId() == R.id.iv_qq) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setText(content);
            sp.setImageUrl(headImage);
            // QQ, QZone and Weibo take the link through setTitleUrl, whereas the two WeChat
            // branches use setUrl.
            sp.setTitleUrl(path);
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.setPlatformActionListener(this);
            qq.share(sp);
        } else if (view.getId() == R.id.iv_kj) {
            Platform.ShareParams qkj = new Platform.ShareParams();
            qkj.setShareType(Platform.SHARE_WEBPAGE);
            qkj.setTitle(title);
            qkj.setText(content);
            qkj.setImageUrl(headImage);
            qkj.setTitleUrl(path);
            Platform qzone = ShareSDK.getPlatform(QZone.NAME);
            qzone.setPlatformActionListener(this);
            qzone.share(qkj);
        } else if (view.getId() == R.id.iv_wb) {
            Platform.ShareParams wbparams = new Platform.ShareParams();
            wbparams.setShareType(Platform.SHARE_WEBPAGE);
            wbparams.setTitle(title);
            wbparams.setText(content);
            wbparams.setImageUrl(headImage);
            wbparams.setTitleUrl(path);
            Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
            wb.setPlatformActionListener(this);
            wb.share(wbparams);
        } else if (view.getId() == R.id.ll_Copy) {
            // Copies only the link, not the title or text, and closes at once because no platform
            // callback follows.
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(path);
            Toast.makeText(mContext, "复制成功，可以转发啦...", Toast.LENGTH_LONG).show();
            dismiss();
        }

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.d("share---onComplete-----", platform.toString());
        if (platform.getName().equals(SinaWeibo.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(2);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            handler.sendEmptyMessage(3);
        } else if (platform.getName().equals(QQ.NAME)) {
            handler.sendEmptyMessage(4);
        } else if (platform.getName().equals(QZone.NAME)) {
            handler.sendEmptyMessage(7);
        }

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.d("share-----onError-----", "code------" + i + throwable.getMessage());
        throwable.printStackTrace();
        // obj carries the error message so that case 6 can append it to the failure toast.
        Message msg = new Message();
        msg.what = 6;
        msg.obj = throwable.getMessage();
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.d("share-----onCancel-----", "code------" + i);
        // Sent for every platform alike, so the cancel toast does not name which one.
        handler.sendEmptyMessage(5);
    }

    public ShareSdkListener getSdkListener() {
        return mSdkListener;
    }

    public void setSdkListener(ShareSdkListener sdkListener) {
        mSdkListener = sdkListener;
    }

    /**
     * Receives a platform tag (weibo, weixin, weixin_moment, qq or qzone) after each successful
     * share.
     */
    public interface ShareSdkListener {
        public void sharestatistical(String type);
    }
}
