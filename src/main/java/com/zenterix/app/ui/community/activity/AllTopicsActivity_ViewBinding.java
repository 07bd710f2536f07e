/*
 * Binds the recycler view and title bar of AllTopicsActivity's layout into its fields, failing at
 * once if either id is missing or of the wrong type, and clears those fields on unbind.
 */
package com.zenterix.app.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.zenterix.app.view.MyTitleBar;

public class AllTopicsActivity_ViewBinding<T extends AllTopicsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllTopicsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    target.mMyTitlebar = Utils.findRequiredViewAsType(source, R.id.myTitlebar, "field 'mMyTitlebar'", MyTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled on the first unbind, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target and the view fields releases the references to the activity and its views.
    this.target = null;

    target.mMRecyclerView = null;
    target.mMyTitlebar = null;
  }
}
