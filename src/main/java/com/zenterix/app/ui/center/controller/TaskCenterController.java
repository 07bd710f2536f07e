/*
 * Issues three task center requests (the task list, the daily check-in and the user info) and
 * routes each outcome to one shared TasekCenterListener. Each request is tagged with this
 * controller and passes its response string through unparsed. Success lands on a separate method
 * for each request, but all three failures go to ontaskCenterokgonError, so that callback alone
 * does not say which request failed. The listener is read at response time; if it is null, results
 * are dropped.
 */
package com.zenterix.app.ui.center.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;

public class TaskCenterController {

    private TasekCenterListener mTasekCenterListener;
    private Activity mActivity;

    public TaskCenterController(Activity mActivity) {
        this.mActivity = mActivity;
    }


    /**
     * The show flag is forwarded as StringDialogCallback's second argument, so each caller chooses
     * it per load; the other two requests fix it at false.
     */
    public void getTaskCenterData(boolean show) {//获取任务列表
        OkGo.<String>get("http://api.example/v1/task/center")
                .tag(this)
                .execute(new StringDialogCallback(mActivity, show) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mTasekCenterListener != null) {
                            mTasekCenterListener.ontaskCenterokgonSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String response, int resultode) {
                        if (mTasekCenterListener != null) {
                            mTasekCenterListener.ontaskCenterokgonError(response, resultode);
                        }
                    }
                });
    }

    public void checkSigin() { //签到
        // Check-in is a POST with no parameters. Its success goes to checkSiginokgonSuccess rather
        // than to the list callback.
        OkGo.<String>post("http://api.example/v1/task/check-in")
                .tag(this)
                .execute(new StringDialogCallback(mActivity, false) {
                    @Override
                    protected void okgonSuccess(String response) {

                        if (mTasekCenterListener != null) {
                            mTasekCenterListener.checkSiginokgonSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String response, int resultode) {
                        if (mTasekCenterListener != null) {
                            mTasekCenterListener.ontaskCenterokgonError(response, resultode);
                        }
                    }
                });
    }
    /**
     * Fetches the user profile with a GET and reports success through onCenterUserInfoonSuccess;
     * its failures share the list's error callback.
     */
    public  void getUserInfo() {
        OkGo.<String>get("http://api.example/v1/user/info")
                .tag(this)
                .execute(new StringDialogCallback(mActivity, false) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mTasekCenterListener != null) {
                            mTasekCenterListener.onCenterUserInfoonSuccess(response);
                        }
                    }

                    @Override
                    protected void okgonError(String response, int resultode) {
                        if (mTasekCenterListener != null) {
                            mTasekCenterListener.ontaskCenterokgonError(response, resultode);
                        }
                    }
                });
    }

    /**
     * Every callback receives the response body as an unparsed string, so parsing is left to the
     * implementer.
     */
    public interface TasekCenterListener {

        void ontaskCenterokgonSuccess(String response);

        void ontaskCenterokgonError(String response, int resultocd);

        void checkSiginokgonSuccess(String response);//签到

        void onCenterUserInfoonSuccess(String response);//获取的用户资料
    }

    public void setTasekCenterListener(TasekCenterListener tasekCenterListener) {
        this.mTasekCenterListener = tasekCenterListener;
    }
}
