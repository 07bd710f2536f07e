/*
 * Connects the settings activity to an inflated layout. The title bar, the round avatar image and
 * the badge image fill plain fields. Four ItemNavigatorBar items fill fields and also take clicks,
 * and three more views take clicks with no field at all. Every click reaches onViewClicked with
 * the tapped view. Lookups throw on a missing id or a wrong type, and unbind nulls the seven
 * fields, detaches all seven listeners and throws if it runs twice.
 */
package com.zenterix.app.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.zenterix.app.view.ItemNavigatorBar;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.RoundImageView;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and the guard in unbind relies on that.
   */
  protected T target;

  /**
   * One saved reference per clickable view, kept so unbind can remove each listener; it is needed
   * above all for the three views that have no activity field.
   */
  private View viewTv_Cache;
  private View viewMOutlogin;
  private View viewAbout;
  private View viewRealnameauthentication;
  private View viewEditInformation;
  private View viewMAccountsecurity;
  private View viewConversation;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    target.mMRoundImageView = Utils.findRequiredViewAsType(source, R.id.mRoundImageView, "field 'mMRoundImageView'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_Cache, "field 'mTvCache' and method 'onViewClicked'");
    target.mTvCache = Utils.castView(view, R.id.tv_Cache, "field 'mTvCache'", ItemNavigatorBar.class);
    viewTv_Cache = view;
    // Clicks pass through a debouncing listener whose enabled flag is shared by every instance. A
    // second tap on any of these views before the posted re-enable step runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOutlogin, "field 'mMOutlogin' and method 'onViewClicked'");
    target.mMOutlogin = Utils.castView(view, R.id.mOutlogin, "field 'mMOutlogin'", ItemNavigatorBar.class);
    viewMOutlogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "field 'mAbout' and method 'onViewClicked'");
    target.mAbout = Utils.castView(view, R.id.about, "field 'mAbout'", ItemNavigatorBar.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Realnameauthentication, "field 'mRealnameauthentication' and method 'onViewClicked'");
    target.mRealnameauthentication = Utils.castView(view, R.id.Realnameauthentication, "field 'mRealnameauthentication'", ItemNavigatorBar.class);
    viewRealnameauthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The badge is an ImageView with no listener, so unbind only nulls it.
    target.mtv_badge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'mtv_badge'", ImageView.class);
    // EditInformation, mAccountsecurity and Conversation are bound for clicks only. The saved
    // views are the only references that let unbind clear their listeners.
    view = Utils.findRequiredView(source, R.id.EditInformation, "method 'onViewClicked'");
    viewEditInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAccountsecurity, "method 'onViewClicked'");
    viewMAccountsecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Conversation, "method 'onViewClicked'");
    viewConversation = view;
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
    // A second call throws because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The seven fields are cleared before the listeners; the order does not matter because the
    // saved view references are separate from them.
    target.mTitlebar = null;
    target.mMRoundImageView = null;
    target.mTvCache = null;
    target.mMOutlogin = null;
    target.mAbout = null;
    target.mRealnameauthentication = null;
    target.mtv_badge = null;

    // Removing each listener releases the captured activity reference held by the anonymous class.
    viewTv_Cache.setOnClickListener(null);
    viewTv_Cache = null;
    viewMOutlogin.setOnClickListener(null);
    viewMOutlogin = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewRealnameauthentication.setOnClickListener(null);
    viewRealnameauthentication = null;
    viewEditInformation.setOnClickListener(null);
    viewEditInformation = null;
    viewMAccountsecurity.setOnClickListener(null);
    viewMAccountsecurity = null;
    viewConversation.setOnClickListener(null);
    viewConversation = null;

    this.target = null;
  }
}
