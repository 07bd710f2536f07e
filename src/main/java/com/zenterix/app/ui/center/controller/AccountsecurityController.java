/*
 * Sends a GET to the check-bind-data endpoint and passes the raw response string, or the error
 * message and code, to a single listener. The listener is read when the reply arrives, so it may
 * be set after CheckBindData is called. With no listener set by then, the result is dropped.
 */
package com.zenterix.app.ui.center.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;

/**
 * 账号安全
 */

public class AccountsecurityController {

    private Activity mActivity;
    private AccountsecurityListener mAccountsecurityListener;
    public AccountsecurityController(Activity activity) {
        this.mActivity = activity;
    }


    //检查用户手机号是否绑定
    public void CheckBindData(){
        // The request is tagged with this controller, which lets OkGo cancel it by tag.
        OkGo.<String>get("http://api.example/v1/user/check-bind-data")
                .tag(this)
                .execute(new StringDialogCallback(mActivity,false) {
                    @Override
                    protected void okgonSuccess(String model) {
                        // The null check makes the listener optional; without it, a reply arriving
                        // before setAccountsecurityListener would throw.
                        if (mAccountsecurityListener != null) {
                            mAccountsecurityListener.CheckBindDataokgonSuccess(model);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mAccountsecurityListener != null) {
                            mAccountsecurityListener.CheckBindDataokgonError(msg, code);
                        }
                    }
                });
    }


    /**
     * Only one listener is held; a new call replaces the earlier one.
     */
    public void setAccountsecurityListener(AccountsecurityListener accountsecurityListener) {
        mAccountsecurityListener = accountsecurityListener;
    }
    public interface AccountsecurityListener{
        void CheckBindDataokgonError(String msg, int code);
        void CheckBindDataokgonSuccess(String model);
    }

}
