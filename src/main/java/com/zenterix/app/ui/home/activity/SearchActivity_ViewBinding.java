/*
 * Binds SearchActivity's views and click handlers. The constructor looks up each view by id in
 * source, casts it, and stores it in the activity's fields. Clicks on the search button and on the
 * clear-history row go to onViewClicked through debouncing listeners. Those two clickable views
 * are kept here so that unbind can detach their listeners, then null every field and finally the
 * target. The constructor must run before the activity uses its fields, and unbind may run only
 * once after it.
 */
package com.zenterix.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.zenterix.app.view.ClearEditText;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View viewBtnSeach;

  private View viewLlCleanAllHistory;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // When the id is missing from the layout, Butter Knife's required lookup throws an exception
    // naming the field instead of leaving the field null.
    target.mTitlebarBack = Utils.findRequiredViewAsType(source, R.id.titlebar_back, "field 'mTitlebarBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_seach, "field 'mBtnSeach' and method 'onViewClicked'");
    target.mBtnSeach = Utils.castView(view, R.id.btn_seach, "field 'mBtnSeach'", TextView.class);
    viewBtnSeach = view;
    // A debouncing listener drops a click that comes too soon after another, so a double tap on
    // search does not open the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_cleanAll_history, "field 'mLlCleanAllHistory' and method 'onViewClicked'");
    target.mLlCleanAllHistory = Utils.castView(view, R.id.ll_cleanAll_history, "field 'mLlCleanAllHistory'", LinearLayout.class);
    viewLlCleanAllHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDbRecyclerView = Utils.findRequiredViewAsType(source, R.id.DbRecyclerView, "field 'mDbRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails this check, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebarBack = null;
    target.mBtnSeach = null;
    target.mEtSearch = null;
    target.mMRecyclerView = null;
    target.mLlCleanAllHistory = null;
    target.mDbRecyclerView = null;

    // Listeners are detached so the views no longer keep a reference back to the activity.
    viewBtnSeach.setOnClickListener(null);
    viewBtnSeach = null;
    viewLlCleanAllHistory.setOnClickListener(null);
    viewLlCleanAllHistory = null;

    this.target = null;
  }
}
