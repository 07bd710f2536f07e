/*
 * Connects ForgotpasswordNextActivity's annotated fields to views found under a source view and
 * forwards clicks on the submit button to onViewClicked. The constructor fills every field,
 * failing if a required view is absent or of the wrong type, and unbind sets them back to null.
 * Each binding can be unbound only once.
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

public class ForgotpasswordNextActivity_ViewBinding<T extends ForgotpasswordNextActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View forgetPasswordView;

  @UiThread
  public ForgotpasswordNextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    target.mForgetnewpassword = Utils.findRequiredViewAsType(source, R.id.forgetnewpassword, "field 'mForgetnewpassword'", ClearEditText.class);
    target.mForgetrestnewpassword = Utils.findRequiredViewAsType(source, R.id.forgetrestnewpassword, "field 'mForgetrestnewpassword'", ClearEditText.class);
    View view;
    // The button is looked up once and used both for the field and for the click listener; the
    // description names both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.forgetpassword, "field 'mForgetpassword' and method 'onViewClicked'");
    target.mForgetpassword = Utils.castView(view, R.id.forgetpassword, "field 'mForgetpassword'", TextView.class);
    forgetPasswordView = view;
    // Rapid repeated clicks are filtered by DebouncingOnClickListener before doClick forwards to
    // the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mResetIvPasd = Utils.findRequiredViewAsType(source, R.id.reset_iv_pasd, "field 'mResetIvPasd'", ImageView.class);
    target.mResetIvNewPasd = Utils.findRequiredViewAsType(source, R.id.reset_iv_new_pasd, "field 'mResetIvNewPasd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.mForgetnewpassword = null;
    target.mForgetrestnewpassword = null;
    target.mForgetpassword = null;
    target.mResetIvPasd = null;
    target.mResetIvNewPasd = null;

    // Removing the listener drops its reference to the activity along with the view reference.
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;

    this.target = null;
  }
}
