/*
 * Binds the red-packet task page's close icon, web view, progress bar and title bar into the
 * activity's fields, and unbind() sets them back to null. The close icon only gets a field here;
 * any click handling for it has to be set up by the activity itself.
 */
package com.zenterix.app.ui.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.zenterix.app.view.MyTitleBar;

public class TaskRedpacketsWebviewActivity_ViewBinding<T extends TaskRedpacketsWebviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaskRedpacketsWebviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws when R.id.iv_close is missing, so any layout used with this activity must contain all
    // four ids.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mMProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mMProgressBar'", ProgressBar.class);
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvClose = null;
    target.mWebView = null;
    target.mMProgressBar = null;
    target.mTitlebar = null;

    this.target = null;
  }
}
