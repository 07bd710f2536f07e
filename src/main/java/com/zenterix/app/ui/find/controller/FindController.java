/*
 * Issues the discovery screen's three GET requests with OkGo and passes each string body to one
 * registered FindHeaderControllerListener: header data, a page of items, and one blog entry by id.
 * Every request runs through a StringDialogCallback bound to the constructor's activity. Every
 * failure goes to findokgonError. Requests made before setHeaderControllerListener still run, but
 * their results are dropped, because each callback checks the listener for null.
 */
package com.zenterix.app.ui.find.controller;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.zenterix.app.http.StringDialogCallback;

import java.util.HashMap;
import java.util.Map;

public class FindController {

    /**
     * Handed to each StringDialogCallback; the controller does nothing else with it.
     */
    private Activity mActivity;
    private FindHeaderControllerListener mHeaderControllerListener;

    public FindController(Activity activity) {
        this.mActivity = activity;
    }


    /**
     * Requests are tagged with this controller, so they can be cancelled together through OkGo by
     * that tag. With FIRST_CACHE_THEN_REQUEST, a cached body, if present, arrives through
     * onCacheSuccess before the network response, so findheaddataokgonSuccess can be called once
     * for the cache and again for the fresh data.
     */
    public void getHeaderData() {
        OkGo.<String>get("http://test.api.example/v1/app/discovery")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringDialogCallback(mActivity, false) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mHeaderControllerListener != null) {
                            mHeaderControllerListener.findheaddataokgonSuccess(response);
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        // Runs the parent's cache handling before forwarding the cached body.
                        super.onCacheSuccess(response);
                        if (mHeaderControllerListener != null) {
                            mHeaderControllerListener.findheaddataokgonSuccess(response.body());
                        }
                    }


                    @Override
                    protected void okgonError(String response, int code) {
                        if (mHeaderControllerListener != null) {
                            mHeaderControllerListener.findokgonError(response, code);
                        }
                    }
                });

    }


    /**
     * page is sent as a string query parameter. Only page 1 may be answered from the cache; every
     * other page goes straight to the network, so a listener appending pages can see page 1 twice,
     * once cached and once fresh.
     */
    public void getfindItemData(int page) {
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("page", page + "");

        OkGo.<String>get("http://test.api.example/v1/app/discovery-page")
                .tag(this)
                .cacheMode(page == 1 ? CacheMode.FIRST_CACHE_THEN_REQUEST : CacheMode.NO_CACHE)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, true) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mHeaderControllerListener != null) {
                            mHeaderControllerListener.finditemdataokgonSuccess(response);
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        // Same cache-then-network pattern as the header, for the first page only:
                        // a later page from the cache would be appended twice.
                        super.onCacheSuccess(response);
                        if (mHeaderControllerListener != null) {
                            mHeaderControllerListener.finditemdataokgonSuccess(response.body());
                        }
                    }


                    @Override
                    protected void okgonError(String response, int code) {
                        if (mHeaderControllerListener != null) {
                            mHeaderControllerListener.findokgonError(response, code);
                        }
                    }
                });
    }

    /**
     * Fetches one blog entry by the given id, sent as the id parameter. No cache mode is set here,
     * and the result goes to findRvItemDetailsokgonSuccess.
     */
    public void getBlogOley(String user_id) {

        Map<String, String> prams = new HashMap<String, String>();
        prams.put("id", user_id);

        OkGo.<String>get("http://test.api.example/v1/blog/view")
                .tag(this)
                .params(prams)
                .execute(new StringDialogCallback(mActivity, false) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (mHeaderControllerListener != null) {
                            mHeaderControllerListener.findRvItemDetailsokgonSuccess(response);
                        }
                    }


                    @Override
                    protected void okgonError(String response, int code) {
                        if (mHeaderControllerListener != null) {
                            mHeaderControllerListener.findokgonError(response, code);
                        }
                    }
                });
    }

    /**
     * Only one listener is held: a second call replaces the first, and passing null silences all
     * later results.
     */
    public void setHeaderControllerListener(FindHeaderControllerListener listener) {
        this.mHeaderControllerListener = listener;
    }

    public interface FindHeaderControllerListener {

        void findheaddataokgonSuccess(String statu);

        void finditemdataokgonSuccess(String statu);

        void findRvItemDetailsokgonSuccess(String statu);

        void findokgonError(String statu, int code);
    }

}
