/*
 * Fetches data for a home tab through OkGo, tagged with this controller, and passes the raw
 * response strings to one TabIndexListener. There are four requests: a game's tab data, a gift
 * code, column data from a URL the caller supplies, and the first page of all games. Each request
 * has its own success method, but all four report failures through onTabokgonError, which receives
 * only the message; the error code is dropped. Results are discarded while no listener is set.
 */
package com.zenterix.app.ui.home.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.zenterix.app.http.StringDialogCallback;

public class HomeTabController {
    /**
     * Null until setTabIndexListener is called. Every callback checks it first.
     */
    private TabIndexListener mTabIndexListener;
    private Activity mActivity;

    public HomeTabController(Activity mActivity) {
        this.mActivity = mActivity;
    }
    /**
     * The gameId is sent as the "game_id" query parameter.
     */
    public void getTabIndexData(String gameId) {
        OkGo.<String>get("http://test.mapp.example/v1/app/game").tag(this)
                .params("game_id", gameId)
                .execute(new StringDialogCallback(mActivity,false) {
                    @Override
                    protected void okgonSuccess(String msg) {
                        if (mTabIndexListener != null) {
                            mTabIndexListener.onTabokgonSuccess(msg);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mTabIndexListener != null) {
                            mTabIndexListener.onTabokgonError(msg);
                        }
                    }
                });
    }

    /**
     * The giftId is sent as the "gift_id" query parameter. This is the only request here that
     * passes true to StringDialogCallback.
     */
    public void getGiftCodeData(String giftId) {
        OkGo.<String>get("http://test.mapp.example/v1/gift/get-code").tag(this)
                .params("gift_id", giftId)
                .execute(new StringDialogCallback(mActivity,true) {
                    @Override
                    protected void okgonSuccess(String msg) {
                        if (mTabIndexListener != null) {
                            mTabIndexListener.onGiftCodeokgonSuccess(msg);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mTabIndexListener != null) {
                            mTabIndexListener.onTabokgonError(msg);
                        }
                    }
                });

    }

    /**
     * The URL comes entirely from the caller and is requested with no added parameters, so the
     * caller must build any query string into it.
     */
    public void getTabColumnData(String url) {
        OkGo.<String>get(url).tag(this)
                .execute(new StringDialogCallback(mActivity,false) {
                    @Override
                    protected void okgonSuccess(String msg) {
                        if (mTabIndexListener != null) {
                            mTabIndexListener.onTabColumnDataokgonSuccess(msg);
                        }

                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mTabIndexListener != null) {
                            mTabIndexListener.onTabokgonError(msg);
                        }
                    }
                });
    }

    /**
     * Both parameters are fixed: page is always "1" and except_tabs is always "1". Only the first
     * page is ever requested from this controller.
     */
    public void getTabColumnGameAllData() {
        OkGo.<String>get("http://test.mapp.example/v1/game/all").tag(this)
                .params("page","1")
                .params("except_tabs","1")
                .execute(new StringDialogCallback(mActivity,false) {
                    @Override
                    protected void okgonSuccess(String msg) {
                        if (mTabIndexListener != null) {
                            mTabIndexListener.onTabColumnGameAllDataokgonSuccess(msg);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mTabIndexListener != null) {
                            mTabIndexListener.onTabokgonError(msg);
                        }
                    }
                });
    }

    /**
     * Replaces any earlier listener. Only one listener receives results.
     */
    public void setTabIndexListener(TabIndexListener tabIndexListener) {
        mTabIndexListener = tabIndexListener;
    }

    public interface TabIndexListener {
        void onTabokgonSuccess(String msg);

        void onTabColumnDataokgonSuccess(String msg);
        void onTabColumnGameAllDataokgonSuccess(String msg);

        /**
         * Shared by all four requests. The caller cannot tell which request failed from this call
         * alone.
         */
        void onTabokgonError(String msg);

        void onGiftCodeokgonSuccess(String msg);
    }
}
