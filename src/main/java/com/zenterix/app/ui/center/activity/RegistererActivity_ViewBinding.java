/*
 * Binds RegistererActivity's views to its fields by resource id and sends clicks on the Register,
 * user agreement and login views to onViewClicked. The constructor needs a source view that
 * already contains every id, because each required lookup throws if the view is missing. unbind
 * reverses the work: it clears the fields, detaches the three click listeners, and drops the
 * target. A second unbind throws.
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

public class RegistererActivity_ViewBinding<T extends RegistererActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are stored so unbind can remove their listeners later.
   */
  private View view2131689787;

  private View view2131689628;

  private View view2131689780;

  @UiThread
  public RegistererActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.Register, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.Register, "field 'mRegister'", TextView.class);
    view2131689787 = view;
    // Uses the library's debouncing listener, which ignores further clicks until the current one
    // has been handled, so a double tap on Register sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
      // These views are bound as fields only; their click and focus behaviour is set up in the
      // activity's initviews.
      target.mTitlebarBack = Utils.findRequiredViewAsType(source, R.id.titlebar_back, "field 'mTitlebarBack'", ImageView.class);
      target.mIvRegisterUserName = Utils.findRequiredViewAsType(source, R.id.iv_register_userName, "field 'mIvRegisterUserName'", ImageView.class);
      target.mIvRegisterPasd = Utils.findRequiredViewAsType(source, R.id.iv_register_pasd, "field 'mIvRegisterPasd'", ImageView.class);
      target.mIvRegisterNikename = Utils.findRequiredViewAsType(source, R.id.iv_register_nikename, "field 'mIvRegisterNikename'", ImageView.class);
      target.mEtRegisterUserName = Utils.findRequiredViewAsType(source, R.id.et_register_userName, "field 'mEtRegisterUserName'", ClearEditText.class);
      target.mEtRegisterPasd = Utils.findRequiredViewAsType(source, R.id.et_register_pasd, "field 'mEtRegisterPasd'", ClearEditText.class);
      target.mEtRegisterNikename = Utils.findRequiredViewAsType(source, R.id.et_register_nikename, "field 'mEtRegisterNikename'", ClearEditText.class);
      view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onViewClicked'");
    view2131689628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
      view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    view2131689780 = view;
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
    // The null target marks bindings that were already cleared; calling unbind twice fails here
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegister = null;
      target.mTitlebarBack = null;
      target.mIvRegisterUserName = null;
      target.mIvRegisterPasd = null;
      target.mIvRegisterNikename = null;
      target.mEtRegisterUserName = null;
      target.mEtRegisterPasd = null;
      target.mEtRegisterNikename = null;

    // Removing the listeners drops the anonymous classes that reference the target, so the views
    // no longer keep the activity reachable.
    view2131689787.setOnClickListener(null);
    view2131689787 = null;
    view2131689628.setOnClickListener(null);
    view2131689628 = null;
    view2131689780.setOnClickListener(null);
    view2131689780 = null;

    this.target = null;
  }
}
