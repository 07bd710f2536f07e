/*
 * Fetches the wallet total for the red packet screen and passes the raw response text to a
 * registered RedRedpacketListener. The listener field is read when the response arrives, so a
 * listener set after the call still gets the result; with no listener set, the result is dropped.
 */
package com.zenterix.app.ui.center.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;

/**
 * 说明：我的红包
 */
public class MyRedRedpacketController {

    private RedRedpacketListener mRedRedpacketListener;
    private Activity mActivity;


    public MyRedRedpacketController(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Sends a GET with no parameters, tagged with this controller so OkGo can cancel it by tag.
     * The true flag is forwarded unchanged as StringDialogCallback's second argument.
     */
    public void getRedRedpacket() {//总共多少钱

        OkGo.<String>get("http://api.example/v1/wallet/sum")
                .tag(this)
                .execute(new StringDialogCallback(mActivity, true) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mRedRedpacketListener != null) {
                            mRedRedpacketListener.redpackrtokgonSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String response, int resultode) {
                        if (mRedRedpacketListener != null) {
                            mRedRedpacketListener.redpackrtokgonError(response, resultode);
                        }
                    }
                });
    }


    public interface RedRedpacketListener {
        void redpackrtokgonSuccess(String response);

        void redpackrtokgonError(String response, int resultocd);
    }

    public void setRedRedpacketListener(RedRedpacketListener redRedpacketListener) {
        this.mRedRedpacketListener = redRedpacketListener;
    }
}
