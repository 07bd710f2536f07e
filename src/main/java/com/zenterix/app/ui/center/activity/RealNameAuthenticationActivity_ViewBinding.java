/*
 * Connects the real-name authentication activity to an inflated layout. Thirteen views are looked
 * up onto the activity's fields, and six of them also send their clicks to the activity's single
 * onClick method. Each lookup is required and throws when an id is missing or holds the wrong
 * type, so the constructor needs the full layout. The clickable views are also kept in this object
 * so unbind can detach their listeners. Unbind nulls every field it filled and then the target,
 * and a second call throws.
 */
package com.zenterix.app.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;
import com.zenterix.app.view.ClearEditText;
import com.zenterix.app.view.MyTitleBar;

public class RealNameAuthenticationActivity_ViewBinding<T extends RealNameAuthenticationActivity> implements Unbinder {
  /**
   * Activity whose fields this object fills; it is set to null at the end of unbind, and that null
   * is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is kept here as well as in the activity field, so unbind can still remove
   * its listener after the activity's fields are nulled.
   */
  private View viewImg_photo1;
  private View viewMIvImageview01;
  private View viewImg_photo2;
  private View viewMIvImageview02;
  private View viewBtn_login;
  private View viewMBtn_RenZheng;

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", MyTitleBar.class);
    // The view is found untyped first so that one reference both fills the typed field through
    // castView and receives the click listener.
    view = Utils.findRequiredView(source, R.id.img_photo1, "field 'imgPhoto1' and method 'onClick'");
    target.imgPhoto1 = Utils.castView(view, R.id.img_photo1, "field 'imgPhoto1'", ImageView.class);
    viewImg_photo1 = view;
    // The debouncing listener keeps one enabled flag shared by all its instances. An accepted
    // click clears the flag and posts a step that sets it again, so a second tap on any bound view
    // before that step runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same onClick with the tapped view, so the activity must
        // tell them apart from that argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvImageview01, "field 'mIvImageview01' and method 'onClick'");
    target.mIvImageview01 = Utils.castView(view, R.id.mIvImageview01, "field 'mIvImageview01'", ImageView.class);
    viewMIvImageview01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo2, "field 'imgPhoto2' and method 'onClick'");
    target.imgPhoto2 = Utils.castView(view, R.id.img_photo2, "field 'imgPhoto2'", ImageView.class);
    viewImg_photo2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvImageview02, "field 'mIvImageview02' and method 'onClick'");
    target.mIvImageview02 = Utils.castView(view, R.id.mIvImageview02, "field 'mIvImageview02'", ImageView.class);
    viewMIvImageview02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mUserName and mUserCard get no listener, so unbind only nulls their fields.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", ClearEditText.class);
    target.mUserCard = Utils.findRequiredViewAsType(source, R.id.mUserCard, "field 'mUserCard'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    viewBtn_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field named mLinearLayout01 is bound as a NestedScrollView, while mLinearLayout02 is a
    // LinearLayout; castView throws if the layout holds another type at either id.
    target.mLinearLayout01 = Utils.findRequiredViewAsType(source, R.id.mLinearLayout01, "field 'mLinearLayout01'", NestedScrollView.class);
    target.mimgview = Utils.findRequiredViewAsType(source, R.id.imgview, "field 'mimgview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mBtn_RenZheng, "field 'mBtnRenZheng' and method 'onClick'");
    target.mBtnRenZheng = Utils.castView(view, R.id.mBtn_RenZheng, "field 'mBtnRenZheng'", TextView.class);
    viewMBtn_RenZheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mtv_text'", TextView.class);
    target.mLinearLayout02 = Utils.findRequiredViewAsType(source, R.id.mLinearLayout02, "field 'mLinearLayout02'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind single-use, because the last step of a successful call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even while the activity object is still
    // reachable.
    target.mTitlebar = null;
    target.imgPhoto1 = null;
    target.mIvImageview01 = null;
    target.imgPhoto2 = null;
    target.mIvImageview02 = null;
    target.mUserName = null;
    target.mUserCard = null;
    target.btnLogin = null;
    target.mLinearLayout01 = null;
    target.mimgview = null;
    target.mBtnRenZheng = null;
    target.mtv_text = null;
    target.mLinearLayout02 = null;

    // Clearing each listener drops the anonymous class's captured reference to the activity, which
    // the view would otherwise keep alive.
    viewImg_photo1.setOnClickListener(null);
    viewImg_photo1 = null;
    viewMIvImageview01.setOnClickListener(null);
    viewMIvImageview01 = null;
    viewImg_photo2.setOnClickListener(null);
    viewImg_photo2 = null;
    viewMIvImageview02.setOnClickListener(null);
    viewMIvImageview02 = null;
    viewBtn_login.setOnClickListener(null);
    viewBtn_login = null;
    viewMBtn_RenZheng.setOnClickListener(null);
    viewMBtn_RenZheng = null;

    // Set to null last, so that only a fully completed unbind makes the guard reject later calls.
    this.target = null;
  }
}
