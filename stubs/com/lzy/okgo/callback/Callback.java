// Stand-in for OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Called in this order: onStart (on the thread that called execute), then onCacheSuccess,
 * onSuccess or onError, then onFinish (these on the main thread). convertResponse turns the
 * HTTP response into the body type and runs on OkHttp's thread.
 */
public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    T convertResponse(okhttp3.Response response) throws Exception;
}
