/*
 * Connects the share-task activity to an inflated layout. Eight display views fill fields,
 * starting with a title bar found under the id myTitlebar rather than titlebar. Eight other views
 * get click listeners but no activity field. All eight clicks go to onViewClicked with the tapped
 * view, so the activity tells them apart by that argument. Unbind nulls the eight fields, detaches
 * the eight listeners through the saved view references, and throws if it runs twice.
 */
package com.zenterix.app.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.XRoundImageView;

public class ShareTaskActivity_ViewBinding<T extends ShareTaskActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and a repeat call detects that.
   */
  protected T target;

  /**
   * Sole references to the eight clickable views, since none of them has an activity field;
   * without them unbind could not clear the listeners.
   */
  private View viewBtn_copy_like;
  private View viewBtn_friend_share;
  private View viewBtn_qq_share;
  private View viewBtn_qzone_share;
  private View viewBtn_weibo_share;
  private View viewBtn_weichat_share;
  private View viewTv_user_xy;
  private View viewBtn_saveBitmap;

  @UiThread
  public ShareTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title bar id here is myTitlebar, so a layout that uses titlebar fails this lookup.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.myTitlebar, "field 'mTitlebar'", MyTitleBar.class);
    target.mMXRoundImageView = Utils.findRequiredViewAsType(source, R.id.mXRoundImageView, "field 'mMXRoundImageView'", XRoundImageView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTvGameDesc = Utils.findRequiredViewAsType(source, R.id.tv_game_desc, "field 'mTvGameDesc'", TextView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_Qrcode, "field 'mIvQrcode'", ImageView.class);
    target.mTvRebateAmount = Utils.findRequiredViewAsType(source, R.id.tv_rebate_amount, "field 'mTvRebateAmount'", TextView.class);
    target.mTvRelationCount = Utils.findRequiredViewAsType(source, R.id.tv_relation_count, "field 'mTvRelationCount'", TextView.class);
    target.mTvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'mTvLink'", TextView.class);
    // Click-only views are found untyped, because no cast is needed when no field receives them.
    view = Utils.findRequiredView(source, R.id.btn_copy_like, "method 'onViewClicked'");
    viewBtn_copy_like = view;
    // The debouncing listener shares one enabled flag across all instances. After an accepted
    // click, further taps on any of these views are dropped until the posted re-enable step runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_friend_share, "method 'onViewClicked'");
    viewBtn_friend_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_share, "method 'onViewClicked'");
    viewBtn_qq_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qzone_share, "method 'onViewClicked'");
    viewBtn_qzone_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weibo_share, "method 'onViewClicked'");
    viewBtn_weibo_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weichat_share, "method 'onViewClicked'");
    viewBtn_weichat_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_user_xy is found as a plain View, so any view type at that id takes the listener.
    view = Utils.findRequiredView(source, R.id.tv_user_xy, "method 'onViewClicked'");
    viewTv_user_xy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_saveBitmap, "method 'onViewClicked'");
    viewBtn_saveBitmap = view;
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
    // Guard against a second unbind, which would otherwise fail on the already-nulled saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the display fields lets the views be collected even while the activity lives on.
    target.mTitlebar = null;
    target.mMXRoundImageView = null;
    target.mTvGameName = null;
    target.mTvGameDesc = null;
    target.mIvQrcode = null;
    target.mTvRebateAmount = null;
    target.mTvRelationCount = null;
    target.mTvLink = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    viewBtn_copy_like.setOnClickListener(null);
    viewBtn_copy_like = null;
    viewBtn_friend_share.setOnClickListener(null);
    viewBtn_friend_share = null;
    viewBtn_qq_share.setOnClickListener(null);
    viewBtn_qq_share = null;
    viewBtn_qzone_share.setOnClickListener(null);
    viewBtn_qzone_share = null;
    viewBtn_weibo_share.setOnClickListener(null);
    viewBtn_weibo_share = null;
    viewBtn_weichat_share.setOnClickListener(null);
    viewBtn_weichat_share = null;
    viewTv_user_xy.setOnClickListener(null);
    viewTv_user_xy = null;
    viewBtn_saveBitmap.setOnClickListener(null);
    viewBtn_saveBitmap = null;

    // Nulled last, so only a completed unbind makes later calls throw.
    this.target = null;
  }
}
