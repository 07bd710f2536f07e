package com.zenterix.app.community;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenterix.app.AppTestBase;
import com.zenterix.app.MainActivity;
import com.zenterix.app.R;
import com.zenterix.app.ui.community.CommunityFragment;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the community jobs: the community tab, rows, pulls, dialogs and server reads. */
public abstract class CommunityTestBase extends AppTestBase {

    protected MainActivity main;

    /** Launches the app, taps the community tab and waits for the first page of "推荐". */
    protected RecyclerView openCommunity() {
        main = launchMain();
        main.findViewById(R.id.tab_community).performClick();
        RecyclerView list = feed(0);
        waitUntil(() -> list.getAdapter().getItemCount() == 11 && shows(main, "#新手攻略#"));
        return list;
    }

    protected CommunityFragment community() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) {
                return (CommunityFragment) f;
            }
        }
        throw new AssertionError("no community tab");
    }

    /** The list of the community tab's page 0 ("推荐") or 1 ("关注"). */
    protected RecyclerView feed(int page) {
        waitUntil(() -> community().getChildFragmentManager().getFragments().size() > page
                && community().getChildFragmentManager().getFragments().get(page).getView() != null);
        View root = community().getChildFragmentManager().getFragments().get(page).getView();
        return (RecyclerView) root.findViewById(page == 0 ? R.id.IRecyclerView : R.id.recyclerView);
    }

    protected static View row(RecyclerView list, int adapterPosition) {
        list.scrollToPosition(adapterPosition);
        idle();
        return list.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view with this exact text (or its clickable parent). */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** Taps text in the dialog shown last. */
    protected static void tapDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.getWindow().getDecorView(), text);
    }

    protected static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
    }

    /** Pulls the refresh layout of the list down (refresh) or, at the list's end, up (load more). */
    protected static void pull(RecyclerView list, boolean up) {
        View layout = (View) list.getParent();
        list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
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

    /** GET of the stand-in server's API (as the logged-in user when the app holds a token). */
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

    /** The post as the server has it now, or null when it is gone. */
    protected JSONObject post(int blogId) {
        JSONObject r = api("/v1/blog/view?id=" + blogId);
        return r.optInt("code") == 200 ? r.optJSONArray("data").optJSONObject(0) : null;
    }

    /** The first view of the class under root. */
    protected static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Closes the screen started for a result and hands its result to the caller, as back does. */
    protected static void back(Activity caller, Activity started) {
        started.finish();
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
                shadowOf(started).getResultIntent());
        idle();
    }

    /** Taps the link (web link or #topic#) that covers exactly this text. */
    protected static void tapLink(TextView view, String link) {
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (link.equals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) {
                span.onClick(view);
                idle();
                return;
            }
        }
        throw new AssertionError("no link " + link + " in " + text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** data.info of the user's page as the server has it now. */
    protected JSONObject guestInfo(int userId) {
        return api("/v1/user/guest-info?user_id=" + userId).optJSONObject("data").optJSONObject("info");
    }
}
