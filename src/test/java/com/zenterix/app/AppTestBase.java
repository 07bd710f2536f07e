package com.zenterix.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.utils.SharedPreferencesUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its users do: a fresh stand-in server per test, the launcher intent, taps and
 * typing, and a bounded wait that idles the main looper until the server's answer shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer server;

    /**
     * Screens of an earlier test would still get this test's events, a tap whose re-enabling
     * never ran (its view was gone) would keep ButterKnife's taps off, and OkGo's cache would
     * answer with an earlier test's data.
     */
    @Before
    public void freshEventBusAndTaps() throws Exception {
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
        f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
        // A new install has an empty request cache, as it has empty preferences.
        f = com.lzy.okgo.request.base.Request.class.getDeclaredField("CACHE");
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
    }

    @Before
    public void startServer() {
        server = ApiServer.start();
        System.setProperty("stub.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected MainActivity launchMain() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zenterix.app", MainActivity.class.getName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The intent of the screen the app started last, taken off the queue; it must be of this class. */
    protected static Intent started(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the activity that the app started last (it must be of the given class). */
    protected <T extends Activity> T next(Class<T> cls) {
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    /** Closes the screen started for a result and hands its result to the caller, as back does. */
    protected static void back(Activity caller, Activity started) {
        started.finish();
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
                shadowOf(started).getResultIntent());
        idle();
    }

    /** Logs in through the app's own login screen, as a user would, and waits for the new token and what the login sets off. */
    protected void loginAs(String username, String password) {
        String before = prefs("token");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("iscenter", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.userloginname, username);
        type(login, R.id.userloginpassword, password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> !"".equals(prefs("token")) && !before.equals(prefs("token")));
        settle();
    }

    protected static String prefs(String key) {
        return (String) SharedPreferencesUtils.getInstance().get(RuntimeEnvironment.getApplication(), key, "");
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until no request is under way and the main looper has run what they posted. */
    protected void settle() {
        waitUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** Runs the action while no server answers (the app's requests fail to connect), and waits for the failures. */
    protected void whileServerDown(Runnable action) {
        System.setProperty("stub.server", "http://127.0.0.1:1");
        action.run();
        settle();
        System.setProperty("stub.server", server.baseUrl());
    }

    /** Pulls up past the list's end with the device offline and no server answering; the network is back afterwards. */
    protected void pullUpOffline(View list) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        whileServerDown(() -> pull(list, true));
        waitUntil(() -> "无网络连接，请检查网络设置...".equals(toast()));
        shadowOf(cm).setActiveNetworkInfo(network);
    }

    /** Runs what the main looper has due now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    protected void waitUntil(Callable<Boolean> condition) {
        for (int i = 0; i < 400; i++) {
            idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(25);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    /** Texts of the shown TextViews under the view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The shown TextView under the view whose trimmed text is the given one, or null. */
    protected static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views of the class under the view, in layout order. */
    protected static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the shown view with this exact text (or the parent that takes the tap). */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text + " in " + texts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** True while the dialog shown last shows the text. */
    protected static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
    }

    /** Taps text in the dialog shown last. */
    protected static void tapDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * A finger drag over the refresh layout that holds the list (or scroll view): up past the
     * list's end (load more) or down at its top (refresh).
     */
    protected static void pull(View list, boolean up) {
        View layout = (View) list.getParent();
        list.scrollBy(0, up ? 100000 : -100000);
        idle();
        long t = SystemClock.uptimeMillis();
        float y = up ? layout.getHeight() - 10 : 10;
        float step = up ? -40 : 40;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y + 10 * step, 0));
    }

    /** GET of the stand-in server's API (as the logged-in user when the app holds a token): the answer as sent. */
    protected String apiText(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
            c.setRequestProperty("token", prefs("token"));
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
                return s.useDelimiter("\\A").hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The same GET, its answer as JSON. */
    protected JSONObject api(String pathAndQuery) {
        try {
            return new JSONObject(apiText(pathAndQuery));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The post as the server has it now, or null when it is gone. */
    protected JSONObject post(int blogId) {
        JSONObject r = api("/v1/blog/view?id=" + blogId);
        return r.optInt("code") == 200 ? r.optJSONArray("data").optJSONObject(0) : null;
    }

    protected static boolean shows(Activity activity, String text) {
        for (String t : texts(activity.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
