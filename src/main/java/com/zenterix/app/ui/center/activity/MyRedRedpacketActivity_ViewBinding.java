/*
 * Binds MyRedRedpacketActivity's title bar and money TextView to views found by id. Two more
 * views, mItemNavigatorBar and Conversation, are wired only for clicks, and both call
 * onViewClicked(View). That handler tells them apart by the view it receives. unbind nulls the two
 * fields, detaches both listeners and clears target, and a second call throws.
 */
package com.zenterix.app.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.zenterix.app.view.MyTitleBar;

public class MyRedRedpacketActivity_ViewBinding<T extends MyRedRedpacketActivity> implements Unbinder {
  protected T target;

  /**
   * Neither clickable view has an activity field, so these references exist only for unbind.
   */
  private View viewMItemNavigatorBar;
  private View viewConversation;

  @UiThread
  public MyRedRedpacketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // The description names just the method, because only a listener is bound to this view.
    view = Utils.findRequiredView(source, R.id.mItemNavigatorBar, "method 'onViewClicked'");
    viewMItemNavigatorBar = view;
    // A click that arrives before clicks are re-enabled on the main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Conversation, "method 'onViewClicked'");
    viewConversation = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.mTvMoney = null;

    // Clearing the listeners releases their captured reference to the activity.
    viewMItemNavigatorBar.setOnClickListener(null);
    viewMItemNavigatorBar = null;
    viewConversation.setOnClickListener(null);
    viewConversation = null;

    this.target = null;
  }
}
