/*
 * Binds TopicsDetailsActivity to its layout. The back image and the right-hand title-bar image are
 * each stored in a field and also sent to onViewClicked, while five other views are only stored.
 * unbind nulls all seven fields, detaches the two listeners and may run only once.
 */
package com.zenterix.app.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TopicsDetailsActivity_ViewBinding<T extends TopicsDetailsActivity> implements Unbinder {
  protected T target;

  private View viewTitlebar_back;
  private View viewTitlebar_right_img;

  @UiThread
  public TopicsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both, so
    // an error for a missing id says what needed it.
    view = Utils.findRequiredView(source, R.id.titlebar_back, "field 'mTitlebarBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView and throws, naming the field, if
    // it is not.
    target.mTitlebarBack = Utils.castView(view, R.id.titlebar_back, "field 'mTitlebarBack'", ImageView.class);
    viewTitlebar_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_right_img, "field 'mTitlebarRightImg' and method 'onViewClicked'");
    target.mTitlebarRightImg = Utils.castView(view, R.id.titlebar_right_img, "field 'mTitlebarRightImg'", ImageView.class);
    viewTitlebar_right_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five are stored only: found, type-checked and assigned, with no listener attached.
    target.mtitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mtitle'", TextView.class);
    target.mTitlebarbg = Utils.findRequiredViewAsType(source, R.id.titlebarbg, "field 'mTitlebarbg'", RelativeLayout.class);
    target.mMTwinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mTwinklingRefreshLayout, "field 'mMTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the activity outlive its views without holding on to them.
    target.mTitlebarBack = null;
    target.mTitlebarRightImg = null;
    target.mtitle = null;
    target.mTitlebarbg = null;
    target.mMTwinklingRefreshLayout = null;
    target.mMRecyclerView = null;
    target.mIvEmpty = null;

    // Only the two title-bar images have listeners to remove; the other five views never got one.
    viewTitlebar_back.setOnClickListener(null);
    viewTitlebar_back = null;
    viewTitlebar_right_img.setOnClickListener(null);
    viewTitlebar_right_img = null;

    this.target = null;
  }
}
