/*
 * Loads the shop home data and the item list of one category, passing raw response strings to one
 * listener. getMallData reports through mallokgonSuccess and getMallDeatilData through
 * mallDeatilokgonSuccess. Both failures go to mallokgonError, so an error does not say which
 * request failed. No state is kept between calls.
 */
package com.zenterix.app.ui.center.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;

/**
 * 商城
 */

public class MallController {

    private Activity mActivity;
    private MallListener mMallListener;

    public MallController(Activity activity){
        this.mActivity = activity;
    }

    public void getMallData(){
        // The request is tagged with this controller, which lets OkGo cancel it by tag.
        OkGo.<String>get("http://api.example/mall/api/index")
                .tag(this)
                .execute(new StringDialogCallback(mActivity,true) {
                    @Override
                    protected void okgonSuccess(String model) {
                        if (mMallListener != null) {
                            mMallListener.mallokgonSuccess(model);
                        }
                    }


                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mMallListener != null) {
                            mMallListener.mallokgonError(msg, code);
                        }
                    }
                });
    }


    /**
     * id is sent as the category query parameter. For example, id "5" requests item-list with
     * category=5.
     */
    public void getMallDeatilData(String id){
        OkGo.<String>get("http://api.example/mall/api/item-list")
                .tag(this)
                .params("category",id)
                .execute(new StringDialogCallback(mActivity,false) {
                    @Override
                    protected void okgonSuccess(String model) {
                        if (mMallListener != null) {
                            mMallListener.mallDeatilokgonSuccess(model);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mMallListener != null) {
                            // Item-list failures share mallokgonError with home-data failures.
                            mMallListener.mallokgonError(msg, code);
                        }
                    }
                });
    }



    /**
     * Only one listener is held; with none set when a reply arrives, it is dropped.
     */
    public void setMallListener(MallListener mallListener) {
        mMallListener = mallListener;
    }
    public interface MallListener{
        void mallDeatilokgonSuccess(String model);
        void mallokgonError(String msg, int code);
        void mallokgonSuccess(String model);
    }
}
