/*
 * Wires the login screen's views into a LoginActivity. The constructor looks up each view by ID
 * under source, casts it and stores it in the activity's fields, then hooks five clickable views
 * to the activity's single onViewClicked handler. unbind reverses this by nulling every field and
 * removing each listener. It must be called at most once after construction; a second call throws.
 * Views that are bound only for clicks are kept in this class's own fields so that unbind can
 * still reach them.
 */
package com.zenterix.app.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.zenterix.app.view.ClearEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * This field and the next four hold the click-bound views so unbind can detach their listeners.
   * Three of them, forgotpasswordView, llQqLoginView and llUserLoginView, have no matching field
   * in the activity at all.
   */
  private View btnLoginView;

  private View phoneForgotpasswordView;

  private View forgotpasswordView;

  private View llQqLoginView;

  private View llUserLoginView;

  /**
   * Must run on the main thread. Each lookup throws if its ID is missing under source or the view
   * is not of the given class, and the quoted string names the field or method in that error. A
   * layout that lacks any of these IDs therefore fails here rather than later.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitlebarBack = Utils.findRequiredViewAsType(source, R.id.titlebar_back, "field 'mTitlebarBack'", ImageView.class);
    target.mRegisterer = Utils.findRequiredViewAsType(source, R.id.Registerer, "field 'mRegisterer'", TextView.class);
    target.mUserloginname = Utils.findRequiredViewAsType(source, R.id.userloginname, "field 'mUserloginname'", ClearEditText.class);
    target.mUserloginpassword = Utils.findRequiredViewAsType(source, R.id.userloginpassword, "field 'mUserloginpassword'", ClearEditText.class);
    // The login button is both stored in a field and click-bound. It is fetched untyped first,
    // cast for the field, then reused for the listener.
    View view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    btnLoginView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // main thread, so a double tap produces one onViewClicked. All five views share one handler,
    // so it must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginIvUserinfo = Utils.findRequiredViewAsType(source, R.id.login_iv_userinfo, "field 'mLoginIvUserinfo'", ImageView.class);
    target.mLoginIvPasd = Utils.findRequiredViewAsType(source, R.id.login_iv_pasd, "field 'mLoginIvPasd'", ImageView.class);
    target.mLlUserView = Utils.findRequiredViewAsType(source, R.id.ll_user_view, "field 'mLlUserView'", LinearLayout.class);
    target.mLlPhoneView = Utils.findRequiredViewAsType(source, R.id.ll_phone_view, "field 'mLlPhoneView'", LinearLayout.class);
    target.mPhoneLoginIvUserinfo = Utils.findRequiredViewAsType(source, R.id.phone_login_iv_userinfo, "field 'mPhoneLoginIvUserinfo'", ImageView.class);
    target.mPhoneUserloginname = Utils.findRequiredViewAsType(source, R.id.phone_userloginname, "field 'mPhoneUserloginname'", ClearEditText.class);
    target.mPhoneLoginIvPasd = Utils.findRequiredViewAsType(source, R.id.phone_login_iv_pasd, "field 'mPhoneLoginIvPasd'", ImageView.class);
    target.mPhoneUserloginpassword = Utils.findRequiredViewAsType(source, R.id.phone_userloginpassword, "field 'mPhoneUserloginpassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.phone_Forgotpassword, "field 'mPhoneForgotpassword' and method 'onViewClicked'");
    target.mPhoneForgotpassword = Utils.castView(view, R.id.phone_Forgotpassword, "field 'mPhoneForgotpassword'", TextView.class);
    phoneForgotpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvLoginType = Utils.findRequiredViewAsType(source, R.id.iv_login_type, "field 'mIvLoginType'", ImageView.class);
    target.mTvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'mTvLoginType'", TextView.class);
    // Only a listener is needed here, so the view is fetched without a cast and kept solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.Forgotpassword, "method 'onViewClicked'");
    forgotpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_QQ_login, "method 'onViewClicked'");
    llQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_login, "method 'onViewClicked'");
    llUserLoginView = view;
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
    // Because target is cleared at the end of this method, this check catches a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebarBack = null;
    target.mRegisterer = null;
    target.mUserloginname = null;
    target.mUserloginpassword = null;
    target.mBtnLogin = null;
    target.mLoginIvUserinfo = null;
    target.mLoginIvPasd = null;
    target.mLlUserView = null;
    target.mLlPhoneView = null;
    target.mPhoneLoginIvUserinfo = null;
    target.mPhoneUserloginname = null;
    target.mPhoneLoginIvPasd = null;
    target.mPhoneUserloginpassword = null;
    target.mPhoneForgotpassword = null;
    target.mIvLoginType = null;
    target.mTvLoginType = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    phoneForgotpasswordView.setOnClickListener(null);
    phoneForgotpasswordView = null;
    forgotpasswordView.setOnClickListener(null);
    forgotpasswordView = null;
    llQqLoginView.setOnClickListener(null);
    llQqLoginView = null;
    llUserLoginView.setOnClickListener(null);
    llUserLoginView = null;

    this.target = null;
  }
}
