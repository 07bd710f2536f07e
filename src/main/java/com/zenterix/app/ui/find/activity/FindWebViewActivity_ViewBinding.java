/*
 * Finds the title bar, web view and progress bar of a FindWebViewActivity inside a source view,
 * stores them in the activity's fields, and sets those fields back to null on unbind.
 */
package com.zenterix.app.ui.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.zenterix.app.view.MyTitleBar;

public class FindWebViewActivity_ViewBinding<T extends FindWebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FindWebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or its
    // view has another type, so the layout must keep all three ids.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mMProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mMProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.mWebView = null;
    target.mMProgressBar = null;

    this.target = null;
  }
}
