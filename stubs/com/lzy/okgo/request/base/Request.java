// Stand-in for OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * Request builder. execute sends it on OkHttp's dispatcher with the client of
 * OkGo.getInstance().getOkHttpClient(), and posts the results to the main thread.
 * When the system property "stub.server" (e.g. "http://127.0.0.1:41234") is set at execute
 * time, the URL's scheme, host and port are replaced by its own; path and query are kept.
 * Every successful body is kept in memory under the URL plus sorted params, for the cache modes.
 */
public abstract class Request<T, R extends Request> {
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<String, Object>();

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<String, String>();
    private Object tag;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** Adds every entry; a later value replaces an earlier one; null keys or values are not sent. */
    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                params(e.getKey(), e.getValue());
            }
        }
        return self();
    }

    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return self();
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    /** The OkHttp request for the (possibly redirected) URL. */
    protected abstract okhttp3.Request buildRequest(HttpUrl target);

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String key = cacheKey();
        final CacheMode mode = cacheMode;
        callback.onStart(this);
        if (mode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            postCache(main, callback, key);
        }
        okhttp3.Request request;
        try {
            request = buildRequest(target()).newBuilder().tag(tag).build();
        } catch (RuntimeException e) {
            fail(main, callback, key, mode, new Response<T>(null, -1, e.toString()));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(main, callback, key, mode, new Response<T>(null, -1, e.toString()));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                T body;
                try {
                    body = callback.convertResponse(raw);
                } catch (Exception e) {
                    raw.close();
                    fail(main, callback, key, mode, new Response<T>(null, raw.code(), e.toString()));
                    return;
                }
                raw.close();
                final Response<T> response = new Response<T>(body, raw.code(), raw.message());
                if (!raw.isSuccessful()) {
                    fail(main, callback, key, mode, response);
                    return;
                }
                if (body != null) {
                    CACHE.put(key, body);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(response);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private HttpUrl target() {
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty("stub.server");
        if (server != null && server.length() > 0) {
            HttpUrl s = HttpUrl.get(server);
            target = target.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
        }
        return target;
    }

    private String cacheKey() {
        StringBuilder key = new StringBuilder(url);
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            key.append(key.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=').append(e.getValue());
        }
        return key.toString();
    }

    /** Posts the cached body, if any, to onCacheSuccess; true when there was one. */
    @SuppressWarnings("unchecked")
    private boolean postCache(Handler main, final Callback<T> callback, String key) {
        final Object cached = CACHE.get(key);
        if (cached == null) {
            return false;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onCacheSuccess(new Response<T>((T) cached, -1, null));
            }
        });
        return true;
    }

    private void fail(Handler main, final Callback<T> callback, String key, CacheMode mode,
                      final Response<T> response) {
        if (mode != CacheMode.REQUEST_FAILED_READ_CACHE || !postCache(main, callback, key)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(response);
                }
            });
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        });
    }
}
