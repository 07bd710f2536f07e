/*
 * Binds AccountsecurityActivity's title bar and two ItemNavigatorBar rows to views found by id,
 * and wires three views to the activity's onClick(View). The clicked view is passed on, so one
 * handler serves all three rows. Each clickable view is also kept in a private field, and unbind
 * uses these to remove the listeners. Both the constructor and unbind must run on the UI thread,
 * and unbind may be called only once.
 */
package com.zenterix.app.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.zenterix.app.view.ItemNavigatorBar;
import com.zenterix.app.view.MyTitleBar;

public class AccountsecurityActivity_ViewBinding<T extends AccountsecurityActivity> implements Unbinder {
  protected T target;

  /**
   * The three fields hold the clickable views only so unbind can detach their listeners;
   * viewChangPassword has no matching activity field.
   */
  private View viewEncryptedphone;
  private View viewChangeMeail;
  private View viewChangPassword;

  @UiThread
  public AccountsecurityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    // The description names both the field and the method, so a missing view's exception says what
    // depended on it.
    view = Utils.findRequiredView(source, R.id.Encryptedphone, "field 'mEncryptedphone' and method 'onClick'");
    // castView throws IllegalStateException if the view found for Encryptedphone is not an
    // ItemNavigatorBar.
    target.mEncryptedphone = Utils.castView(view, R.id.Encryptedphone, "field 'mEncryptedphone'", ItemNavigatorBar.class);
    viewEncryptedphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ChangeMeail, "field 'mChangeMeail' and method 'onClick'");
    target.mChangeMeail = Utils.castView(view, R.id.ChangeMeail, "field 'mChangeMeail'", ItemNavigatorBar.class);
    viewChangeMeail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the listener is bound here; the activity keeps no reference to the ChangPassword view.
    view = Utils.findRequiredView(source, R.id.ChangPassword, "method 'onClick'");
    viewChangPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a repeated call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.mEncryptedphone = null;
    target.mChangeMeail = null;

    // Clearing the listeners drops their captured reference to the activity before the view
    // references are released.
    viewEncryptedphone.setOnClickListener(null);
    viewEncryptedphone = null;
    viewChangeMeail.setOnClickListener(null);
    viewChangeMeail = null;
    viewChangPassword.setOnClickListener(null);
    viewChangPassword = null;

    this.target = null;
  }
}
