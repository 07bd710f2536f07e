/*
 * Hosts a payment page in a WebView. It first loads a login redirect built from the user's uid and
 * token, and when that page finishes it loads the pay URL from the launch bundle. The
 * WebViewClient sends WeChat pay links and platformapi/startApp links to external apps through
 * intents, and reloads the WeChat H5 checkout URL with a Referer header. After each finished page
 * on the pay URL's host, a JSON object of user and device data is passed to the page's syzsFromjs
 * function. A bridge named "Android" lets the page open login or a WeChat mini program, and an
 * EventBus event can reload the page.
 */
package com.zenterix.app.ui.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.utils.APPUtils;
import com.zenterix.app.utils.Device;
import com.zenterix.app.utils.DeviceUtils;
import com.zenterix.app.view.MyTitleBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayWebViewActivity extends BaseActivity {

    /**
     * Stored by the WebChromeClient and copied to the title bar only in onPageFinished, so the bar
     * shows the last title received before a page finished.
     */
    private String mTitle;
    /**
     * Read from the bundle's "payUrl" key; it is loaded after the first finished page, and its
     * host decides which pages receive the user data.
     */
    private String payUrl;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.mProgressBar)
    ProgressBar mMProgressBar;
    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    /**
     * Stays false until the first onPageFinished, which loads payUrl and then sets it, so the pay
     * page's own finish does not load payUrl again.
     */
    private boolean ispay = false;

    @Override
    protected void initParms(Bundle parms) {
        payUrl = parms.getString("payUrl");
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_pay_web_view;
    }

    @Override
    protected void initviews() {
        // Paired with the unregister in onDestroy, so onMoonEvent only receives events while this
        // activity exists.
        EventBus.getDefault().register(this);
        mTitlebar.setMyTitbar(R.drawable.back, 0).setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickRightImg() {

            }

            @Override
            public void onClickCenter() {

            }
        });
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // Each page is fetched from the network rather than the cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setInitialScale(100);
        WebSettings wetSettings = mWebView.getSettings();
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wetSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only stored here; onPageFinished shows it.
                mTitle = title;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mMProgressBar.setProgress(newProgress);
                // Hidden at 100 and never made visible again here, so later loads such as payUrl
                // show no bar.
                if (newProgress == 100) {
                    mMProgressBar.setVisibility(View.GONE);
                }
            }
        });
        // Exposed to page script as window.Android; only the @JavascriptInterface methods are
        // callable, and they run on a WebView thread rather than the UI thread.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void applogin(int type) {
                // Only type 1 opens LoginActivity, with "iscenter" set to true; any other value
                // does nothing.
                if (type == 1) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("iscenter", true);
                    startActivity(intent);
                }
            }


            @JavascriptInterface
            public void navigateToWeChat(String id) {
                String APP_ID = "YOUR_WECHAT_APP_ID";

                //拉起微信app 打开小程序
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, APP_ID);
                // Sets a release-type mini program request with a fixed userName and sends it
                // through an IWXAPI built for the app id.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                //这里的UserName为小程序原始ID
                req.userName = "YOUR_MINI_PROGRAM_ID";
                //0为生产版
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            }
        }, "Android");
    }

    @Override
    protected void doBusiness(Context mContext) {
        // First load of the screen; when it finishes, onPageFinished sees ispay false and switches
        // to payUrl.
        mWebView.loadUrl("https://login.example/wap/redirect?uid=" + getUid() + "&token=" + getUserToken() + "&source=mapp");
        Log.d("--payUrl---okgo-", "https://login.example/wap/redirect?uid=" + getUid() + "&source=mapp");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CommentsEvent mCommentsEvent) {
        // Only an event with position 600 reloads; the null check covers a view that is not bound.
        if (mCommentsEvent.getPosition() == 600) {
            if (mWebView != null)
                mWebView.reload();
        }
    }

    public class MyWebViewClient extends WebViewClient {

        /**
         * Returning true means the app handled the URL and the WebView does not load it. Checks
         * run in order: WeChat pay, startApp schemes, then the checkout URL. A failed launch falls
         * through to the later checks and finally to false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("webView-------", "shouldOverrideUrlLoading:" + url);
            // Opened with ACTION_VIEW; if no app can handle it, the toast asks the user to install
            // the latest WeChat, and the method falls through.
            if (url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PayWebViewActivity.this, "请安装最新版微信手机app客户端", Toast.LENGTH_SHORT).show();
                }
            } else if (parseScheme(url)) {
                Log.d("alibaba----------", url);
                try {
                    // URI_INTENT_SCHEME parses intent: style URIs. Adding CATEGORY_BROWSABLE and
                    // clearing any component named in the URI means only activities that accept
                    // browsable intents can resolve it.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    // Any parse or launch failure is logged and the URL falls through to the later
                    // checks.
                    Log.e("Exception---------", e.toString());
                    e.printStackTrace();
                }
            }
            // WeChat H5 pay checks the Referer header
            if (url.contains("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "http://pay.example");
                // Reloads the same URL with the header and returns true so the navigation without
                // the header is dropped.
                mWebView.loadUrl(url, extraHeaders);
                return true;
            }


            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("PayWebView-----okgo-", url);
            // TreeMap sorts keys, so the JSON comes out alphabetical: app_ver, device_type,
            // net_type, refer, resolution, uid, user_nickname, userName, userToken, uuid.
            final TreeMap<String, Object> treeMap = new TreeMap<>();
            treeMap.put("uid", getUser_id());
            treeMap.put("userToken", getUserToken());
            treeMap.put("user_nickname", getUserNickname());
            treeMap.put("uuid", Device.getDeviceId(mContext.getApplicationContext()));
            treeMap.put("device_type", "Android");
            // Width and height joined with "*", e.g. 1080 and 1920 give "1080*1920".
            treeMap.put("resolution", DeviceUtils.getgetScreenWidth(PayWebViewActivity.this) + "*" + DeviceUtils.getgetScreenHeitht(PayWebViewActivity.this));
            treeMap.put("app_ver", APPUtils.getVersionCode(mContext));
            treeMap.put("net_type", APPUtils.getNetworkType(mContext.getApplicationContext()));
            treeMap.put("refer", "androidApp");
            treeMap.put("userName", getUserName());


            Gson gson = new Gson();
            // The JSON string is placed inside single quotes in a javascript: URL and passed to
            // syzsFromjs.
            final String s = gson.toJson(treeMap);
            // only the pay page's own host gets the user's data
            String host = Uri.parse(url).getHost();
            // Host match ignores case, and a URL with no host gets nothing.
            if (host != null && host.equalsIgnoreCase(Uri.parse(payUrl).getHost())) {
                // Runs on this thread's looper 1000 ms after the page finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:syzsFromjs('" + s + "')");
                        Log.i("syzsFromjs--okgo-----", "gson :-------");
                    }
                }, 1000);
            }

            // the first finished page is the login redirect; load the pay page once after it
            if (!ispay) {
                Log.i("ispay--okgo-----", "ispay :-------" + ispay);
                // Example: the login redirect finishes, ispay is false, so payUrl loads and ispay
                // becomes true. When the pay page finishes, only the data injection runs.
                mWebView.loadUrl(payUrl);
            }
            ispay = true;
            mWebView.setVisibility(View.VISIBLE);
            mTitlebar.setCenterText(mTitle);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so that page never shows.
            handler.cancel();
        }
    }


    // whether the url asks to launch an external app via platformapi/startApp
    public boolean parseScheme(String url) {
        if (url.contains("platformapi/startApp"))
            return true;
        else if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.M) && url.contains("platformapi")
                && (url.contains("startApp")))
            return true;
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除cookies
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Detaches both clients and turns off script so no callbacks or bridge calls reach the
        // finishing activity.
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.clearCache(true);
        EventBus.getDefault().unregister(this);
    }
}
