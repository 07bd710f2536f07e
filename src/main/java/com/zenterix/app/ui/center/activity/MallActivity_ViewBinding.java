/*
 * Binds MallActivity's title bar, BannerLayout, MagicIndicator, ChildViewPager and three TextViews
 * to views found by id. Three further views, ll_xycj, ll_jb and ll_dhjl, have no activity field
 * and are wired only for clicks. All three route to onClick(View), which tells them apart by the
 * view passed in. The private view fields exist so unbind can detach these listeners. unbind must
 * follow construction exactly once, or it throws.
 */
package com.zenterix.app.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.bannerlayout.widget.BannerLayout;
import com.zenterix.app.view.ChildViewPager;
import com.zenterix.app.view.MyTitleBar;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallActivity_ViewBinding<T extends MallActivity> implements Unbinder {
  protected T target;

  /**
   * The activity holds none of these three views, so these fields are the only references unbind
   * has to them.
   */
  private View viewLl_xycj;
  private View viewLl_jb;
  private View viewLl_dhjl;

  @UiThread
  public MallActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    // Each lookup throws IllegalStateException if the id is absent or the view has the wrong type,
    // and the message quotes the field description.
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.BannerLayout, "field 'mBannerLayout'", BannerLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.MagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mMViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mMViewPager'", ChildViewPager.class);
    target.tvJinbi = Utils.findRequiredViewAsType(source, R.id.tv_jinbi, "field 'tvJinbi'", TextView.class);
    target.tvDhjl = Utils.findRequiredViewAsType(source, R.id.tv_dhjl, "field 'tvDhjl'", TextView.class);
    target.tvXycj = Utils.findRequiredViewAsType(source, R.id.tv_xycj, "field 'tvXycj'", TextView.class);
    // The description names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_xycj, "method 'onClick'");
    viewLl_xycj = view;
    // Each of the three listeners debounces: a click that arrives before clicks are re-enabled on
    // the main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jb, "method 'onClick'");
    viewLl_jb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dhjl, "method 'onClick'");
    viewLl_dhjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first call, target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.mBannerLayout = null;
    target.mMagicIndicator = null;
    target.mMViewPager = null;
    target.tvJinbi = null;
    target.tvDhjl = null;
    target.tvXycj = null;

    // Each listener captures target, so all three are cleared to let the activity be released.
    viewLl_xycj.setOnClickListener(null);
    viewLl_xycj = null;
    viewLl_jb.setOnClickListener(null);
    viewLl_jb = null;
    viewLl_dhjl.setOnClickListener(null);
    viewLl_dhjl = null;

    this.target = null;
  }
}
