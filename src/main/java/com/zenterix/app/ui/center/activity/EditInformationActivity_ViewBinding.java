/*
 * Binds the view fields of an EditInformationActivity to views found under the given source view,
 * and routes clicks on five of them (the edit-info text, the camera layout, and the sex, birthday
 * and home texts) to the activity's single onViewClicked(View). The constructor fills every field
 * right away. unbind() reverses that work: it nulls the activity fields, detaches the five
 * listeners and clears the target. A second unbind() throws, because the cleared target is the
 * marker that the bindings are gone. The five private View fields exist only so that unbind() can
 * reach the views whose listeners it must remove.
 */
package com.zenterix.app.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.zenterix.app.view.MultiEditInputView;
import com.zenterix.app.view.RoundImageView;

public class EditInformationActivity_ViewBinding<T extends EditInformationActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It stays set until unbind(), which nulls it, and the
   * null check at the top of unbind() relies on that.
   */
  protected T target;

  /**
   * Only views wired to a click handler are kept here. Views bound without a listener need nothing
   * detached later, so they are not stored.
   */
  private View viewTvEditinfo;

  private View viewMRelCamera;

  private View viewTvSex;

  private View viewTvBirthday;

  private View viewTvHome;

  @UiThread
  public EditInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Looks up the id under source and casts it to the requested class. A missing view or wrong
    // type fails at bind time, with the quoted description naming the field.
    target.mTitlebarBack = Utils.findRequiredViewAsType(source, R.id.titlebar_back, "field 'mTitlebarBack'", ImageView.class);
    // Reused scratch reference: each click-wired view is first found untyped so the same object
    // can be cast into the field, kept for unbind() and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_editinfo, "field 'mTvEditinfo' and method 'onViewClicked'");
    target.mTvEditinfo = Utils.castView(view, R.id.tv_editinfo, "field 'mTvEditinfo'", TextView.class);
    viewTvEditinfo = view;
    // The debouncing listener drops rapid repeat clicks, then hands the clicked view to the
    // activity, which tells the five sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitlebarCenterText = Utils.findRequiredViewAsType(source, R.id.titlebar_center_text, "field 'mTitlebarCenterText'", TextView.class);
    target.mMRoundImageView = Utils.findRequiredViewAsType(source, R.id.mRoundImageView, "field 'mMRoundImageView'", RoundImageView.class);
    target.mLlEditHead = Utils.findRequiredViewAsType(source, R.id.ll_edit_head, "field 'mLlEditHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mRelCamera, "field 'mMRelCamera' and method 'onViewClicked'");
    target.mMRelCamera = Utils.castView(view, R.id.mRelCamera, "field 'mMRelCamera'", RelativeLayout.class);
    viewMRelCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_username and tv_user_name are distinct ids bound to two separate fields that differ only
    // in letter case.
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mNbSigin = Utils.findRequiredViewAsType(source, R.id.nb_sigin, "field 'mNbSigin'", RelativeLayout.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mEtUserNickname = Utils.findRequiredViewAsType(source, R.id.et_user_nickname, "field 'mEtUserNickname'", EditText.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'onViewClicked'");
    target.mTvSex = Utils.castView(view, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    viewTvSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onViewClicked'");
    target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    viewTvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'mRlBirthday'", RelativeLayout.class);
    target.mHome = Utils.findRequiredViewAsType(source, R.id.home, "field 'mHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'mTvHome' and method 'onViewClicked'");
    target.mTvHome = Utils.castView(view, R.id.tv_home, "field 'mTvHome'", TextView.class);
    viewTvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHometown = Utils.findRequiredViewAsType(source, R.id.hometown, "field 'mHometown'", TextView.class);
    target.mTvHometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'mTvHometown'", TextView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    target.mMultiEditInputView = Utils.findRequiredViewAsType(source, R.id.mMultiEditInputView, "field 'mMultiEditInputView'", MultiEditInputView.class);
  }

  /**
   * Order matters: check, clear the activity fields, detach listeners, then clear the target, so a
   * second call hits the guard.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() lands here because the final step of the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebarBack = null;
    target.mTvEditinfo = null;
    target.mTitlebarCenterText = null;
    target.mMRoundImageView = null;
    target.mLlEditHead = null;
    target.mMRelCamera = null;
    target.mTvUsername = null;
    target.mTvUserName = null;
    target.mNbSigin = null;
    target.mTvNickname = null;
    target.mEtUserNickname = null;
    target.mSex = null;
    target.mTvSex = null;
    target.mBirthday = null;
    target.mTvBirthday = null;
    target.mRlBirthday = null;
    target.mHome = null;
    target.mTvHome = null;
    target.mHometown = null;
    target.mTvHometown = null;
    target.mTvSignature = null;
    target.mMultiEditInputView = null;

    // Removing each listener drops the anonymous class's hold on the target activity, and nulling
    // the stored view drops the binding's hold on the view.
    viewTvEditinfo.setOnClickListener(null);
    viewTvEditinfo = null;
    viewMRelCamera.setOnClickListener(null);
    viewMRelCamera = null;
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
    viewTvBirthday.setOnClickListener(null);
    viewTvBirthday = null;
    viewTvHome.setOnClickListener(null);
    viewTvHome = null;

    this.target = null;
  }
}
