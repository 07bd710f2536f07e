/*
 * Binds the four annotated view fields of a HomeMainFragment to views found by id inside a source
 * view, and clears them again on unbind. The constructor fills each field through
 * Utils.findRequiredViewAsType, which fails when a required view is missing or has the wrong type.
 * unbind nulls every field and then the target itself.
 */
package com.zenterix.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenterix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeMainFragment_ViewBinding<T extends HomeMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mButtonMoreColumns = Utils.findRequiredViewAsType(source, R.id.button_more_columns, "field 'mButtonMoreColumns'", ImageView.class);
    target.mLlMoreColumns = Utils.findRequiredViewAsType(source, R.id.ll_more_columns, "field 'mLlMoreColumns'", LinearLayout.class);
    target.mMViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mMViewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.MagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target is nulled at the end of unbind, a second call to unbind throws here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mButtonMoreColumns = null;
    target.mLlMoreColumns = null;
    target.mMViewPager = null;
    target.mMagicIndicator = null;

    this.target = null;
  }
}
