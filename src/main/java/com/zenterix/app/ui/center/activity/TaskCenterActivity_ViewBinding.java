/*
 * Binds each annotated view field of a TaskCenterActivity to the view with its id inside the given
 * root, and gives the sign image, the receive image and the level row click listeners that all
 * call onViewClicked. The constructor must run before the activity uses those fields. unbind
 * reverses the work by nulling every field and detaching the three listeners, and a second call to
 * it fails.
 */
package com.zenterix.app.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bannerlayout.widget.BannerLayout;
import com.zenterix.app.R;
import com.zenterix.app.view.CustomViewPager;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.RoundImageView;
import com.zenterix.app.view.WhewView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TaskCenterActivity_ViewBinding<T extends TaskCenterActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, and that null value is what marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Holds the clickable sign image so unbind can remove its listener.
   */
  private View view2131689823;

  private View view2131689828;

  private View view2131689817;

  /**
   * Each lookup fails if the id is missing or the view has the wrong type; the quoted text
   * describes the field in that error.
   */
  @UiThread
  public TaskCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.MagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", CustomViewPager.class);
    target.mMWhewView = Utils.findRequiredViewAsType(source, R.id.mWhewView, "field 'mMWhewView'", WhewView.class);
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.BannerLayout, "field 'mBannerLayout'", BannerLayout.class);
    target.mSignRecyclerView = Utils.findRequiredViewAsType(source, R.id.signRecyclerView, "field 'mSignRecyclerView'", RecyclerView.class);
    // The sign image is both a field and a click target, so it is found once, cast, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'mIvSign' and method 'onViewClicked'");
    target.mIvSign = Utils.castView(view, R.id.iv_sign, "field 'mIvSign'", RoundImageView.class);
    view2131689823 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSignNumber = Utils.findRequiredViewAsType(source, R.id.tv_sign_number, "field 'mTvSignNumber'", TextView.class);
    target.mRelisvisible = Utils.findRequiredViewAsType(source, R.id.relisvisible, "field 'mRelisvisible'", RelativeLayout.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mPgbarExperience = Utils.findRequiredViewAsType(source, R.id.pgbar_experience, "field 'mPgbarExperience'", ProgressBar.class);
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mbadgeView = Utils.findRequiredViewAsType(source, R.id.badgeView, "field 'mbadgeView'", ImageView.class);
    // The receive image and the level row are click targets only, so no field of the activity is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.iv_lingqu, "method 'onViewClicked'");
    view2131689828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level, "method 'onViewClicked'");
    view2131689817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every view field and listener so the activity no longer holds the views after
   * unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call left the target as null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.mMagicIndicator = null;
    target.mViewpager = null;
    target.mMWhewView = null;
    target.mBannerLayout = null;
    target.mSignRecyclerView = null;
    target.mIvSign = null;
    target.mTvSignNumber = null;
    target.mRelisvisible = null;
    target.mTvLevel = null;
    target.mPgbarExperience = null;
    target.mTvGold = null;
    target.mTvMoney = null;
    target.mbadgeView = null;

    // Removing the listeners ends the anonymous listeners' references to the target.
    view2131689823.setOnClickListener(null);
    view2131689823 = null;
    view2131689828.setOnClickListener(null);
    view2131689828 = null;
    view2131689817.setOnClickListener(null);
    view2131689817 = null;

    this.target = null;
  }
}
