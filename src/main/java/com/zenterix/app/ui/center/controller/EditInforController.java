/*
 * Loads and saves the user's profile. getUserInfo fetches it by GET, and updateUserInfo posts six
 * profile fields. Loading reports through userInfookgonSuccess and saving through
 * editInforokgonSuccess. Both share editInforokgonError, so an error does not say which request
 * failed. Replies are passed on as raw strings; nothing is parsed here.
 */
package com.zenterix.app.ui.center.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;

import java.util.HashMap;
import java.util.Map;

public class EditInforController {
    private EditInforListener mInforListener;
    private Activity mActivity;

    public EditInforController(Activity activity) {
        mActivity = activity;
    }

    public void getUserInfo() {
        // The request is tagged with this controller, which lets OkGo cancel it by tag.
        OkGo.<String>get("http://api.example/v1/user/info")
                .tag(this)
                .execute(new StringDialogCallback(mActivity, false) {
                    @Override
                    protected void okgonSuccess(String result) {
                        if (mInforListener != null) {
                            mInforListener.userInfookgonSuccess(result);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mInforListener != null) {
                            // Load failures use editInforokgonError, the same method as save
                            // failures.
                            mInforListener.editInforokgonError(msg, code);
                        }
                    }
                });
    }

    public void updateUserInfo(String nickname, String gender, String birthday, String city, String province, String
            description) {
        // All six keys go into the map on every call, so there is no way to send only the fields
        // that changed.
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("nickname", nickname);
        prams.put("gender", gender);
        prams.put("birthday", birthday);
        prams.put("city", city);
        prams.put("province", province);
        prams.put("description", description);
        OkGo.<String>post("http://api.example/v1/user/update")
                .tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, true) {
                    @Override
                    protected void okgonSuccess(String result) {
                        if (mInforListener != null) {
                            mInforListener.editInforokgonSuccess(result);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mInforListener != null) {
                            mInforListener.editInforokgonError(msg, code);
                        }
                    }
                });
    }

    public EditInforListener getInforListener() {
        return mInforListener;
    }

    /**
     * Only one listener is held; with none set when a reply arrives, the result is dropped.
     */
    public void setInforListener(EditInforListener inforListener) {
        mInforListener = inforListener;
    }

    public interface EditInforListener {
        void editInforokgonError(String msg, int code);

        void editInforokgonSuccess(String result);

        void userInfookgonSuccess(String result);
    }
}
