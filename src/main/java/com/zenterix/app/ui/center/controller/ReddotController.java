/*
 * Sends one GET to the receive-status URL and hands the raw reply string to a single listener,
 * both on success and on error. The listener has to be set before the reply arrives, or the result
 * is dropped.
 */
package com.zenterix.app.ui.center.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.Config;
import com.zenterix.app.http.StringDialogCallback;

/**
 * Asks whether the user has something to receive (the red dot on the Me tab).
 */
public class ReddotController {

    private Activity mActivity;
    private ReddotListener mReddotListener;

    public ReddotController(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Each call starts a fresh request tagged with this controller, so OkGo can cancel it by that
     * tag; the body is passed on unparsed.
     */
    public void getReceiveStatus() {
        OkGo.<String>get(Config.RECEIVE_STATUS_URL)
                .tag(this)
                .execute(new StringDialogCallback(mActivity, false) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mReddotListener != null) {
                            mReddotListener.isReddotokgonSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String response, int code) {
                        // The error code is dropped here; only the response text reaches the
                        // listener.
                        if (mReddotListener != null) {
                            mReddotListener.isReddotokgonError(response);
                        }
                    }
                });
    }

    public void setReddotListener(ReddotListener reddotListener) {
        this.mReddotListener = reddotListener;
    }

    public interface ReddotListener {
        void isReddotokgonSuccess(String response);

        void isReddotokgonError(String response);
    }
}
