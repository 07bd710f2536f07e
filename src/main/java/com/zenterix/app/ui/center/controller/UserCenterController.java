/*
 * Sends account registration and per-user blog list requests and passes each raw response string
 * to one UserrRgisterListener. Both requests report failure through onRegisterokgonError, so an
 * implementer handling both cannot tell from that callback which one failed. The listener is
 * looked up when each response arrives and can be read back through getRgisterListener.
 */
package com.zenterix.app.ui.center.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：用户
 */
public class UserCenterController {
    private UserrRgisterListener mRgisterListener;
    private Activity mActivity;

    public UserCenterController(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The three arguments go out as form parameters of a POST. Null or empty values are passed on
     * without any check.
     */
    public void UserrRgister(String username, String password, String nickname) {//用户注册

        Map<String, String> prams = new HashMap<>();
        prams.put("username", username);
        prams.put("password", password);
        prams.put("nickname", nickname);
        OkGo.<String>post("https://api.example/v1/user/register")
                .tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, true) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mRgisterListener != null) {
                            mRgisterListener.onRegisterokgonSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String response, int resultode) {
                        if (mRgisterListener != null) {
                            mRgisterListener.onRegisterokgonError(response, resultode);
                        }

                    }
                });
    }

    /**
     * user_id is sent as a query parameter of a GET, and success is reported through
     * onUserblogListokgonSuccess.
     */
    public void getUserblogList(String user_id) {

        Map<String, String> prams = new HashMap<>();
        prams.put("user_id", user_id);
        OkGo.<String>get("http://api.example/v1/blog/user-list")
                .tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, true) {
                    @Override
                    protected void okgonSuccess(String response) {

                        if (mRgisterListener != null) {
                            mRgisterListener.onUserblogListokgonSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String response, int resultode) {
                        if (mRgisterListener != null) {
                            mRgisterListener.onRegisterokgonError(response, resultode);
                        }
                    }
                });
    }

    /**
     * Callbacks get the response body as unparsed text; resultode is the code handed over by
     * StringDialogCallback.
     */
    public interface UserrRgisterListener {
        void onRegisterokgonSuccess(String response);

        void onRegisterokgonError(String response, int resultode);

        void onUserblogListokgonSuccess(String response);//获取的个人发的帖子列表
    }

    public UserrRgisterListener getRgisterListener() {
        return mRgisterListener;
    }

    /**
     * Passing null stops delivery of later responses, since every callback checks this field
     * before calling it.
     */
    public void setRgisterListener(UserrRgisterListener rgisterListener) {
        this.mRgisterListener = rgisterListener;
    }


}
