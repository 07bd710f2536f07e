/*
 * Wires CommentDetailsActivity to its layout. It looks up five required views and stores them in
 * the activity's fields, and it routes three clickable views to the activity's onViewClicked. The
 * constructor must run once the layout exists. unbind reverses every assignment, and the binding
 * keeps the three click views in its own fields only so unbind can detach their listeners.
 */
package com.zenterix.app.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenterix.app.view.MyTitleBar;

public class CommentDetailsActivity_ViewBinding<T extends CommentDetailsActivity> implements Unbinder {
  protected T target;

  private View viewLl_btn_share;
  private View viewLl_btn_comments;
  private View viewFavortBtn;

  @UiThread
  public CommentDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in the message, so a layout change fails on the first bind.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    target.mMTwinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mTwinklingRefreshLayout, "field 'mMTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    target.mfavort = Utils.findRequiredViewAsType(source, R.id.favort, "field 'mfavort'", TextView.class);
    // The share, comments and favorite buttons all call the same onViewClicked, which must tell
    // them apart by the view it receives; for these three only the view is kept, not an activity
    // field.
    view = Utils.findRequiredView(source, R.id.ll_btn_share, "method 'onViewClicked'");
    viewLl_btn_share = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_comments, "method 'onViewClicked'");
    viewLl_btn_comments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favortBtn, "method 'onViewClicked'");
    viewFavortBtn = view;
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.mMTwinklingRefreshLayout = null;
    target.mLlBottom = null;
    target.mMRecyclerView = null;
    target.mfavort = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity and would otherwise keep it reachable through the view.
    viewLl_btn_share.setOnClickListener(null);
    viewLl_btn_share = null;
    viewLl_btn_comments.setOnClickListener(null);
    viewLl_btn_comments = null;
    viewFavortBtn.setOnClickListener(null);
    viewFavortBtn = null;

    this.target = null;
  }
}
