/*
 * Wires CommunityFragment's annotated fields to views found under a layout root and undoes the
 * wiring on unbind. The constructor looks up each id and throws if a required view is missing or
 * has the wrong type. It also attaches a click listener to the title bar button that calls
 * onViewClicked. That button view is kept here so unbind can detach its listener. unbind nulls
 * every bound field and works only once.
 */
package com.zenterix.app.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenterix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommunityFragment_ViewBinding<T extends CommunityFragment> implements Unbinder {

	
    protected T target;

    private View mTitlebarBackView;

    @UiThread
    public CommunityFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.MagicIndicator, "field 'mMagicIndicator'",  MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'mViewPager'", ViewPager.class);
        // The raw view is fetched first and cast separately because it is also needed to attach
        // the click listener and to be kept for unbind.
        View view = Utils.findRequiredView(source, R.id.titlebar_back, "field 'mTitlebarBack' and method 'onViewClicked'");
        target.mTitlebarBack = Utils.castView(view, R.id.titlebar_back, "field 'mTitlebarBack'", ImageView.class);
        mTitlebarBackView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the previous click
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitlebarRightImg = Utils.findRequiredViewAsType(source, R.id.titlebar_right_img, "field 'mTitlebarRightImg'", ImageView.class);
        target.mLlCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'mLlCenter'", LinearLayout.class);
        target.mTitlebarbg = Utils.findRequiredViewAsType(source, R.id.titlebarbg, "field 'mTitlebarbg'", RelativeLayout.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mTitlebarBack = null;
        target.mTitlebarRightImg = null;
        target.mLlCenter = null;
        target.mTitlebarbg = null;
        target.mViewLine = null;

        // Clearing the listener drops the anonymous class's reference to the fragment, so the
        // button no longer holds onto it.
        mTitlebarBackView.setOnClickListener(null);
        mTitlebarBackView = null;

        this.target = null;
    }
}
