/*
 * Connects five views of PublishedAboutActivity's layout to its onViewClicked: cancel, send, the
 * two emoji icons and the text field. None of these views is stored in the activity. The binding
 * keeps each view itself so unbind can remove the click listeners, and unbind may run only once.
 */
package com.zenterix.app.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;

public class PublishedAboutActivity_ViewBinding<T extends PublishedAboutActivity> implements Unbinder {
  protected T target;

  private View viewIv_cancel;
  private View viewBtn_send;
  private View viewEmojicons_icon;
  private View viewEmojicons_Tocpiicon;
  private View viewEt_Published;

  @UiThread
  public PublishedAboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is not in the layout, so all five views must exist there.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewIv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    viewBtn_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emojicons_icon, "method 'onViewClicked'");
    viewEmojicons_icon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emojicons_Tocpiicon, "method 'onViewClicked'");
    viewEmojicons_Tocpiicon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field is bound as a click target as well, so a tap on it also goes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_Published, "method 'onViewClicked'");
    viewEt_Published = view;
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
    // No activity fields are cleared here, because this binding sets none; only the listeners are
    // removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    viewIv_cancel.setOnClickListener(null);
    viewIv_cancel = null;
    viewBtn_send.setOnClickListener(null);
    viewBtn_send = null;
    viewEmojicons_icon.setOnClickListener(null);
    viewEmojicons_icon = null;
    viewEmojicons_Tocpiicon.setOnClickListener(null);
    viewEmojicons_Tocpiicon = null;
    viewEt_Published.setOnClickListener(null);
    viewEt_Published = null;

    // Clearing target marks the binding as used, so any later unbind throws.
    this.target = null;
  }
}
