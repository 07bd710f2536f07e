/*
 * Binds CommentDetailsNextActivity's refresh layout, title bar and recycler view into its fields,
 * and routes clicks on the iv_comments view to onViewClicked. The clicked view is kept in
 * view2131689676 so unbind can take its listener off again. unbind nulls target first, so calling
 * it twice throws.
 */
package com.zenterix.app.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenterix.app.R;
import com.zenterix.app.view.MyTitleBar;

public class CommentDetailsNextActivity_ViewBinding<T extends CommentDetailsNextActivity> implements Unbinder {
  protected T target;

  private View view2131689676;

  @UiThread
  public CommentDetailsNextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTwinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.TwinklingRefreshLayout, "field 'mTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.mMyTitleBar, "field 'mTitlebar'", MyTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view2131689676 = Utils.findRequiredView(source, R.id.iv_comments, "method 'onViewClicked'");
    // DebouncingOnClickListener filters repeated taps before calling doClick, which forwards to
    // the activity.
    view2131689676.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTwinklingRefreshLayout = null;
    target.mTitlebar = null;
    target.mRecyclerView = null;

    // Removing the listener drops its hold on the activity, since the anonymous listener captured
    // target.
    view2131689676.setOnClickListener(null);
    view2131689676 = null;
  }
}
