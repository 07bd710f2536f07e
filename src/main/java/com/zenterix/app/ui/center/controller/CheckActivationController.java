/*
 * Queries the check-activation endpoint and passes the raw response to a listener. The flag
 * argument is never sent to the server. It is captured by the callback and returned unchanged with
 * the success result, so callers can tell their calls apart by it.
 */
package com.zenterix.app.ui.center.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;

/**
 * 是否激活controller
 */

public class CheckActivationController {

    private Activity mActivity;
    private CheckActivationListener mCheckActivationListener;

    public CheckActivationController(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * flag is final so the anonymous callback can capture it. The error path does not pass it on,
     * so a failure cannot be matched to a flag value.
     */
    public void CheckActivation(final boolean flag){
        OkGo.<String>get("http://api.example/v1/user/check-activation")
                .tag(this)
                .execute(new StringDialogCallback(mActivity,false) {
                    @Override
                    protected void okgonSuccess(String model) {
                        if (mCheckActivationListener != null) {
                            // The flag given at call time travels with the reply. For example,
                            // CheckActivation(true) leads to CheckActivationokgonSuccess(model,
                            // true).
                            mCheckActivationListener.CheckActivationokgonSuccess(model,flag);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mCheckActivationListener != null) {
                            mCheckActivationListener.CheckActivationokgonError(msg, code);
                        }
                    }
                });
    }

    /**
     * Only one listener is held; a later call replaces it.
     */
    public void setCheckActivationListener(CheckActivationListener checkActivationListener) {
        mCheckActivationListener = checkActivationListener;
    }
    public interface CheckActivationListener{

        void CheckActivationokgonError(String msg, int code);
        void CheckActivationokgonSuccess(String model,boolean flag);
    }
}
