/*
 * Runs the two-step phone binding. getMessageCode posts a number to request an SMS code.
 * BindMobileData then posts the number again with the received code to bind it. Each step has its
 * own success method, but both share BindPhoneokgonError, so an error does not say which step
 * failed. No state is kept between the steps, so the caller must pass the number again.
 */
package com.zenterix.app.ui.center.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;

/**
 * 绑定手机
 */

public class BindPhoneController {

    private Activity mActivity;
    private BindPhoneListener mBindPhoneListener;

    public BindPhoneController(Activity mActivity) {
        this.mActivity = mActivity;

    }

    /**
     * mobile is sent under phone_number, the same key BindMobileData uses.
     */
    public void getMessageCode(String mobile){
        OkGo.<String>post("http://api.example/v1/user/send-bind-message")
                .tag(this)
                .params("phone_number", mobile)
                .execute(new StringDialogCallback(mActivity,false) {
                    @Override
                    protected void okgonSuccess(String model) {
                        if (mBindPhoneListener != null) {
                            // The send step reports through BindPhoneCodeonSuccess.
                            // BindPhoneokgonSuccess is used only by the bind step.
                            mBindPhoneListener.BindPhoneCodeonSuccess(model);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mBindPhoneListener != null) {
                            mBindPhoneListener.BindPhoneokgonError(msg, code);
                        }
                    }
                });
    }
    /**
     * Works without a prior getMessageCode call in this controller; it only forwards the number,
     * the code and the raw reply.
     */
    public void BindMobileData(String phone_number,String code){
        OkGo.<String>post("http://api.example/v1/user/bind-mobile")
                .tag(this)
                .params("phone_number", phone_number)
                .params("code", code)
                .execute(new StringDialogCallback(mActivity,false) {
                    @Override
                    protected void okgonSuccess(String model) {
                        if (mBindPhoneListener != null) {
                            mBindPhoneListener.BindPhoneokgonSuccess(model);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mBindPhoneListener != null) {
                            mBindPhoneListener.BindPhoneokgonError(msg, code);
                        }
                    }
                });
    }


    /**
     * Only one listener is held; with none set when a reply arrives, it is dropped.
     */
    public void setBindPhoneListener(BindPhoneListener bindPhoneListener) {
        mBindPhoneListener = bindPhoneListener;
    }
    public interface BindPhoneListener{
         void BindPhoneCodeonSuccess(String model);
        void BindPhoneokgonError(String msg, int code);
        void BindPhoneokgonSuccess(String model);
    }

}
