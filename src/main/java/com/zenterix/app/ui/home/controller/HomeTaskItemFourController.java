/*
 * Performs one GET against a URL the caller supplies, sending an integer id, and passes the raw
 * response or the failure to a single HomeTaskItemFourListener. The request is tagged with this
 * controller, and results are dropped while no listener is set.
 */
package com.zenterix.app.ui.home.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.zenterix.app.http.StringDialogCallback;

public class HomeTaskItemFourController {
    private HomeTaskItemFourListener mFourListener;
    private Activity mActivity;

    public HomeTaskItemFourController(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 通用请求
     *
     * @param httpurl : 获取接口url
     * @param id      :  请求时所需参数
     */
    public void getData(String httpurl, int id) {
        // Tagging with this controller lets OkGo cancel the request together with any others
        // carrying the same tag.
        GetRequest<String> getRequest = OkGo.<String>get(httpurl).tag(this);
        // The id is sent as the "id" query parameter. For example, getData(url, 7) requests
        // url?id=7.
        getRequest.params("id", id).execute(new StringDialogCallback(mActivity, true) {
            @Override
            protected void okgonSuccess(String msg) {
                if (mFourListener != null) {
                    mFourListener.okgonSuccess(msg);
                }
            }

            @Override
            protected void okgonError(String msg, int code) {
                if (mFourListener != null) {
                    mFourListener.okgonError(msg,code);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Results that arrive before it is set are lost.
     */
    public void setFourListener(HomeTaskItemFourListener listener) {
        mFourListener = listener;
    }

    public interface HomeTaskItemFourListener {
        void okgonSuccess(String msg);
        void okgonError(String msg,int code);
    }
}
