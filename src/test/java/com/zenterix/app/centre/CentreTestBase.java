package com.zenterix.app.centre;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenterix.app.AppTestBase;
import com.zenterix.app.MainActivity;
import com.zenterix.app.R;
import com.zenterix.app.ui.webview.HomeWebViewListDetailsActivity;


import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the Me-tab jobs: the Me tab, taps by id or text, started screens and server reads. */
public abstract class CentreTestBase extends AppTestBase {

    protected MainActivity main;
    private ShadowActivity.IntentForResult articleRequest;

    /** Logs in, launches the app and opens the Me tab ("我的") until the user's nickname shows. */
    protected MainActivity me(String user, String password, String nickname) {
        loginAs(user, password);
        main = launchMain();
        main.findViewById(R.id.tab_center).performClick();
        waitUntil(() -> shows(main, nickname));
        return main;
    }

    /** Taps the entry with this id on the activity and builds the screen it starts. */
    protected <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        idle();
        from.findViewById(id).performClick();
        return next(cls);
    }

    /** The screen the app started last, with its controller (to take it back to the front). */
    protected <T extends Activity> ActivityController<T> nextController(Class<T> cls) {
        Intent intent = startedIntent();
        assertNotNull("no activity was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The intent of the activity started last (null when none), taken off the queue. */
    protected static Intent startedIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Taps the item of a list or grid (AdapterView) that shows the text. */
    protected static void tapItem(View root, String text) {
        View item = find(root, text);
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) item.getParent();
        list.performItemClick(item, list.getPositionForView(item), 0);
    }

    /** The view with this id in the same list row as the shown text. */
    protected static View inRow(View root, String text, int id) {
        View v = find(root, text);
        while (v != null && v.findViewById(id) == null) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no row with " + text);
        }
        return v.findViewById(id);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** True while the dialog shown last shows the text. */
    protected static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
    }

    protected static void tapDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps the collected article's row and builds the article page it opens for a result. */
    protected HomeWebViewListDetailsActivity openArticle(Activity collection, String title) {
        tap(collection.findViewById(R.id.RecyclerView), title);
        articleRequest = shadowOf(collection).getNextStartedActivityForResult();
        return Robolectric.buildActivity(HomeWebViewListDetailsActivity.class, articleRequest.intent).setup().get();
    }

    /** Leaves the article page: its result goes back to the collection that opened it. */
    protected void returnFrom(Activity collection, Activity article) {
        shadowOf(collection).receiveResult(articleRequest.intent, shadowOf(article).getResultCode(),
                shadowOf(article).getResultIntent());
        idle();
    }

    /** The post as the server has it now (as the user the app holds the token of), or null when gone. */
    protected JSONObject post(int blogId) throws Exception {
        JSONObject r = api("/v1/blog/view?id=" + blogId);
        return r.optInt("code") == 200 ? r.getJSONArray("data").getJSONObject(0) : null;
    }

    protected static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getText().toString();
    }

    /** The value of a screen's field (for waits on what a screen has received). */
    protected static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** GET of the stand-in server's API as the user the app holds the token of. */
    protected JSONObject api(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
            c.setRequestProperty("token", prefs("token"));
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return new JSONObject(s.useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
