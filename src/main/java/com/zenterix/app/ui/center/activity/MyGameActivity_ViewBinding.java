/*
 * Binds MyGameActivity's title bar, ViewPagerindicator and ViewPager to views found by id. Nothing
 * is clickable here, so unbind only nulls the three fields and then target. A second unbind throws
 * IllegalStateException.
 */
package com.zenterix.app.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.ViewPagerindicator;

public class MyGameActivity_ViewBinding<T extends MyGameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyGameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    // A missing or wrongly typed viewPagerindicator view throws here.
    target.mViewPagerindicator = Utils.findRequiredViewAsType(source, R.id.viewPagerindicator, "field 'mViewPagerindicator'", ViewPagerindicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so later calls stop here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.mViewPagerindicator = null;
    target.mViewpager = null;

    this.target = null;
  }
}
