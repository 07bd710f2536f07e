/*
 * Connects ChangemobileNextActivity's annotated fields to views found in the given root, and sends
 * clicks on the complete-binding and get-code views to its onClick(View). unbind undoes every link
 * and is allowed only once.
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

public class ChangemobileNextActivity_ViewBinding<T extends ChangemobileNextActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener from the complete-binding view; view2131689648 plays
   * that role for the get-code view.
   */
  private View view2131689649;

  private View view2131689648;

  @UiThread
  public ChangemobileNextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Any missing id or mismatched view type throws at this point, so the layout must define every
    // one of these views.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    target.phoneLoginIvUserinfo = Utils.findRequiredViewAsType(source, R.id.phone_login_iv_userinfo, "field 'phoneLoginIvUserinfo'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", ClearEditText.class);
    target.phoneLoginIvPasd = Utils.findRequiredViewAsType(source, R.id.phone_login_iv_pasd, "field 'phoneLoginIvPasd'", ImageView.class);
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.mEtPhoneCode, "field 'mEtPhoneCode'", ClearEditText.class);
    // The view is found once, then stored in the activity field and given the click listener.
    view = Utils.findRequiredView(source, R.id.Tocompletethebinding, "field 'Tocompletethebinding' and method 'onClick'");
    target.Tocompletethebinding = Utils.castView(view, R.id.Tocompletethebinding, "field 'Tocompletethebinding'", TextView.class);
    view2131689649 = view;
    // Debounced clicks are forwarded with the view itself, and onClick picks the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Gettheverificationcode, "field 'mGettheverificationcode' and method 'onClick'");
    target.mGettheverificationcode = Utils.castView(view, R.id.Gettheverificationcode, "field 'mGettheverificationcode'", TextView.class);
    view2131689648 = view;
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
    // Guards against a second unbind, when the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.phoneLoginIvUserinfo = null;
    target.mEtPhone = null;
    target.phoneLoginIvPasd = null;
    target.mEtPhoneCode = null;
    target.Tocompletethebinding = null;
    target.mGettheverificationcode = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131689649.setOnClickListener(null);
    view2131689649 = null;
    view2131689648.setOnClickListener(null);
    view2131689648 = null;

    this.target = null;
  }
}
