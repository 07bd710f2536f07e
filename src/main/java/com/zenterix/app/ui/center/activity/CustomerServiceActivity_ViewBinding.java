/*
 * Binds CustomerServiceActivity's title bar, ProgressBar and WebView to views found by id. No
 * click handling is wired. unbind nulls the three fields and target, and throws if called again.
 */
package com.zenterix.app.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.zenterix.app.view.MyTitleBar;

public class CustomerServiceActivity_ViewBinding<T extends CustomerServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    target.mMProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mMProgressBar'", ProgressBar.class);
    // The layout must contain a WebView with id webView, or construction throws
    // IllegalStateException.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.mMProgressBar = null;
    // Nulling the field releases the activity's reference to the WebView; the WebView itself is
    // not destroyed here.
    target.mWebView = null;

    this.target = null;
  }
}
