/*
 * Stores the refresh layout and the recycler view from FindFragment's layout in its fields, with
 * no click handling. unbind nulls both fields and may run only once.
 */
package com.zenterix.app.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mMTwinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mTwinklingRefreshLayout, "field 'mMTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
    // The recycler is looked up by the id RecyclerView, not mRecyclerView as in the other
    // bindings, so the layout must use that exact id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMTwinklingRefreshLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
