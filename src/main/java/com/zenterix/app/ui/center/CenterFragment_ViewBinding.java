/*
 * Binds CenterFragment's views: the constructor looks up each view field of the target by id in
 * source and assigns it, then gives each of a set of views a click listener that forwards to
 * target.onViewClicked with the tapped view. unbind reverses this: it nulls every view field,
 * removes each click listener and nulls target, after which a second unbind throws. The
 * constructor runs on the UI thread and needs a source that already holds every id.
 */
package com.zenterix.app.ui.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenterix.app.view.RoundImageView;

/**
 * Holds one target and the views found in one source tree.
 */
public class CenterFragment_ViewBinding<T extends CenterFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each of these fields holds one view that got a click listener, kept so that unbind can detach
   * it; these views are not fields of the target.
   */
  private View view2131689874;
  private View view2131689869;
  private View view2131689873;
  private View view2131689871;
  private View view2131689684;
  private View view2131689876;
  private View view2131689862;
  private View view2131689865;
  private View view2131689868;
  private View view2131689872;
  private View view2131689870;
  private View view2131689627;
  private View view2131689744;
  private View view2131689860;
  private View view2131689859;
  private View view2131689750;
  private View view2131689875;
  private View view2131689878;
  private View view2131689879;
  private View view2131689732;

  /**
   * source is the root searched for every id, and every lookup is required, so the layout must
   * contain each one.
   */
  @UiThread
  public CenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each click view in turn; only its assignment to the matching field keeps each
    // view reachable for unbind.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class, with the quoted field name in the message. A throw stops binding
    // partway and leaves the earlier fields set.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.llSignin = Utils.findRequiredViewAsType(source, R.id.ll_Signin, "field 'llSignin'", LinearLayout.class);
    target.mLlFours = Utils.findRequiredViewAsType(source, R.id.ll_fours, "field 'mLlFours'", LinearLayout.class);
    target.mLlIslogin = Utils.findRequiredViewAsType(source, R.id.ll_islogin, "field 'mLlIslogin'", LinearLayout.class);
    target.mLlIsnologin = Utils.findRequiredViewAsType(source, R.id.ll_isnologin, "field 'mLlIsnologin'", LinearLayout.class);
    target.mivFrame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'mivFrame'", ImageView.class);
    // The layout's view must be a RoundImageView or a subclass of it, or the type check fails.
    target.mMRoundImageView = Utils.findRequiredViewAsType(source, R.id.mRoundImageView, "field 'mMRoundImageView'", RoundImageView.class);
    target.mCenterIsloginBg = Utils.findRequiredViewAsType(source, R.id.center_islogin_bg, "field 'mCenterIsloginBg'", ImageView.class);
    target.mLlEditHead = Utils.findRequiredViewAsType(source, R.id.ll_edit_head, "field 'mLlEditHead'", RelativeLayout.class);
    target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserNickname'", TextView.class);
    target.mIvClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'mIvClass'", ImageView.class);
    target.mIvUserSex = Utils.findRequiredViewAsType(source, R.id.iv_userSex, "field 'mIvUserSex'", ImageView.class);
    target.mTvWalletSum = Utils.findRequiredViewAsType(source, R.id.tv_wallet_sum, "field 'mTvWalletSum'", TextView.class);
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mTvFous = Utils.findRequiredViewAsType(source, R.id.tv_fous, "field 'mTvFous'", TextView.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    target.mFollowCount = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'mFollowCount'", TextView.class);
    target.mFansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'mFansCount'", TextView.class);
    target.mBadgeNumber = Utils.findRequiredViewAsType(source, R.id.BadgeNumber, "field 'mBadgeNumber'", ImageView.class);
    // This is the last field lookup; the views bound below only receive clicks and are not stored
    // on the target.
    target.mTwinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mTwinklingRefreshLayout, "field 'mTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
    // Click views are found without a type check because only setOnClickListener is used on them;
    // the error text names the method they serve.
    view = Utils.findRequiredView(source, 2131689874, "method 'onViewClicked'");
    view2131689874 = view;
    // DebouncingOnClickListener drops a tap that comes before its posted re-enable has run, and
    // the flag is shared by every such listener, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click views share this one handler, so onViewClicked must tell them apart by p0, the
        // view that was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689869, "method 'onViewClicked'");
    view2131689869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689873, "method 'onViewClicked'");
    view2131689873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689871, "method 'onViewClicked'");
    view2131689871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // setOnClickListener also makes the view clickable, so a view that was not clickable in the
    // layout now takes taps.
    view = Utils.findRequiredView(source, 2131689684, "method 'onViewClicked'");
    view2131689684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689876, "method 'onViewClicked'");
    view2131689876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689862, "method 'onViewClicked'");
    view2131689862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689865, "method 'onViewClicked'");
    view2131689865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id throws here just as in the field lookups, but the message names method
    // 'onViewClicked' rather than a field.
    view = Utils.findRequiredView(source, 2131689868, "method 'onViewClicked'");
    view2131689868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689872, "method 'onViewClicked'");
    view2131689872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689870, "method 'onViewClicked'");
    view2131689870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689627, "method 'onViewClicked'");
    view2131689627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689744, "method 'onViewClicked'");
    view2131689744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689860, "method 'onViewClicked'");
    view2131689860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689859, "method 'onViewClicked'");
    view2131689859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689750, "method 'onViewClicked'");
    view2131689750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689875, "method 'onViewClicked'");
    view2131689875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689878, "method 'onViewClicked'");
    view2131689878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689879, "method 'onViewClicked'");
    view2131689879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // After this last listener the target is fully bound and the fragment may use its fields.
    view = Utils.findRequiredView(source, 2131689732, "method 'onViewClicked'");
    view2131689732 = view;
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
    // Guards against a second unbind: target is nulled at the end, so a repeat call fails here
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the target's references to the view tree, so the old views can be
    // collected while the fragment lives on.
    target.mNestedScrollView = null;
    target.llSignin = null;
    target.mLlFours = null;
    target.mLlIslogin = null;
    target.mLlIsnologin = null;
    target.mivFrame = null;
    target.mMRoundImageView = null;
    target.mCenterIsloginBg = null;
    target.mLlEditHead = null;
    target.mTvUserNickname = null;
    target.mIvClass = null;
    target.mIvUserSex = null;
    target.mTvWalletSum = null;
    target.mTvGold = null;
    target.mTvFous = null;
    target.mBtnRegister = null;
    target.mFollowCount = null;
    target.mFansCount = null;
    target.mBadgeNumber = null;
    target.mTwinklingRefreshLayout = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target; otherwise a view kept elsewhere would keep the fragment reachable.
    view2131689874.setOnClickListener(null);
    // Nulled after use so that this binding object holds no views either.
    view2131689874 = null;
    view2131689869.setOnClickListener(null);
    view2131689869 = null;
    view2131689873.setOnClickListener(null);
    view2131689873 = null;
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
    view2131689684.setOnClickListener(null);
    view2131689684 = null;
    view2131689876.setOnClickListener(null);
    view2131689876 = null;
    view2131689862.setOnClickListener(null);
    view2131689862 = null;
    view2131689865.setOnClickListener(null);
    view2131689865 = null;
    view2131689868.setOnClickListener(null);
    view2131689868 = null;
    view2131689872.setOnClickListener(null);
    view2131689872 = null;
    view2131689870.setOnClickListener(null);
    view2131689870 = null;
    view2131689627.setOnClickListener(null);
    view2131689627 = null;
    view2131689744.setOnClickListener(null);
    view2131689744 = null;
    view2131689860.setOnClickListener(null);
    view2131689860 = null;
    view2131689859.setOnClickListener(null);
    view2131689859 = null;
    view2131689750.setOnClickListener(null);
    view2131689750 = null;
    view2131689875.setOnClickListener(null);
    view2131689875 = null;
    view2131689878.setOnClickListener(null);
    view2131689878 = null;
    view2131689879.setOnClickListener(null);
    view2131689879 = null;
    // This is the last click view; clearing follows the binding order, and the order does not
    // change the result.
    view2131689732.setOnClickListener(null);
    view2131689732 = null;

    // Set last, marking this binding as cleared for the guard at the start of unbind.
    this.target = null;
  }
}
