package com.zenterix.app.centre;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenterix.app.AppTestBase;
import com.zenterix.app.MainActivity;
import com.zenterix.app.R;
import com.zenterix.app.ui.webview.HomeWebViewListDetailsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the Me-tab tests: the Me tab, taps by id or text, started screens and server reads. */
public abstract class CentreTestBase extends AppTestBase {

    protected MainActivity main;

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
        return Robolectric.buildActivity(cls, started(cls)).setup();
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

    /** Taps the collected article's row and builds the article page it opens for a result. */
    protected HomeWebViewListDetailsActivity openArticle(Activity collection, String title) {
        tap(collection.findViewById(R.id.RecyclerView), title);
        Intent request = shadowOf(collection).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(HomeWebViewListDetailsActivity.class, request).setup().get();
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
}
