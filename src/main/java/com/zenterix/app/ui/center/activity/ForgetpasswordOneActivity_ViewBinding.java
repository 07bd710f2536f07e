/*
 * Binds ForgetpasswordOneActivity's title bar, user name ClearEditText, icon and next button to
 * views found by id. Clicking the next button calls the activity's argument-free onViewClicked.
 * unbind nulls the four fields, removes the button listener and clears target. It can run once
 * only.
 */
package com.zenterix.app.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.zenterix.app.view.ClearEditText;
import com.zenterix.app.view.MyTitleBar;

public class ForgetpasswordOneActivity_ViewBinding<T extends ForgetpasswordOneActivity> implements Unbinder {
  protected T target;

  private View viewBtn_next;

  @UiThread
  public ForgetpasswordOneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    // If userName is missing or is not a ClearEditText, this throws IllegalStateException quoting
    // mUserName.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", ClearEditText.class);
    target.mIvUsername = Utils.findRequiredViewAsType(source, R.id.iv_username, "field 'mIvUsername'", ImageView.class);
    // The single lookup serves both the mBtnNext field and the listener, so they refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    viewBtn_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The button view is not forwarded, so onViewClicked must get any input through the bound
        // fields, such as mUserName.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.mUserName = null;
    target.mIvUsername = null;
    target.mBtnNext = null;

    // The listener's closure holds target, so it is removed before the reference is dropped.
    viewBtn_next.setOnClickListener(null);
    viewBtn_next = null;

    this.target = null;
  }
}
