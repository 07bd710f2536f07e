/*
 * Handles three tagged POST requests (password login, the login SMS code and phone-number login)
 * and passes each raw response to a single UserLoginListener. Password login and phone login both
 * report success through loginokgonSuccess. The code request reports success through
 * messageCodeonSuccess. All three report failure through loginokgonError. The listener is read at
 * response time, so with none set the result is dropped.
 */
package com.zenterix.app.ui.center.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;

import java.util.HashMap;
import java.util.Map;

public class UserLoginController {
    private UserLoginListener mLoginListener;
    private Activity mActivity;

    public UserLoginController(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * username and password are sent as form fields of the POST, with no check for null or empty
     * values.
     */
    public void UserLogin(String username, String password) {//用户登入
        Map<String, String> prams = new HashMap<>();
        prams.put("username", username);
        prams.put("password", password);
        OkGo.<String>post("https://api.example/v1/user/login")
                .tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, true) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mLoginListener != null) {
                            mLoginListener.loginokgonSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String response, int resultode) {
                        if (mLoginListener != null) {
                            mLoginListener.loginokgonError(response, resultode);
                        }

                    }
                });
    }

    /**
     * Only phone_number is sent. Success goes to messageCodeonSuccess, but a failure reuses
     * loginokgonError, so the listener sees it the same way as a failed login.
     */
    public void getMessageCode(String phone_number) {//登录验证码
        Map<String, String> prams = new HashMap<>();//手机号码
        prams.put("phone_number", phone_number);

        OkGo.<String>post("https://api.example/v1/user/send-login-message")
                .tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, true) {
                    @Override
                    protected void okgonSuccess(String response) {

                        if (mLoginListener != null) {
                            mLoginListener.messageCodeonSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String response, int resultode) {
                        if (mLoginListener != null) {
                            mLoginListener.loginokgonError(response, resultode);
                        }

                    }
                });
    }

    /**
     * Posts phone_number and code to the phone-login endpoint. Success and failure reach the same
     * two callbacks as UserLogin, so the listener handles both kinds of login alike.
     */
    public void bindPhone(String phone_number, String code) {//绑定手机号码
        Map<String, String> prams = new HashMap<>();//手机号码
        prams.put("phone_number", phone_number);
        prams.put("code", code);

        OkGo.<String>post("https://api.example/v1/user/phone-login")
                .tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, true) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mLoginListener != null) {
                          mLoginListener.loginokgonSuccess(response);
                        }

                    }

                    @Override
                    protected void okgonError(String response, int resultode) {
                        if (mLoginListener != null) {
                            mLoginListener.loginokgonError(response, resultode);
                        }
                    }
                });
    }

    /**
     * Every callback receives the unparsed response body; resultocd is the code supplied by
     * StringDialogCallback.
     */
    public interface UserLoginListener {
        void loginokgonSuccess(String response);

        void loginokgonError(String response, int resultocd);

        void messageCodeonSuccess(String response);

        void bindPhoneonSuccess(String response);
    }

    public void setLoginListener(UserLoginListener loginListener) {
        this.mLoginListener = loginListener;
    }
}
