/*
 * Shows an article page in a WebView and links it to native features. The URL comes from one of
 * two article models passed in the launch bundle, or is built from user_id when neither is
 * present; its host is saved and checked whenever a page finishes loading. Each finished page on
 * that host receives a JSON bundle of user and device data through the page function syzsFromjs.
 * The page calls back through the bridge object named "Android" to open login, share an image or
 * social card, launch a WeChat mini program or open a topic. The title bar buttons toggle the
 * collected state on the server and open a share dialog, and onDestroy clears cookies and detaches
 * the WebView callbacks.
 */
package com.zenterix.app.ui.webview;

import android.Manifest;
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
import android.webkit.WebSettings;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.sharesdk.ShareSdkDialog;
import com.zenterix.app.sharesdk.ShareSdkImageDialog;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.community.activity.TopicsDetailsActivity;
import com.zenterix.app.ui.community.controller.DynamicController;
import com.zenterix.app.ui.home.model.ArticleList;
import com.zenterix.app.ui.home.model.HomeTabIndexModle;
import com.zenterix.app.utils.APPUtils;
import com.zenterix.app.utils.Device;
import com.zenterix.app.utils.DeviceUtils;
import com.zenterix.app.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeWebViewListDetailsActivity extends BaseActivity implements ShareSdkImageDialog.ShareImageSdkListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    /**
     * Article model from the launch bundle; when present it decides the collect icon, the URL, the
     * collect target and the share data, ahead of mAnnouncementinfo.
     */
    private ArticleList info;
    private int position;
    /**
     * Used only when both models are null: it becomes the article id in the built URL, the collect
     * and status target, and the share target_id, which is parsed as an int.
     */
    private String user_id;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    private ShareSdkImageDialog mImageDialog;
    /**
     * Image URL last sent by the page's shareImage call; showShareDialog passes it as both the
     * link and the image.
     */
    private String shareUrl;
    /**
     * Article id of the latest share tap, read later by that dialog's listener when it reports the
     * share.
     */
    private int target_id;
    private ShareSdkDialog shareSdkDialog;
    private ShareSdkDialog mDialog;
    @BindView(R.id.mProgressBar)
    ProgressBar mMProgressBar;
    /**
     * Latest page title from the chrome client; it is the share title only in the fallback case
     * with no model.
     */
    private String mtitle;
    private HomeTabIndexModle.DataBean.ArticleListBean mAnnouncementinfo;
    private DynamicController mController;
    /**
     * Host of the first URL loaded; pages on any other host get no user data and are opened
     * outside the WebView.
     */
    private String mPageHost;


    @Override
    protected void initParms(Bundle parms) {
        // A missing key gives null, so either model, or both, may be null and every later branch
        // checks them in this order.
        info = (ArticleList) parms.getSerializable("info");
        mAnnouncementinfo = (HomeTabIndexModle.DataBean.ArticleListBean) parms.getSerializable("Announcementinfo");
        // Bundle.getInt gives 0 when the key is absent; the value is only echoed back in the
        // collect result.
        position = parms.getInt("position");
        user_id = parms.getString("user_id");
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_home_graphic_list_details;
    }

    @Override
    protected void initviews() {
        // The collect icon comes from the model's own flag, so the server is asked only when no
        // model was passed, using user_id as the target and type "1".
        if (info != null) {
            if (info.isCollected()) {
                mIvCollection.setImageResource(R.mipmap.icon_shoucang_p);
            } else {
                mIvCollection.setImageResource(R.mipmap.icon_shoucang);
            }
        } else if (mAnnouncementinfo != null) {
            if (mAnnouncementinfo.isCollected()) {
                mIvCollection.setImageResource(R.mipmap.icon_shoucang_p);
            } else {
                mIvCollection.setImageResource(R.mipmap.icon_shoucang);
            }
        } else {    //获取收藏状态
            getCollectStatus(user_id, "1");
        }
        // Downloads are not saved here; MyWebViewDownLoadListener hands the URL to another app.
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        mWebView.setWebViewClient(new MyWebViewClient());
        //声明WebSettings子类
        WebSettings webSettings = mWebView.getSettings();
        //如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        webSettings.setBlockNetworkImage(false);//解决图片不显示

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        // 设置使用广泛的视图窗口
        webSettings.setUseWideViewPort(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置内部容器缓存
        webSettings.setDomStorageEnabled(true);

        // 支持自定义窗口的大小
        webSettings.setLoadWithOverviewMode(true);
        // Starts the page at 100 percent scale, alongside the wide viewport and overview mode set
        // above.
        mWebView.setInitialScale(100);

        //添加webview 适配5.0冲突
        WebSettings wetSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, an https page will not load http images or scripts.
            wetSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Tracks the title for the fallback share and drives the progress bar; the bar is hidden
        // at 100 and nothing in this class shows it again for later loads.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mtitle = title;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mMProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mMProgressBar.setVisibility(View.GONE);
                }
            }
        });

        // Handles link taps and page completion; both callbacks use the same host check against
        // mPageHost.
        mWebView.setWebViewClient(new WebViewClient() {   //页面加载完成后
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // a page on another host opens outside, away from the bridge
                if (!isLoadedHost(request.getUrl().toString())) {
                    openOutside(request.getUrl());
                    // Returning true stops the WebView from loading the URL itself, so the outside
                    // page never sees the bridge; for example, with mPageHost "a.example", a tap
                    // to "b.example" leaves the app.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("onPageFinished---", "onPageFinished");
                Log.d("--onPageFinished----", url);
                // The user token and id are pushed only to pages whose host matches the first
                // loaded one.
                if (!isLoadedHost(url)) {
                    return;
                }
                // TreeMap keeps the keys sorted, so Gson writes them in alphabetical order.
                TreeMap<String, Object> treeMap = new TreeMap<>();
                treeMap.put("uid", getUser_id());
                treeMap.put("userToken", getUserToken());
                treeMap.put("user_nickname", getUserNickname());
                treeMap.put("uuid", Device.getDeviceId(mContext.getApplicationContext()));
                treeMap.put("device_type", "Android");
                // Screen size as "width*height", for example "1080*1920".
                treeMap.put("resolution", DeviceUtils.getgetScreenWidth(HomeWebViewListDetailsActivity.this) + "*" + DeviceUtils.getgetScreenHeitht(HomeWebViewListDetailsActivity.this));
                treeMap.put("app_ver", APPUtils.getVersionCode(mContext));
                treeMap.put("net_type", APPUtils.getNetworkType(mContext.getApplicationContext()));
                treeMap.put("refer", "androidApp");
                treeMap.put("userName", getUserName());
                Gson gson = new Gson();
                String s = gson.toJson(treeMap);
                // The Handler belongs to the UI thread that runs onPageFinished, so the script is
                // injected just after this callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("gson--okgo-----", "gson :-------" + s);
                        // Calls the page's syzsFromjs with the JSON text wrapped in single quotes.
                        mWebView.loadUrl("javascript:syzsFromjs('" + s + "')");
                    }
                });
            }
        });
        // Registered as window.Android; only the @JavascriptInterface methods can be called from
        // the page.
        mWebView.addJavascriptInterface(new Object() {
            /**
             * 跳转
             */
            @JavascriptInterface
            public void applogin(int login) {
                // Only the value 1 opens the login screen, with the iscenter flag; any other value
                // does nothing.
                switch (login) {
                    case 1:
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("iscenter",true);
                        startActivity(intent);
                        break;
                }
            }

            // The overload with no argument does nothing; the page must pass an image URL to
            // share.
            @JavascriptInterface
            public void shareImage() {
            }

            /**
             * 分享
             */
            @JavascriptInterface
            public void shareImage(String imgurl) {
                // Stored before the permission check so that onPermissionsGranted can show the
                // dialog with this URL later.
                shareUrl = imgurl;
                Log.d("gson-----", imgurl);
                // the bridge runs on its own thread; the dialog is made on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (EasyPermissions.hasPermissions(HomeWebViewListDetailsActivity.this, perms)) {
                            showShareDialog();
                        } else {
                            EasyPermissions.requestPermissions(HomeWebViewListDetailsActivity.this, "需要读写sd卡权限,取消将无法保存图片", REQUEST_EXTERNAL_STORAGE, perms);
                        }
                    }
                });
            }

            /**
             * 分享
             */
            @JavascriptInterface
            public void sharesocial(String bean) {
                Log.d("gson---------", bean);
                // An empty string does nothing, malformed JSON is only logged, and missing keys
                // become empty strings through optString.
                if (!TextUtils.isEmpty(bean)) {
                    try {
                        JSONObject jsobject = new JSONObject(bean);
                        String title = jsobject.optString("title");
                        String describe = jsobject.optString("describe");
                        String image = jsobject.optString("image");
                        String url = jsobject.optString("url");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A new dialog is made for each call and replaces the previous
                                // mDialog.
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
            public void navigateToWeChat(String navigate_url) {
                String wx = "YOUR_WECHAT_APP_ID";
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, wx);
                // navigate_url is used as the mini program's user name, and the release build is
                // opened.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = navigate_url;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
            /*
            * 话题跳转
            * */
            @JavascriptInterface
            public void Jumptopic(final String title) {
                // A non-empty title opens the topic screen with it; an empty one only shows a
                // toast.
                if (!TextUtils.isEmpty(title)) {
                    Intent intent = new Intent(mContext, TopicsDetailsActivity.class);
                    intent.putExtra("title", title);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "话题不能为空！！！", Toast.LENGTH_SHORT).show();
                }
            }

        }, "Android");
    }

    /**
     * Request code passed to EasyPermissions for the storage request made by shareImage.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions route the result to onPermissionsGranted or onPermissionsDenied
        // below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);


    }

    /**
     * Both storage permissions must be held before the image share dialog opens.
     */
    String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Opens the image dialog with the shareUrl stored by the last shareImage call.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Successfully received permissions
        showShareDialog();
    }

    /**
     * On denial the image dialog is simply not shown.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * Called by the image dialog after a share; mImageDialog is set in showShareDialog before this
     * listener is registered, so it is not null here.
     */
    @Override
    public void sharestatistical(String type) {
        if(mWebView != null) {
            // Runs on the UI thread: the page is told about the share through syzsShareWinner,
            // then it reloads from the network.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:syzsShareWinner()");
                    mWebView.reload();
                }
            });
        }
        if(mImageDialog.isShowing()){
            mImageDialog.dismiss();
        }
    }


    /**
     * Chooses the URL in the same model order as initviews; without a model it appends user_id to
     * a fixed article path.
     */
    @Override
    protected void doBusiness(Context mContext) {
        String url;
        if (info != null) {
            url = info.getWap_url();
        } else if (mAnnouncementinfo != null) {
            url = mAnnouncementinfo.getWap_url();
        } else {
            url = "http://mapp.gamenews.example/wap/article/view/" + user_id;
        }
        // Saved before loadUrl, so the first onPageFinished already passes the host check.
        mPageHost = hostOf(url);
        mWebView.loadUrl(url);

    }

    /**
     * Returns the authority's host, or null for a null URL or one with no host such as
     * "about:blank", which isLoadedHost then rejects.
     */
    private static String hostOf(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getHost();
    }

    private boolean isLoadedHost(String url) {
        String host = hostOf(url);
        // Case-insensitive, so "A.example" matches "a.example"; a null mPageHost makes every check
        // false.
        return host != null && host.equalsIgnoreCase(mPageHost);
    }

    @OnClick({R.id.titlebar_back, R.id.iv_collection, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            case R.id.iv_collection:
                // The collect target is the article id as a string, or user_id when no model was
                // passed; the type is always "1".
                if (info != null) {
                    collection(info.getArticleId() + "", "1");
                } else if (mAnnouncementinfo != null) {
                    collection(mAnnouncementinfo.getArticle_id() + "", "1");
                } else {
                    collection(user_id + "", "1");
                }

                break;
            case R.id.iv_share:
                if (info != null) {
                    // Share text, link and cover come from the model's share info.
                    shareSdkDialog = new ShareSdkDialog(mContext).setShareSDKData(info.getShareInfo().getTitle(), info.getShareInfo().getShare_description(), info.getShareInfo().getShare_link(), info.getShareInfo().getCover_image());
                    target_id = info.getArticleId();
                } else if (mAnnouncementinfo != null) {
                    shareSdkDialog = new ShareSdkDialog(mContext).setShareSDKData(mAnnouncementinfo.getShare_info().getTitle(), mAnnouncementinfo.getShare_info().getShare_description(), mAnnouncementinfo.getShare_info().getShare_link(), mAnnouncementinfo.getShare_info().getCover_image());
                    target_id = mAnnouncementinfo.getArticle_id();
                }else {

                    // Without a model, the page title, a fixed description, the article link built
                    // from user_id and a fixed cover image are shared.
                    shareSdkDialog = new ShareSdkDialog(mContext).setShareSDKData(mtitle, "GameNews手游资讯", "http://mapp.gamenews.example/wap/article/view/" + user_id, "https://mstatic.gamenews.example/sj/uploads/20180614/1528938953_412.png");
                    // user_id must be numeric here, since Integer.parseInt throws
                    // NumberFormatException otherwise.
                    target_id = Integer.parseInt(user_id);
                }
                shareSdkDialog.show();
                // Each tap makes a new controller and listener; the listener reports target_id, 2,
                // "android" and the share type chosen in the dialog.
                mController = new DynamicController(this);
                shareSdkDialog.setSdkListener(new ShareSdkDialog.ShareSdkListener() {
                    @Override
                    public void sharestatistical(String type) {
                        if (mController != null) {
                            mController.share(target_id, 2, "android", type);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Posts a collect toggle; on success the icon follows the returned state, and result code 100
     * returns position and collected so the list that opened this screen can update that row.
     */
    private void collection(String target_id, String type) {
        Map<String, String> prams = new HashMap<>();
        prams.put("target_id", target_id);
        prams.put("type", type);
        // Tagging with this activity lets OkGo find this request by tag.
        PostRequest<String> postRequest = OkGo.<String>post("http://test.mapp.gamenews.example/v1/collect/create").tag(this).params(prams);
        postRequest.execute(new StringDialogCallback(HomeWebViewListDetailsActivity.this, false) {
            @Override
            protected void okgonSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        BaseModleRes base = new BaseModleRes(object);
                        if (base.getData().isCollected()) {
                            mIvCollection.setImageResource(R.mipmap.icon_shoucang_p);
                        } else {
                            mIvCollection.setImageResource(R.mipmap.icon_shoucang);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        intent.putExtra("collected", base.getData().isCollected());
                        setResult(100, intent);
                        ToastUtils.showToast(base.getData().getMsg());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            protected void okgonError(String response, int code) {
                // On failure the server's response text is shown as is.
                ToastUtils.showToast(response);
            }
        });

    }

    /*
         * 获取当前页面收藏的状态
         * @param type类型
         * @param target_id id标志位
         * */
    private void getCollectStatus(String target_id, String type) {
        Map<String, String> prams = new HashMap<>();
        prams.put("target_id", target_id);
        prams.put("type", type);
        GetRequest<String> getRequest = OkGo.<String>get("http://test.mapp.gamenews.example/v1/collect/status").tag(this).params(prams);
        getRequest.execute(new StringDialogCallback(HomeWebViewListDetailsActivity.this, false) {
            @Override
            protected void okgonSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        BaseModleRes base = new BaseModleRes(jsonObject);
                        if (base.getData().isCollected()) {
                            mIvCollection.setImageResource(R.mipmap.icon_shoucang_p);
                        } else {
                            mIvCollection.setImageResource(R.mipmap.icon_shoucang);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            protected void okgonError(String response, int code) {
                // A failed status lookup leaves the icon unchanged and shows a toast.
                Toast.makeText(HomeWebViewListDetailsActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Cancels the load when the certificate check fails, so the page errors out instead of
     * loading.
     */
    public class MyWebViewClient extends WebViewClient {


        @Override      // 证书错误时取消加载
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

    }


    /**
     * 返回键监听
     * */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean dispatch;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                dispatch = true;
            } else {
                dispatch = super.dispatchKeyEvent(event);
            }
        } else {
            dispatch = super.dispatchKeyEvent(event);
        }
        return dispatch;
    }

    /**
     * Opens the download URL with ACTION_VIEW in another app instead of saving the file.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    /**
     * The dialog is made once and reused, but its listener and data are set again on each call
     * from the current shareUrl.
     */
    public void showShareDialog() {
        if (mImageDialog == null) {
            mImageDialog = new ShareSdkImageDialog(mContext);
        }
        mImageDialog.setSdkListener(this);
        mImageDialog.setShareSDKData("", "", shareUrl, shareUrl);
        mImageDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CookieManager is shared across the app, so this clears cookies for every WebView, not
        // only this page.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // Detaching the clients and turning off JavaScript stops page callbacks from reaching this
        // finished activity; clearCache(true) also removes disk-cached files.
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.clearCache(true);
    }
}
