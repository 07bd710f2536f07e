/*
 * Binds AboutActivity's fields to views looked up by id under the given source view. It sends
 * clicks on the login button and the user agreement view to the activity's onViewClicked handler.
 * The constructor does all lookups and listener wiring at once. unbind undoes them and can run
 * only once, because the first call nulls target and a second call then throws.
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

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a second call.
   */
  protected T target;

  private View viewBtn_login;
  /**
   * No field on the activity holds this view, so this reference is the only way unbind can reach
   * it to remove its listener.
   */
  private View viewUser_agreement;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing, or the view is not a MyTitleBar, this throws IllegalStateException and
    // quotes the field description.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'mTvVersionName'", TextView.class);
    // The view is looked up once and then cast, so the same instance fills mBtnLogin and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    viewBtn_login = view;
    // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled on the
    // main thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onViewClicked'");
    viewUser_agreement = view;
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
    target.mTvVersionName = null;
    target.mBtnLogin = null;

    // The listeners capture target, so removing them stops these views from keeping the activity
    // reachable.
    viewBtn_login.setOnClickListener(null);
    viewBtn_login = null;
    viewUser_agreement.setOnClickListener(null);
    viewUser_agreement = null;

    this.target = null;
  }
}
