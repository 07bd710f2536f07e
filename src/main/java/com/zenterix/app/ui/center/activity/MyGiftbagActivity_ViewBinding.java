/*
 * Connects MyGiftbagActivity's annotated view fields to the views in its layout and routes clicks
 * on the expired toggle to onViewClicked; unbind reverses every step. The constructor looks each
 * view up as required, so it must run after the layout holding those ids is in place. unbind can
 * run only once, since a second call finds target null and throws.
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
import com.zenterix.app.view.RecyclerViewForEmpty;

public class MyGiftbagActivity_ViewBinding<T extends MyGiftbagActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the toggle view so that unbind can remove the click listener from the same view it was
   * set on.
   */
  private View view2131689754;

  @UiThread
  public MyGiftbagActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    view = Utils.findRequiredView(source, R.id.tv_expired, "field 'tvExpired' and method 'onViewClicked'");
    target.tvExpired = Utils.castView(view, R.id.tv_expired, "field 'tvExpired'", TextView.class);
    view2131689754 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the target's handler, so
    // one tap flips the expired state only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.mRecyclerView = null;
    target.tvExpired = null;

    // The listener is cleared before the reference is dropped, so the view no longer calls back
    // into the released target.
    view2131689754.setOnClickListener(null);
    view2131689754 = null;

    this.target = null;
  }
}
