package com.zenterix.app;

import android.app.Application;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.zenterix.app.utils.SharedPreferencesUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The application: the app's Context for the static helpers, and the start of OkGo (which sends
 * the stored login token with every request), Umeng and Bugly.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                // The token stored at login tells the server who the user is.
                String token = (String) SharedPreferencesUtils.getInstance().get(instance, "token", "");
                Request.Builder builder = chain.request().newBuilder();
                if (!TextUtils.isEmpty(token)) {
                    builder.header("token", token);
                }
                return chain.proceed(builder.build());
            }
        }).build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APP_KEY", BuildConfig.FLAVOR));
        Bugly.init(this, "YOUR_BUGLY_APP_ID", BuildConfig.DEBUG);
    }
}
