/*
 * Hosts one web page whose address comes from the launch bundle, and links that page to native
 * screens. initParms reads the address and the gift flag, initviews sets up the title bar, the
 * WebView and a JavaScript bridge named "Android", and doBusiness then loads the address. Each
 * navigation and each finished page is checked against the launch address by isSameOrigin:
 * off-site links go to openOutside, and only same-origin pages get the user and device JSON pushed
 * into syzsFromjs. Image sharing goes through a storage permission check and a reused
 * ShareSdkImageDialog, whose callback notifies the page and reloads it. When the activity is
 * destroyed, cookies and cache are wiped and the WebView clients are cleared.
 */
package com.zenterix.app.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.sharesdk.ShareSdkDialog;
import com.zenterix.app.sharesdk.ShareSdkImageDialog;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.center.activity.MyGiftbagActivity;
import com.zenterix.app.ui.center.activity.ShareTaskActivity;
import com.zenterix.app.ui.center.activity.TaskCenterActivity;
import com.zenterix.app.ui.community.activity.TopicsDetailsActivity;
import com.zenterix.app.utils.APPUtils;
import com.zenterix.app.utils.Device;
import com.zenterix.app.utils.DeviceUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.MyTitleBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also acts as the image share dialog's listener and as the EasyPermissions callback, so both the
 * share result and the permission result come back here.
 */
public class WebViewActivity extends BaseActivity implements ShareSdkImageDialog.ShareImageSdkListener, EasyPermissions.PermissionCallbacks {

    private ShareSdkDialog mDialog;
    private String url;
    /**
     * Image address last sent by the page's shareImage call; showShareDialog reads it later,
     * possibly after a permission prompt.
     */
    private String shareUrl;
    @BindView(R.id.mProgressBar)
    ProgressBar mMProgressBar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    /**
     * When true, the title bar shows a gift bag button on the right.
     */
    private boolean isGift;

    @Override
    protected void initParms(Bundle bundle) {
        // This address is the load target and also the base that isSameOrigin compares every later
        // page against.
        url = bundle.getString("url");
        isGift = bundle.getBoolean("isGift");
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_web_view;
    }


    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void initviews() {
        // Passing 0 as the right image leaves the gift bag button out, so onClickRightImg only
        // matters for gift pages.
        if (isGift) {
            mTitlebar.setMyTitbar(R.drawable.back, R.drawable.giftbag_selector);
        } else {
            mTitlebar.setMyTitbar(R.drawable.back, 0);
        }
        mTitlebar.setLineVisibile(View.VISIBLE).setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
            @Override
            public void onClickBack() {
                // Back walks the page history first and closes the screen only once no earlier
                // page is left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void onClickCenter() {

            }

            @Override
            public void onClickRightImg() {
                // Opens the gift bag screen only when isLogin() returns true.
                if (isLogin()) {
                    startActivity(new Intent(mContext, MyGiftbagActivity.class));
                }
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the back button, the close icon leaves at once, whatever history the page
                // has.
                mWebView.clearHistory();
                finish();
            }
        });
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);//support zoom
        mWebView.getSettings().setSupportZoom(true);//support zoom
        mWebView.getSettings().setDomStorageEnabled(true);//support storage
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // An initial scale of 100 together with wide viewport and overview mode makes pages open
        // at full width without zooming.
        mWebView.setInitialScale(100);
        WebSettings wetSettings = mWebView.getSettings();
        // setMixedContentMode exists only from API 21, so older devices keep the default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wetSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitlebar.setCenterText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mMProgressBar.setProgress(newProgress);
                // The bar is hidden once loading reaches 100; earlier values just move it forward.
                if (newProgress == 100) {
                    mMProgressBar.setVisibility(View.GONE);
                }
            }
        });
        // Page scripts call these methods as window.Android.name(...); the methods run on the
        // WebView's bridge thread, so any dialog work is posted to the UI thread.
        mWebView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void applogin(int type) {
                // Only type 1 opens the login screen; the "iscenter" extra is passed along, and
                // any other value is ignored.
                if (type == 1) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("iscenter", true);
                    startActivity(intent);
                }
            }

            @JavascriptInterface
            public void shareImage() {

            }

            @JavascriptInterface
            public void shareImage(String url) {
                // Stored before the permission check so that onPermissionsGranted, which takes no
                // URL, can still share the same image.
                shareUrl = url;
                Log.d("gson-----", url);
                // the bridge runs on its own thread; the dialog is made on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With both storage permissions granted the dialog opens at once;
                        // otherwise the request uses REQUEST_EXTERNAL_STORAGE and
                        // onPermissionsGranted opens it later.
                        if (EasyPermissions.hasPermissions(WebViewActivity.this, perms)) {
                            showShareDialog();
                        } else {
                            EasyPermissions.requestPermissions(WebViewActivity.this, "需要读写sd卡权限,取消将无法保存图片", REQUEST_EXTERNAL_STORAGE, perms);
                        }
                    }
                });
            }

            @JavascriptInterface
            public void sharesocial(String gson) {
                Log.d("gson---------", gson);
                // An empty string does nothing; malformed JSON is caught and only its stack trace
                // is printed.
                if (!TextUtils.isEmpty(gson)) {
                    try {
                        JSONObject jsobject = new JSONObject(gson);
                        // optString returns an empty string for missing keys, so a partial object
                        // still opens the dialog with blank fields.
                        String title = jsobject.optString("title");
                        String describe = jsobject.optString("describe");
                        String image = jsobject.optString("image");
                        String url = jsobject.optString("url");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A new ShareSdkDialog is built on each call, replacing the
                                // previous mDialog reference.
                                mDialog = new ShareSdkDialog(mContext);
                                mDialog.setShareSDKData(title, describe, url, image);
                                mDialog.show();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @JavascriptInterface
            public void sharefanli(String prams) {
                Intent intent = new Intent(mContext, ShareTaskActivity.class);
                intent.putExtra("url", prams);
                // Request code 100 identifies this launch if a result comes back to the activity.
                startActivityForResult(intent, 100);
            }

            @JavascriptInterface
            public void taskcenter() {
                if (isLogin())
                    startActivity(new Intent(mContext, TaskCenterActivity.class));
            }


            @JavascriptInterface
            public void navigateToWeChat(String id) {
                // The app id passed to createWXAPI; the page supplies only the mini program's user
                // name.
                final String appId = "WECHAT_APP_ID_PLACEHOLDER";
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = id;
                // Always asks for the release build of the mini program, whatever the page asks
                // for.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// release version
                api.sendReq(req);
            }

            /*话题跳转*/
            @JavascriptInterface
            public void Jumptopic(String string) {
                // An empty topic title only shows a toast and no screen is opened; otherwise the
                // title goes to TopicsDetailsActivity as the "title" extra.
                if (!TextUtils.isEmpty(string)) {
                    Intent intent = new Intent(mContext, TopicsDetailsActivity.class);
                    intent.putExtra("title", string);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast("话题不能为空！！！");
                }

            }

            @JavascriptInterface
            public void Goldmall() {
                Handler mHandler = new Handler();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Passes CommentsEvent(20) to whatever EventBus subscribers are
                        // registered; the page gets no reply.
                        EventBus.getDefault().post(new CommentsEvent(20));
                    }
                });
            }
        }, "Android");
    }


    @Override
    protected void doBusiness(Context mContext) {
        mWebView.loadUrl(url);
    }

    private boolean isSameOrigin(String pageUrl) {
        // An empty launch url or page url counts as foreign, so nothing is shared with it.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        String baseScheme = base.getScheme();
        String pageScheme = page.getScheme();
        // A base without host or scheme, or a page without scheme, cannot be matched and so counts
        // as foreign.
        if (base.getHost() == null || baseScheme == null || pageScheme == null) {
            return false;
        }
        boolean schemeOk = pageScheme.equalsIgnoreCase(baseScheme)
                || ("http".equalsIgnoreCase(baseScheme) && "https".equalsIgnoreCase(pageScheme));
        return schemeOk && base.getHost().equalsIgnoreCase(page.getHost())
                && (pageScheme.equalsIgnoreCase(baseScheme) ? base.getPort() == page.getPort() : true);
    }

    /**
     * Downloads are not saved by the WebView; the URL goes to an ACTION_VIEW intent so another app
     * handles it.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // a page on another site opens outside, away from the bridge
            if (!isSameOrigin(request.getUrl().toString())) {
                openOutside(request.getUrl());
                return true;
            }
            // Same-origin links load inside this WebView, keeping the bridge and the JSON push on
            // them.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("WebView------okgo--", url);
            // The close icon shows only while there is history to step back through.
            if (mWebView.canGoBack()) {
                mIvClose.setVisibility(View.VISIBLE);
            } else {
                mIvClose.setVisibility(View.GONE);
            }
            // Runs after the close icon update, so foreign pages still get a correct icon but
            // never receive the user data.
            if (!isSameOrigin(url)) {
                return;
            }
            // TreeMap keeps the keys in sorted order, so the JSON has a fixed key order, for
            // example "app_ver" before "device_type" before "net_type".
            TreeMap<String, Object> treeMap = new TreeMap<>();
            treeMap.put("uid", getUser_id());
            treeMap.put("userToken", getUserToken());
            treeMap.put("user_nickname", getUserNickname());
            treeMap.put("uuid", Device.getDeviceId(mContext.getApplicationContext()));
            treeMap.put("device_type", "Android");
            // Formatted as width*height, for example 1080*1920.
            treeMap.put("resolution", DeviceUtils.getgetScreenWidth(WebViewActivity.this) + "*" + DeviceUtils.getgetScreenHeitht(WebViewActivity.this));
            treeMap.put("app_ver", APPUtils.getVersionCode(mContext));
            treeMap.put("net_type", APPUtils.getNetworkType(mContext.getApplicationContext()));
            treeMap.put("refer", "androidApp");
            treeMap.put("userName", getUserName());
            final Gson gson = new Gson();
            final String json = gson.toJson(treeMap);
            Handler mHandler = new Handler();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The JSON is placed inside single quotes and passed to the page's syzsFromjs
                    // function as one string argument.
                    mWebView.loadUrl("javascript:syzsFromjs('" + json + "')");
                }
            });
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The load stops on any certificate error and the page is not shown.
            handler.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title bar back button: the hardware back key moves through page history
        // before the normal back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Reached after the prompt started from shareImage, so the stored shareUrl is shared.
        showShareDialog();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void sharestatistical(String method) {
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // Tells the page through syzsShareWinner, then reloads it; both run together
                    // in one posted task, in that order.
                    mWebView.loadUrl("javascript:syzsShareWinner()");
                    mWebView.reload();
                }
            });
        }
        if (mImageDialog.isShowing()) {
            mImageDialog.dismiss();
        }

    }

    private ShareSdkImageDialog mImageDialog;

    public void showShareDialog() {
        // The dialog is created once and reused, with the listener and data reset on each show.
        if (mImageDialog == null) {
            mImageDialog = new ShareSdkImageDialog(mContext);
        }
        // shareUrl is passed both as the link and as the image, with empty title and text.
        mImageDialog.setSdkListener(this).setShareSDKData("", "", shareUrl, shareUrl).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createInstance must come before CookieSyncManager.getInstance(), which throws if no
        // instance was created.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every cookie, not only those of the loaded site, so the next WebView starts
        // signed out of all pages.
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Clearing the clients stops further page events from reaching this destroyed activity.
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.clearCache(true);
    }
}
