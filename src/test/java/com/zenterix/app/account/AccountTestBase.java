package com.zenterix.app.account;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenterix.app.AppTestBase;
import com.zenterix.app.MainActivity;
import com.zenterix.app.R;
import com.zenterix.app.ui.center.CenterFragment;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** The Me tab as MainActivity shows it, started screens, and reads of the server's state. */
public abstract class AccountTestBase extends AppTestBase {

    protected MainActivity main;
    /** The Me tab's view. */
    protected View me;

    /** A tap, then the main looper runs what it posted (ButterKnife takes one tap per frame). */
    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Launches the app and opens the Me tab ("我的"). */
    protected void openMe() {
        main = launchMain();
        main.findViewById(R.id.tab_center).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            me = f instanceof CenterFragment ? f.getView() : me;
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** A request to the stand-in server as another client would send it (POST when params are given). */
    protected JSONObject api(String path, String token, String... params) throws Exception {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).header("token", token);
        if (params.length > 0) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i + 1 < params.length; i += 2) {
                form.add(params[i], params[i + 1]);
            }
            request.post(form.build());
        }
        return new JSONObject(new OkHttpClient().newCall(request.build()).execute().body().string());
    }

    /** The token the server gives for a right username and password ("" for a wrong one). */
    protected String tokenOf(String username, String password) throws Exception {
        JSONObject data = api("/v1/user/login", "", "username", username, "password", password).optJSONObject("data");
        return data == null ? "" : data.optString("token");
    }
}
