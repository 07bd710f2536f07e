/*
 * Loads game lists through OkGo, tagged with this controller: the user's own games, a paged list
 * of all games that can be narrowed to one class, and the list of game classes. Each request has
 * its own success method on MyGameListener, but all three share mygameokgonError. The caller must
 * set the listener with setGameListener, or every result is dropped.
 */
package com.zenterix.app.ui.home.controller;

import android.app.Activity;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;

import java.util.HashMap;
import java.util.Map;

public class MyGameController {
    /**
     * Null until setGameListener is called. Every callback checks it before forwarding a result.
     */
    private MyGameListener mGameListener;
    private Activity mActivity;

    public MyGameController(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void getMyGameData() {

        OkGo.<String>get("http://test.mapp.example/v1/user/my-game").tag(this)
                .execute(new StringDialogCallback(mActivity,true) {
                    @Override
                    protected void okgonSuccess(String msg) {
                        if (mGameListener != null) {
                            mGameListener.mygameokgonSuccess(msg);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mGameListener != null) {
                            mGameListener.mygameokgonError(msg,code);
                        }
                    }
                });
    }

    /**
     * Builds the query from a map so that class_id can be left out. For example, page 2 with
     * filtrate "" sends only page=2, while filtrate "5" sends page=2 and class_id=5.
     */
    public void getAllGameData(int page,String filtrate) {
        Map<String,String> prams=new HashMap<>();
        // The page is turned into a string because the map holds only strings.
        prams.put("page",page+"");
        // TextUtils.isEmpty is true for both null and "", so either one means no class filter.
        if (!TextUtils.isEmpty(filtrate)){
            prams.put("class_id",filtrate);
        }
        OkGo.<String>get("http://test.mapp.example/v1/game/all").tag(this)
                 .params(prams)
                .execute(new StringDialogCallback(mActivity,true) {
                    @Override
                    protected void okgonSuccess(String msg) {
                        if (mGameListener != null) {
                            mGameListener.myAllGameokgonSuccess(msg);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mGameListener != null) {
                            mGameListener.mygameokgonError(msg,code);
                        }
                    }
                });
    }

    /**
     * Fetches the class list, which callers can use as the filtrate values for getAllGameData.
     */
    public void getGameClass() {

        OkGo.<String>get("http://test.mapp.example/v1/class/list").tag(this)
                .execute(new StringDialogCallback(mActivity,false) {
                    @Override
                    protected void okgonSuccess(String msg) {
                        if (mGameListener != null) {
                            mGameListener.myGameClassokGoSuccess(msg);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mGameListener != null) {
                            mGameListener.mygameokgonError(msg,code);
                        }
                    }
                });
    }
    /**
     * Replaces any earlier listener, so only one receiver gets results.
     */
    public void setGameListener(MyGameListener listener) {
        mGameListener = listener;
    }

    public interface MyGameListener {
        void mygameokgonSuccess(String msg);
        void myAllGameokgonSuccess(String msg);
        void myGameClassokGoSuccess(String msg);
        /**
         * Shared by all three requests, so the code and message are the only clues to which
         * request failed.
         */
        void mygameokgonError(String msg,int code);
    }
}
