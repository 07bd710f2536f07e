/*
 * Binds ChangPasswordActivity's title bar, two icons, the old and new password ClearEditText
 * inputs and a submit button to views found by id. Only the button has a listener. The listener
 * calls the activity's argument-free onClick, which must read both inputs through the bound
 * fields. Fields stay valid until unbind nulls them, and a second unbind throws.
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

public class ChangPasswordActivity_ViewBinding<T extends ChangPasswordActivity> implements Unbinder {
  protected T target;

  private View viewBtn_login;

  @UiThread
  public ChangPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view type throws IllegalStateException here, before target's later
    // fields are set.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    target.loginIvUserinfo = Utils.findRequiredViewAsType(source, R.id.login_iv_userinfo, "field 'loginIvUserinfo'", ImageView.class);
    target.mEtoldPaswd = Utils.findRequiredViewAsType(source, R.id.mEtoldPaswd, "field 'mEtoldPaswd'", ClearEditText.class);
    target.loginIvPaswd = Utils.findRequiredViewAsType(source, R.id.login_iv_paswd, "field 'loginIvPaswd'", ImageView.class);
    target.mEtNewPaswd = Utils.findRequiredViewAsType(source, R.id.mEtNewPaswd, "field 'mEtNewPaswd'", ClearEditText.class);
    // This lookup both fills btnLogin and supplies the view kept in viewBtn_login for detaching
    // the listener later.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    viewBtn_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The pressed view is not passed, so onClick here cannot tell views apart; it has only
        // this one source.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.loginIvUserinfo = null;
    target.mEtoldPaswd = null;
    target.loginIvPaswd = null;
    target.mEtNewPaswd = null;
    target.btnLogin = null;

    // Removing the listener first drops the closure's hold on the activity.
    viewBtn_login.setOnClickListener(null);
    viewBtn_login = null;

    this.target = null;
  }
}
