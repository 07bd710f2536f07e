/*
 * Drives the password-reset SMS code flow. getMessageCode posts a username and phone number to
 * request a code. validateMessageCode posts a phone number, code and type string to check one. The
 * two successes have separate listener methods, but both failures go to messageCodeokgonError. The
 * controller keeps no state, so the caller carries the number and code from one step to the next.
 */
package com.zenterix.app.ui.center.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordController {
    private MessageCodeListener mCodeListener;
    private Activity mActivity;

    public ForgetPasswordController(Activity activity) {
        mActivity = activity;
    }

    public void getMessageCode(String username, String phone_number) {
        // Both values go into the map as given.
        Map<String, String> prams = new HashMap<>();
        prams.put("username", username);
        prams.put("phone_number", phone_number);
        OkGo.<String>post("https://api.example/v1/user/send-reset-message")
                .tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, true) {
                    @Override
                    protected void okgonSuccess(String result) {
                        if (mCodeListener != null) {
                            mCodeListener.messageCodeokgonSuccess(result);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mCodeListener != null) {
                            mCodeListener.messageCodeokgonError(msg, code);
                        }
                    }
                });
    }

    /**
     * Does not need getMessageCode to have run first. It only forwards phone_number, code and type
     * and returns the raw reply through validateMessageCodeokgonSuccess.
     */
    public void validateMessageCode(String phone_number, String code, String type) {
        Map<String, String> prams = new HashMap<>();
        prams.put("phone_number", phone_number);
        prams.put("code", code);
        prams.put("type", type);
        OkGo.<String>post("https://api.example/v1/message/validate")
                .tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, true) {
                    @Override
                    protected void okgonSuccess(String result) {
                        if (mCodeListener != null) {
                            mCodeListener.validateMessageCodeokgonSuccess(result);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mCodeListener != null) {
                            // Validation failures reuse messageCodeokgonError, the same method
                            // used by the send step, so the msg and code must tell them apart.
                            mCodeListener.messageCodeokgonError(msg, code);
                        }
                    }
                });
    }

    public MessageCodeListener getCodeListener() {
        return mCodeListener;
    }

    /**
     * Only one listener is held; it is read when each reply arrives.
     */
    public void setCodeListener(MessageCodeListener codeListener) {
        mCodeListener = codeListener;
    }

    public interface MessageCodeListener {
        void messageCodeokgonError(String msg, int code);

        void messageCodeokgonSuccess(String result);

        void validateMessageCodeokgonSuccess(String result);
    }
}
