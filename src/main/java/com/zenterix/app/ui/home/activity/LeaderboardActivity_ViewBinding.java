/*
 * Binds the title bar and recycler view of a LeaderboardActivity to their views by id, failing if
 * either is missing or of another type, and clears both again on unbind.
 */
package com.zenterix.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.RecyclerViewForEmpty;

public class LeaderboardActivity_ViewBinding<T extends LeaderboardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeaderboardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerViewForEmpty.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.mMRecyclerView = null;

    this.target = null;
  }
}
