/*
 * Binds the views of a MyCenterActivity to its fields and wires one click handler, then undoes all
 * of it on unbind. The constructor looks up each required view in source by id and casts it to the
 * field's type. unbind nulls the same fields, so the two lists must stay in step whenever a view
 * is added or removed.
 */
package com.zenterix.app.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.zenterix.app.view.NoScrollViewPager;
import com.zenterix.app.view.RoundImageView;
import com.zenterix.app.view.ViewPagerindicator;

public class MyCenterActivity_ViewBinding<T extends MyCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view after the target's field has
   * been cleared.
   */
  private View tvFousView;

  @UiThread
  public MyCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLlImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'mLlImages'", LinearLayout.class);
    target.mViewPagerindicator = Utils.findRequiredViewAsType(source, R.id.viewPagerindicator, "field 'mViewPagerindicator'", ViewPagerindicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mFollowCount = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'mFollowCount'", TextView.class);
    target.mFansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'mFansCount'", TextView.class);
    target.mUserNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'mUserNickname'", TextView.class);
    target.mMRoundImageView = Utils.findRequiredViewAsType(source, R.id.mRoundImageView, "field 'mMRoundImageView'", RoundImageView.class);
    target.mIvUserSex = Utils.findRequiredViewAsType(source, R.id.iv_userSex, "field 'mIvUserSex'", ImageView.class);
    // Found once and used twice: as the mTvFous field, and as the click source that calls
    // onViewClicked.
    View view = Utils.findRequiredView(source, R.id.tv_fous, "field 'mTvFous' and method 'onViewClicked'");
    target.mTvFous = Utils.castView(view, R.id.tv_fous, "field 'mTvFous'", TextView.class);
    tvFousView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mivFrame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'mivFrame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlImages = null;
    target.mViewPagerindicator = null;
    target.mViewpager = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mFollowCount = null;
    target.mFansCount = null;
    target.mUserNickname = null;
    target.mMRoundImageView = null;
    target.mIvUserSex = null;
    target.mTvFous = null;
    target.mivFrame = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the activity.
    tvFousView.setOnClickListener(null);
    tvFousView = null;

    this.target = null;
  }
}
