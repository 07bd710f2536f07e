/*
 * Shows a fixed web page in a WebView under a title bar, with a progress bar that tracks loading.
 * initviews wires the back button to finish and configures the WebView and its clients. doBusiness
 * then starts loading the url field, so the settings and clients apply to this load only if they
 * are set before that call.
 */
package com.zenterix.app.ui.find.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.view.MyTitleBar;

public class FindWebViewActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.mProgressBar)
    ProgressBar mMProgressBar;

    /**
     * Page loaded by doBusiness; nothing in this class changes it, and initParms ignores its
     * bundle.
     */
    private String url = "http://web.example/agree.html";

    @Override
    protected int bindLayout() {
        return R.layout.activity_find_web_view;
    }

    @Override
    protected void initParms(Bundle parms) {
    }

    @Override
    protected void initviews() {
        mTitlebar.setMyTitbar(R.drawable.back, 0).setCenterText("H5页面")
                .setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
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

        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);
        // With a wide viewport and overview mode, the page lays out at its own viewport width and
        // is zoomed out to fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setInitialScale(100);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mMProgressBar.setProgress(newProgress);
                // The bar is hidden once loading reports 100, and nothing here shows it again.
                if (newProgress == 100) {
                    mMProgressBar.setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    protected void doBusiness(Context mContext) {
        mWebView.loadUrl(url);
    }
}
