/*
 * Shows a bottom sheet of share targets and sends one image URL through ShareSDK to WeChat, WeChat
 * Moments, QQ, QZone or Sina Weibo, or copies a stored link to the clipboard. Callers fill the
 * fields with setShareSDKData, and optionally attach a ShareImageSdkListener, before the user taps
 * a target. Each tap in onClick builds ShareParams and registers this dialog as that platform's
 * action listener. The SDK's onComplete, onError and onCancel results become numbered messages on
 * the handler, which shows a toast, reports successes to the listener and dismisses the dialog.
 */
package com.zenterix.app.sharesdk;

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

/**
 * 底部弹出的分享对话框：通过 ShareSDK 将图片分享到微信、朋友圈、QQ、QQ空间、微博，或复制链接。
 */
public class ShareSdkImageDialog extends Dialog implements View.OnClickListener, PlatformActionListener {
    /**
     * Tappable rows of the inflated panel, one per share target plus the copy row; InitView wires
     * each of them to onClick.
     */
    private LinearLayout iv_wx, iv_qq, iv_py, iv_qqkj, iv_wb,ll_Copy;
    private Context mContext;
    private View payView;
    private RelativeLayout share_cancel;
    /**
     * title is only stored by the four-argument setter and is never read; content is sent as text
     * only with the WeChat share.
     */
    private String title, content;
    /**
     * Passed as the image URL of every platform share, and for QZone also as the image path.
     */
    private String headImage;
    /**
     * Text placed on the clipboard by the copy row; no platform share reads it.
     */
    private String path;
    /**
     * Optional; while it is null the handler skips the success callback but still toasts and
     * dismisses.
     */
    private ShareImageSdkListener mSdkListener;

    /**
     * This is the only constructor that calls MobSDK.init before building the view; it uses the
     * ActionSheetDialogStyle theme.
     */
    public ShareSdkImageDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        MobSDK.init(mContext, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        InitView();
    }

    /**
     * Builds the view with a caller-chosen theme and does not call MobSDK.init.
     */
    public ShareSdkImageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        InitView();
    }

    /**
     * Builds the view with the default theme and the given cancel settings, and does not call
     * MobSDK.init.
     */
    protected ShareSdkImageDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        InitView();
    }


    /**
     * Leaves title unchanged and returns nothing, so it cannot be chained; onClick reads these
     * fields at tap time, so they must be set before a target is tapped.
     */
    public void setShareSDKData(String content, String path, String headImage) {
        this.path = path;
        this.content = content;
        this.headImage = headImage;
    }

    /**
     * Does the same as the three-argument form but also sets title, and returns this so it can be
     * chained with setSdkListener.
     */
    public ShareSdkImageDialog setShareSDKData(String title, String content, String path, String headImage) {
        this.path = path;
        this.content = content;
        this.headImage = headImage;
        this.title = title;
        return this;
    }

    private void InitView() {
        payView = LayoutInflater.from(mContext).inflate(R.layout.sharesdk_layout, null);
        share_cancel = (RelativeLayout) payView.findViewById(R.id.share_cancel);
        iv_wx = (LinearLayout) payView.findViewById(R.id.iv_wx);
        iv_qq = (LinearLayout) payView.findViewById(R.id.iv_qq);
        iv_py = (LinearLayout) payView.findViewById(R.id.iv_py);
        iv_qqkj = (LinearLayout) payView.findViewById(R.id.iv_kj);
        iv_wb = (LinearLayout) payView.findViewById(R.id.iv_wb);
        ll_Copy = (LinearLayout) payView.findViewById(R.id.ll_Copy);
        // 点击分享面板上方的空白区域时关闭对话框
        payView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The top of ll_share marks where the panel begins. With a top of 600px, a release
                // at y=300 dismisses the dialog, while a release at y=700 does not.
                int height = payView.findViewById(R.id.ll_share).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes the gesture on the root view, so the later ACTION_UP of
                // the same touch is delivered here.
                return true;
            }
        });
        iv_wx.setOnClickListener(this);
        iv_py.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        iv_qqkj.setOnClickListener(this);
        iv_wb.setOnClickListener(this);
        ll_Copy.setOnClickListener(this);
        share_cancel.setOnClickListener(this);
        setContentView(payView);
        // Pins the window to the bottom edge at full screen width, with its height sized to the
        // panel.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // Each share branch gets the platform by its NAME constant, sets SHARE_IMAGE with
        // headImage as the URL, and registers this dialog so results come back through onComplete,
        // onError or onCancel.
        int id = view.getId();
        if (id == R.id.share_cancel) {
            dismiss();
        } else if (id == R.id.iv_wx) {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            Platform.ShareParams sp = new Platform.ShareParams();
            // WeChat is the only target that also receives content as text.
            sp.setText(content);
            sp.setImageUrl(headImage);
            sp.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
            wechat.setPlatformActionListener(this);
            wechat.share(sp);

        } else if (id == R.id.iv_py) {
            Platform.ShareParams py = new Platform.ShareParams();
            py.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
            py.setImageUrl(headImage);
            Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            wechatMoments.setPlatformActionListener(this);
            wechatMoments.share(py);

        } else if (id == R.id.iv_qq) {

            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setImageUrl(headImage);
            qq.setPlatformActionListener(this);
            sp.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
            qq.share(sp);
        } else if (id == R.id.iv_kj) {
            Platform.ShareParams qkj = new Platform.ShareParams();
            qkj.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
            qkj.setImageUrl(headImage);
            qkj.setImagePath(headImage);
            Platform qzone = ShareSDK.getPlatform(QZone.NAME);
            qzone.setPlatformActionListener(this);
            qzone.share(qkj);

        } else if (id == R.id.iv_wb) {
            Platform.ShareParams wbparams = new Platform.ShareParams();
            wbparams.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
            wbparams.setImageUrl(headImage);
            Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
            wb.setPlatformActionListener(this);
            wb.share(wbparams);
        } else if (id == R.id.ll_Copy) {
            // Copying dismisses the dialog right away because no SDK callback follows; the
            // listener is not told about copies.
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setText(path);
            Toast.makeText(mContext, "复制成功，可以转发啦...", Toast.LENGTH_LONG).show();
            dismiss();
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.d("share---onComplete-----", platform.toString());
        // Maps the platform name to a message code: Weibo 1, WeChat 2, Moments 3, QQ 4 and QZone
        // 7. A completion from any other platform posts nothing and leaves the dialog open.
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
        // The error text travels in msg.obj under code 6 and is appended to the failure toast.
        Message msg = new Message();
        msg.what = 6;
        msg.obj = throwable.getMessage();
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.d("share-----onCancel-----", "code------" + i);
        // Code 5 dismisses the dialog without calling the listener.
        handler.sendEmptyMessage(5);
    }

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that builds the
     * dialog. Posting here therefore runs the toasts and dismiss on that thread, whatever thread a
     * callback arrives on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(mContext, "微博分享成功", Toast.LENGTH_LONG).show();
                    // Only the success codes 1 to 4 and 7 call the listener, each with a fixed
                    // platform key such as weibo; cases 5 and 6 skip it.
                    if (mSdkListener != null){
                        mSdkListener.sharestatistical("weibo");
                    }
                    dismiss();
                    break;
                case 2:
                    Toast.makeText(mContext, "微信分享成功", Toast.LENGTH_LONG).show();
                    if (mSdkListener != null){
                        mSdkListener.sharestatistical("weixin");
                    }
                    dismiss();
                    break;
                case 3:
                    Toast.makeText(mContext, "朋友圈分享成功", Toast.LENGTH_LONG).show();
                    if (mSdkListener != null){
                        mSdkListener.sharestatistical("weixin_moment");
                    }
                    dismiss();
                    break;
                case 4:
                    Toast.makeText(mContext, "QQ分享成功", Toast.LENGTH_LONG).show();
                    if (mSdkListener != null){
                        mSdkListener.sharestatistical("qq");
                    }
                    dismiss();
                    break;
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
                    if (mSdkListener != null){
                        mSdkListener.sharestatistical("qzone");
                    }
                    dismiss();
                    break;
                // Any other code shows nothing and leaves the dialog open.
                default:
                    break;
            }
        }
    };

    /**
     * Returns this for chaining. It can be set after the dialog is shown, because the handler
     * reads the field only when a result arrives.
     */
    public ShareSdkImageDialog setSdkListener(ShareImageSdkListener sdkListener) {
        mSdkListener = sdkListener;
        return this;
    }

    /**
     * Implemented by callers to count successful shares; the keys passed in are weibo, weixin,
     * weixin_moment, qq and qzone.
     */
    public interface ShareImageSdkListener{
        /**
         * 分享成功时回调，参数为分享平台的标识
         */
        void sharestatistical(String platName);
    }
}
