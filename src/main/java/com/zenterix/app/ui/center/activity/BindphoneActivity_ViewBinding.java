/*
 * Binds BindphoneActivity's title bar, a phone number TextView and a Changemobilephonenumber
 * TextView found by id. The last view is also wired to onClick(View) through a debouncing
 * listener. unbind nulls the three fields, detaches the listener and clears target, and a second
 * call throws IllegalStateException.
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

public class BindphoneActivity_ViewBinding<T extends BindphoneActivity> implements Unbinder {
  protected T target;

  private View viewChangemobilephonenumber;

  @UiThread
  public BindphoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", MyTitleBar.class);
    target.mtv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mtv_phone'", TextView.class);
    // The view is looked up once, so the field and the click listener share the same instance.
    view = Utils.findRequiredView(source, R.id.Changemobilephonenumber, "field 'Changemobilephonenumber' and method 'onClick'");
    target.Changemobilephonenumber = Utils.castView(view, R.id.Changemobilephonenumber, "field 'Changemobilephonenumber'", TextView.class);
    viewChangemobilephonenumber = view;
    // Rapid repeat taps are dropped until clicks are re-enabled on the main thread.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mtv_phone = null;
    target.Changemobilephonenumber = null;

    // The listener captures target, so it is cleared before the stored view reference is dropped.
    viewChangemobilephonenumber.setOnClickListener(null);
    viewChangemobilephonenumber = null;

    this.target = null;
  }
}
