/*
 * Binds the fragment's ViewPager from the source view into its mviewPager field and clears that
 * field on unbind.
 */
package com.zenterix.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenterix.app.R;

public class HomeTaskFragment_ViewBinding<T extends HomeTaskFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTaskFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks R.id.viewPager or that view is not a
    // ViewPager.
    target.mviewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mviewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mviewPager = null;

    this.target = null;
  }
}
