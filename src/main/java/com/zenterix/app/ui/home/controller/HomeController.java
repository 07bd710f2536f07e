/*
 * Sends the home screen's network requests through OkGo and returns each raw response string to
 * one HomeControllerListener. Every request is tagged with this controller, so OkGo can cancel
 * them together by that tag. Banner, list, task and check-in requests use StringDialogCallback,
 * which splits the outcome into okgonSuccess and okgonError, and all of their failures go to the
 * shared homedataokgonError. checkSigin instead uses a plain StringCallback: it parses the body
 * itself and reports only a code of 200. Until setControllerListener is called, every result is
 * dropped.
 */
package com.zenterix.app.ui.home.controller;

import android.app.Activity;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeController {
    /**
     * May be null. Every callback checks it before forwarding a result.
     */
    private HomeControllerListener mControllerListener;
    /**
     * Passed to each StringDialogCallback. checkSigin does not use it.
     */
    private Activity mActivity;

    public HomeController(Activity mActivity) {
        this.mActivity = mActivity;
    }


    public void getHomeBanner() {

        GetRequest<String> getRequest = OkGo.<String>get("http://test.mapp.example/v1/app/banner").tag(this);
        // With FIRST_CACHE_THEN_REQUEST, OkGo first delivers any cached body through
        // onCacheSuccess and then the network result. One call can therefore trigger
        // homeBannerokgonSuccess twice: first with the cached body, then with the fresh one.
        getRequest.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        getRequest.execute(new StringDialogCallback(mActivity, false) {
            @Override
            protected void okgonSuccess(String msg) {
                if (mControllerListener != null) {
                    mControllerListener.homeBannerokgonSuccess(msg);
                }
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                // The base handling runs first, and then the raw cached body is passed on as if it
                // were a normal success.
                super.onCacheSuccess(response);
                if (mControllerListener != null) {
                    mControllerListener.homeBannerokgonSuccess(response.body());
                }
            }

            @Override
            protected void okgonError(String msg, int code) {
                if (mControllerListener != null) {
                    mControllerListener.homedataokgonError(msg, code);
                }
            }
        });
    }

    /**
     * The page number goes out as the "page" query parameter. No cache mode is set, so every call
     * goes to the network.
     */
    public void getHomeListData(int page) {

        OkGo.<String>get("http://test.mapp.example/v1/app/discovery-page").tag(this)
                .params("page", page)
                .execute(new StringDialogCallback(mActivity, true) {
                    @Override
                    protected void okgonSuccess(String msg) {
                        if (mControllerListener != null) {
                            mControllerListener.homeListokgonSuccess(msg);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mControllerListener != null) {
                            mControllerListener.homedataokgonError(msg, code);
                        }
                    }
                });

    }

    public void getRedpacketsTasekData() {

        OkGo.<String>get("http://test.mapp.example/v1/task/user-list").tag(this)
                .execute(new StringDialogCallback(mActivity, false) {
                    @Override
                    protected void okgonSuccess(String msg) {
                        if (mControllerListener != null) {
                            mControllerListener.homeredpacketstaskokgonSuccess(msg);
                        }
                    }

                    @Override
                    protected void okgonError(String msg, int code) {
                        if (mControllerListener != null) {
                            mControllerListener.homedataokgonError(msg, code);
                        }
                    }
                });
    }

    /**
     * Reports the check-in status. Only a response that parses and carries code 200 reaches the
     * listener, and no other outcome produces any callback.
     */
    public void checkSigin() {
        GetRequest<String> getRequest = OkGo.<String>get("http://test.mapp.example/v1/task/check-in-status").tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty or null body is skipped without any callback.
                if (!TextUtils.isEmpty(response.body())) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.has("code")) {
                            // optInt returns 0 when the value is missing or not a number. So
                            // {"code":401} and {"code":"x"} both fall through with no callback,
                            // and only an exact 200 continues.
                            if (jsonObject.optInt("code") == 200) {
                                // The same body is parsed a second time, this time into
                                // BaseModleRes through JsonUtils, after the first parse was used
                                // only to read the code.
                                BaseModleRes checksignRes = JsonUtils.fromJson(response.body(), BaseModleRes.class);
                                if (mControllerListener != null) {
                                    mControllerListener.checkSignonSuccess(checksignRes);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only printed, and the listener hears nothing.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network errors go to the base callback only. The listener is never told that the
                // status check failed.
                super.onError(response);
            }
        });
    }

    public void getSiginData() {

        // Posts the check-in with no parameters. The raw reply goes to checkSiginokgonSuccess.
        PostRequest<String> postRequest = OkGo.<String>post("http://test.mapp.example/v1/task/check-in").tag(this);
        postRequest.execute(new StringDialogCallback(mActivity, false) {
            @Override
            protected void okgonSuccess(String msg) {
                if (mControllerListener != null) {
                    mControllerListener.checkSiginokgonSuccess(msg);
                }
            }

            @Override
            protected void okgonError(String msg, int code) {
                if (mControllerListener != null) {
                    mControllerListener.homedataokgonError(msg, code);
                }

            }
        });
    }

    /**
     * Replaces any earlier listener, so only one receiver gets results at a time.
     */
    public void setControllerListener(HomeControllerListener controllerListener) {
        mControllerListener = controllerListener;
    }

    /**
     * Every success method receives the unparsed response body except checkSignonSuccess, which
     * receives the parsed BaseModleRes. Failures of every request except checkSigin share
     * homedataokgonError.
     */
    public interface HomeControllerListener {
        void homeBannerokgonSuccess(String msg);

        void homeListokgonSuccess(String msg);

        void homedataokgonError(String msg, int code);

        void homeredpacketstaskokgonSuccess(String msg);

        void checkSiginokgonSuccess(String msg);

        void checkSignonSuccess(BaseModleRes checkSignRes);
    }
}
