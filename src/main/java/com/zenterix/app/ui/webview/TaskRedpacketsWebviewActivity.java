/*
 * Shows a task or rebate page in a WebView, loaded from the bundle's "url". Navigation stays on
 * that page's host, while other hosts and downloads go outside. After each finished page on that
 * host, user and device data are sent as JSON to the page's syzsFromjs function. The close icon
 * appears only when the view has back history. An "Android" bridge lets the page share, claim a
 * rebate, launch a WeChat mini program or open a topic. Claiming posts to the rebate endpoint,
 * then shows a red packet dialog followed by an amount dialog, reloads the page and posts a
 * CommentsEvent.
 */
package com.zenterix.app.ui.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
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
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.dialoganima.BaseAnimatorSet;
import com.zenterix.app.dialoganima.BounceTopEnter;
import com.zenterix.app.dialoganima.SlideBottomExit;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.redpackets.RedPacketsDialog;
import com.zenterix.app.ui.center.activity.ShareTaskActivity;
import com.zenterix.app.ui.center.bean.RedPacketModleRes;
import com.zenterix.app.ui.community.activity.TopicsDetailsActivity;
import com.zenterix.app.utils.APPUtils;
import com.zenterix.app.utils.Device;
import com.zenterix.app.utils.DeviceUtils;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.RedPacketDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class TaskRedpacketsWebviewActivity extends BaseActivity {

    /**
     * Shown only while the WebView has back history, as set in onPageFinished. Clicking it clears
     * history and finishes, skipping the back steps.
     */
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    /**
     * Set and shown in the title bar as soon as a title arrives.
     */
    private String mTitle;
    /**
     * Read from the bundle's "url" key. It is loaded first, and its host defines which pages
     * isOwnPage accepts.
     */
    private String payurl;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.mProgressBar)
    ProgressBar mMProgressBar;
    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    /**
     * Second-stage dialog that shows the rebate amount; it is created only when the first dialog
     * finishes.
     */
    private RedPacketDialog mRedPacketDialog;
    /**
     * Enter and exit animations, built in initviews and applied to mRedPacketDialog.
     */
    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;
    /**
     * First-stage dialog. It is kept in a field so its finish listener can check and dismiss the
     * same instance.
     */
    private RedPacketsDialog dialog;
    private boolean ispay = false;

    @Override
    protected void initParms(Bundle parms) {
        payurl = parms.getString("url");
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_task_redpackets_webview;
    }

    /**
     * The annotation only affects lint; the runtime SDK check below still guards
     * setMixedContentMode.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initviews() {
        mBasIn = new BounceTopEnter();
        mBasOut = new SlideBottomExit();
        mTitlebar.setMyTitbar(R.drawable.back, 0).setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
            @Override
            public void onClickBack() {
                // The title bar back button steps back through page history first and finishes
                // only when there is none.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void onClickRightImg() {

            }

            @Override
            public void onClickCenter() {

            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWebView.clearHistory();
                finish();
            }
        });
        mWebView.setWebViewClient(new MyWebViewClient());
        // Downloads are handed to MyWebViewDownLoadListener instead of being handled in the view.
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setInitialScale(100);
        WebSettings wetSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wetSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitle = title;
                // The title is shown at once here, unlike the pay screen, which waits for the page
                // to finish.
                mTitlebar.setCenterText(mTitle);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mMProgressBar.setProgress(newProgress);
                // Hidden at 100 and never shown again, so later navigations show no progress.
                if (newProgress == 100) {
                    mMProgressBar.setVisibility(View.GONE);
                }
            }
        });
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void sharefanli(String url) {

                // Opens the share screen with request code 100. onActivityResult reloads the page
                // when the result code is 100.
                Intent intent = new Intent(mContext, ShareTaskActivity.class);
                intent.putExtra("url", url);
                startActivityForResult(intent, 100);
            }

            @JavascriptInterface
            public void getfanli() {
                // Starts the rebate claim request from the page.
                getdata();
            }

            @JavascriptInterface
            public void navigateToWeChat(String id) {
                String APP_ID = "YOUR_WECHAT_APP_ID";

                //拉起微信app 打开小程序
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, APP_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                //这里的UserName为小程序原始ID
                req.userName = "YOUR_MINI_PROGRAM_ID";
                //0为生产版
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            }


            @JavascriptInterface
            public void Jumptopic(String Topics) {
                // A null or empty topic only shows a toast saying the topic cannot be empty.
                // Otherwise TopicsDetailsActivity opens with it as "title".
                if (!TextUtils.isEmpty(Topics)) {
                    Intent intent = new Intent(mContext, TopicsDetailsActivity.class);
                    intent.putExtra("title", Topics);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "话题不能为空！！！", Toast.LENGTH_SHORT).show();
                }
            }
        }, "Android");
    }

    @Override
    protected void doBusiness(Context mContext) {
        Log.d("task-------------red", payurl);
        mWebView.loadUrl(payurl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes back in page history first; it reaches the default handling
        // only when no history is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any returning activity that sets 100 triggers a
        // reload, whatever the request code.
        if (resultCode == 100) {
            if (mWebView != null)
                mWebView.reload();
        }
    }

    public void getdata() {

        // tag(this) marks the request with this activity, so OkGo can cancel it by that tag.
        OkGo.<String>post("http://test.api.example/v1/rebate/receive")
                .tag(this)

                .execute(new StringDialogCallback(this, false) {
                    @Override
                    protected void okgonSuccess(String response) {
                        // An empty response does nothing: no dialog, reload or event.
                        if (!TextUtils.isEmpty(response)) {
                            final RedPacketModleRes modleRes = JsonUtils.fromJson(response, RedPacketModleRes.class);
                            TaskRedpacketsWebviewActivity.this.dialog = new RedPacketsDialog(mContext).start().onFinish()
                                    .setMredpackertListenr(new RedPacketsDialog.RedPacketsDialogListener() {
                                        @Override
                                        public void onfinish() {
                                            // Runs only if the first dialog is still showing. It
                                            // then swaps to the amount dialog with its enter and
                                            // exit animations.
                                            if (TaskRedpacketsWebviewActivity.this.dialog.isShowing()) {
                                                TaskRedpacketsWebviewActivity.this.dialog.dismiss();
                                                mRedPacketDialog = new RedPacketDialog(mContext)
                                                        .dismissAnim(mBasOut)
                                                        .showAnim(mBasIn);
                                                mRedPacketDialog.setRedPacketDialogListener(
                                                        new RedPacketDialog.RedPacketDialogListener() {
                                                            @Override
                                                            public void onClose() {
                                                                if (mRedPacketDialog.isShowing()) {
                                                                    mRedPacketDialog.dismiss();
                                                                }
                                                            }

                                                            @Override
                                                            public void onNext() {
                                                                if (mRedPacketDialog.isShowing()) {
                                                                    mRedPacketDialog.dismiss();
                                                                }
                                                            }

                                                            @Override
                                                            public void setViewData(TextView tv_unpackusername) {
                                                                // The amount is turned into text by joining it with
                                                                // ""; the toast shows the msg from the same
                                                                // response.
                                                                tv_unpackusername.setText("" + modleRes.getData().getRebate_amount());
                                                                Toast.makeText(TaskRedpacketsWebviewActivity.this, modleRes.getData().getMsg(), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }).show();
                                            }
                                        }
                                    });
                            // Shows the first dialog, then reloads the page and posts
                            // CommentsEvent(20) right away, without waiting for either dialog.
                            // PayWebViewActivity's subscriber ignores this event, since it only
                            // reacts to position 600.
                            TaskRedpacketsWebviewActivity.this.dialog.show();
                            if (mWebView != null)
                                mWebView.reload();
                            EventBus.getDefault().post(new CommentsEvent(20));
                        }

                    }

                    @Override
                    protected void okgonError(String response, int reponseCode) {

                    }
                });
    }

    // whether the page is on the host of the page this screen was opened with
    private boolean isOwnPage(String url) {
        // Compares hosts without regard to case, so "A.Example" matches "a.example". A URL with no
        // host, such as a javascript: URL, is never its own page.
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(payurl).getHost());
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // a page on another host opens outside, away from the bridge
            if (!isOwnPage(request.getUrl().toString())) {
                openOutside(request.getUrl());
                return true;
            }
            // A same-host URL falls to the default, which lets the WebView load it.
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d("--onPageStarted----", url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("--onPageFinished----", url);
            // TreeMap keeps the keys alphabetical, so the JSON field order is the same on every
            // call.
            final TreeMap<String, Object> treeMap = new TreeMap<>();
            treeMap.put("uid", getUser_id());
            treeMap.put("userToken", getUserToken());
            treeMap.put("user_nickname", getUserNickname());
            treeMap.put("uuid", Device.getDeviceId(mContext.getApplicationContext()));
            treeMap.put("device_type", "Android");
            treeMap.put("resolution", DeviceUtils.getgetScreenWidth(TaskRedpacketsWebviewActivity.this) + "*" + DeviceUtils.getgetScreenHeitht(TaskRedpacketsWebviewActivity.this));
            treeMap.put("app_ver", APPUtils.getVersionCode(mContext));
            treeMap.put("net_type", APPUtils.getNetworkType(mContext.getApplicationContext()));
            treeMap.put("refer", "androidApp");
            treeMap.put("userName", getUserName());

            Gson gson = new Gson();
            final String s = gson.toJson(treeMap);
            // Posted with no delay, so the script runs after this callback returns. Only pages on
            // payurl's host receive the data.
            if (isOwnPage(url)) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("gson--okgo-----", "gson :-------");
                        mWebView.loadUrl("javascript:syzsFromjs('" + s + "')");
                    }
                });
            }
            // Checked after every finished page, so the close icon follows the history state.
            if (mWebView.canGoBack()) {
                mIvClose.setVisibility(View.VISIBLE);
            } else {
                mIvClose.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, and that page does not display.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // API 23 and newer error callback; it only logs.
            Log.d("onReceivedError--------", error.toString());
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            // Called for HTTP error status codes from API 23; logs the response and its code.
            Log.d("onReceivedHttpError----", errorResponse.toString() + "---code---" + errorResponse.getStatusCode());
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // Older error callback; it logs only the numeric error code.
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d("onReceivedError--------", "" + errorCode);
        }
    }

    // downloads are handed to an external app
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Starts an ACTION_VIEW intent for the download URL, so the system chooses the app
            // that fetches it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除cookies
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Clients are detached so no callbacks reach the destroyed activity; cache and history are
        // then cleared.
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.clearCache(true);
        mWebView.clearHistory();

    }
}
