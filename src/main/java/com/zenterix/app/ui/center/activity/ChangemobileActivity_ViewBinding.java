/*
 * Connects ChangemobileActivity's annotated fields to views found in the given root, and routes
 * clicks on the get-code and next views to its onClick(View). unbind reverses every link and may
 * run only once.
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

public class ChangemobileActivity_ViewBinding<T extends ChangemobileActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from the next view; view2131689648 does the same
   * for the get-code view.
   */
  private View view2131689655;

  private View view2131689648;

  @UiThread
  public ChangemobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all of these ids.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    target.phoneLoginIvPasd = Utils.findRequiredViewAsType(source, R.id.phone_login_iv_pasd, "field 'phoneLoginIvPasd'", ImageView.class);
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.mEtPhoneCode, "field 'mEtPhoneCode'", ClearEditText.class);
    target.mtv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mtv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Gettheverificationcode, "field 'mGettheverificationcode' and method 'onClick'");
    target.mGettheverificationcode = Utils.castView(view, R.id.Gettheverificationcode, "field 'mGettheverificationcode'", TextView.class);
    view2131689648 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, then passes
    // the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ChangeMobileNext, "method 'onClick'");
    view2131689655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching listeners that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.phoneLoginIvPasd = null;
    target.mEtPhoneCode = null;
    target.mtv_phone = null;
    target.mGettheverificationcode = null;

    view2131689648.setOnClickListener(null);
    view2131689648 = null;
    view2131689655.setOnClickListener(null);
    view2131689655 = null;

    this.target = null;
  }
}
