/*
 * Shows a help page in an embedded WebView under a title bar, with a progress bar that follows
 * loading and hides once loading is complete. initviews sets up the title bar, the view settings
 * and both clients, and doBusiness loads the page. The back key steps back through the page
 * history before it is handed to the superclass.
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.view.MyTitleBar;

public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.mProgressBar)
    ProgressBar  mMProgressBar;
    @BindView(R.id.webView)
    WebView      mWebView;

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initviews() {

        mTitlebar.setMyTitbar(R.drawable.back, 0).
                setCenterText("联系客服").
                setMyTitlebarListener(new MyTitleBar
                        .MyTitlebarListener() {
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

        // A plain WebViewClient keeps link navigation inside this WebView, so the history that
        // onKeyDown walks back through builds up here.
        mWebView.setWebViewClient(new WebViewClient());// 可以后退
        //Web视图
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Wide viewport together with overview mode lets a page laid out for a larger screen be
        // scaled to fit the view width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 100 sets the starting zoom to 100 percent.
        mWebView.setInitialScale(100);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Activity和Webview根据加载程度决定进度条的进度大小
                // 当加载到100%的时候 进度条自动消失
                super.onProgressChanged(view, progress);

                mMProgressBar.setProgress(progress);
                // The bar is only ever hidden here, never shown again, so after the first full
                // load later navigation shows no progress.
                if(progress==100){
                    mMProgressBar.setVisibility(View.GONE);
                }
            }

        });
    }

    @Override
    protected void doBusiness(Context mContext) {
         mWebView.loadUrl("http://kf.support.example/m");
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While there is history, the back key is consumed and true is returned so the activity
        // stays open; otherwise the event goes to the superclass handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); //goBack()表示返回上一个页面
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
