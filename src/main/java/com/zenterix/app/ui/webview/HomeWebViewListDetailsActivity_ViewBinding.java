/*
 * Connects the detail web page's layout to its activity. The constructor looks up the web view,
 * progress bar and share and collection icons by id and stores them in the activity's fields. It
 * also sends clicks on share, collection and the title-bar back button to the one onViewClicked
 * method. unbind() reverses this and may run only once, after the constructor.
 */
package com.zenterix.app.ui.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;

public class HomeWebViewListDetailsActivity_ViewBinding<T extends HomeWebViewListDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the click listeners; the back button has no field in the
   * activity.
   */
  private View viewIv_share;
  private View viewIv_collection;
  private View viewTitlebar_back;

  @UiThread
  public HomeWebViewListDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when its id is missing from the layout, so a layout that drops
    // one of these views fails here at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    viewIv_share = view;
    // The debouncing listener passes a fast double tap through only once; all three buttons share
    // onViewClicked, which gets the tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'mIvCollection' and method 'onViewClicked'");
    target.mIvCollection = Utils.castView(view, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
    viewIv_collection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mMProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.titlebar_back, "method 'onViewClicked'");
    viewTitlebar_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() ends here, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mIvShare = null;
    target.mIvCollection = null;
    target.mMProgressBar = null;

    viewIv_share.setOnClickListener(null);
    viewIv_share = null;
    viewIv_collection.setOnClickListener(null);
    viewIv_collection = null;
    viewTitlebar_back.setOnClickListener(null);
    viewTitlebar_back = null;

    this.target = null;
  }
}
