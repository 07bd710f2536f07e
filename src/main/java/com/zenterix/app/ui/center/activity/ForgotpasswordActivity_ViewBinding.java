/*
 * Binds the eight view fields of a ForgotpasswordActivity from the source view and routes clicks
 * on the confirm text and the send-code text to onViewClicked(View). That method switches on the
 * clicked view's id to tell the two actions apart. unbind() nulls every field, detaches both
 * listeners and clears the target, and a repeat call throws.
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

public class ForgotpasswordActivity_ViewBinding<T extends ForgotpasswordActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(). Its null state is what marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * The two click-wired views are kept so unbind() can remove their listeners.
   */
  private View viewForgotpassword;

  private View viewTvSendMessageCode;

  @UiThread
  public ForgotpasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'mUserPhone'", ClearEditText.class);
    target.mUsermesgcode = Utils.findRequiredViewAsType(source, R.id.usermesgcode, "field 'mUsermesgcode'", ClearEditText.class);
    View view;
    // Found untyped first so the same view can be cast into mForgotpassword, stored, and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.Forgotpassword, "field 'mForgotpassword' and method 'onViewClicked'");
    target.mForgotpassword = Utils.castView(view, R.id.Forgotpassword, "field 'mForgotpassword'", TextView.class);
    viewForgotpassword = view;
    // Both listeners forward the clicked view itself, which the activity needs because it switches
    // on view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mForgetIvPhone = Utils.findRequiredViewAsType(source, R.id.forget_iv_phone, "field 'mForgetIvPhone'", ImageView.class);
    target.mForgetIvMesgcode = Utils.findRequiredViewAsType(source, R.id.forget_iv_mesgcode, "field 'mForgetIvMesgcode'", ImageView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_message_code, "field 'mTvSendMessageCode' and method 'onViewClicked'");
    target.mTvSendMessageCode = Utils.castView(view, R.id.tv_send_message_code, "field 'mTvSendMessageCode'", TextView.class);
    viewTvSendMessageCode = view;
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
    // A second unbind() fails here, after the first has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.mUserPhone = null;
    target.mUsermesgcode = null;
    target.mForgotpassword = null;
    target.mForgetIvPhone = null;
    target.mForgetIvMesgcode = null;
    target.mTextView2 = null;
    target.mTvSendMessageCode = null;

    // Detaching the listeners ends their reference to the activity before the binding lets go of
    // the views.
    viewForgotpassword.setOnClickListener(null);
    viewForgotpassword = null;
    viewTvSendMessageCode.setOnClickListener(null);
    viewTvSendMessageCode = null;

    this.target = null;
  }
}
