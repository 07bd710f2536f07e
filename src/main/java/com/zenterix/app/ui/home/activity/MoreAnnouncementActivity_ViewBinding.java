/*
 * Binds the title bar, recycler view, refresh layout and empty-state image of a
 * MoreAnnouncementActivity by id, throwing if any is missing or of the wrong type, and nulls the
 * same four fields on unbind.
 */
package com.zenterix.app.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenterix.app.R;
import com.zenterix.app.view.MyTitleBar;

public class MoreAnnouncementActivity_ViewBinding<T extends MoreAnnouncementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MoreAnnouncementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMyTitlebar = Utils.findRequiredViewAsType(source, R.id.myTitlebar, "field 'mMyTitlebar'", MyTitleBar.class);
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    target.mMTwinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mTwinklingRefreshLayout, "field 'mMTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.mIvIsMyGift = Utils.findRequiredViewAsType(source, R.id.iv_isMyGift, "field 'mIvIsMyGift'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyTitlebar = null;
    target.mMRecyclerView = null;
    target.mMTwinklingRefreshLayout = null;
    target.mIvIsMyGift = null;

    // Dropping the target after nulling the fields is what makes the next unbind call fail the
    // check above.
    this.target = null;
  }
}
