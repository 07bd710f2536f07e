package com.zenterix.app.find;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenterix.app.AppTestBase;
import com.zenterix.app.MainActivity;
import com.zenterix.app.R;
import com.zenterix.app.ui.center.activity.EditInformationActivity;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.community.activity.CommentDetailsActivity;
import com.zenterix.app.ui.community.activity.MyCenterActivity;
import com.zenterix.app.ui.community.modle.Data;
import com.zenterix.app.ui.find.FindFragment;
import com.zenterix.app.ui.webview.HomeWebViewListDetailsActivity;
import com.zenterix.app.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The find tab (FindFragment) as MainActivity shows it, against the stand-in server. */
public class FindJobsTest extends AppTestBase {

    private MainActivity main;
    private View tab;
    private RecyclerView list;

    /** Title, banner, mid strip, the first page; each url_type opens its screen. */
    @Test
    public void findTabShowsTheServerDataAndEachTapOpensItsScreen() {
        loginAs("alice", "alice123");
        openFind();
        RecyclerView mid = (RecyclerView) tab.findViewById(R.id.headerRecyclerView);
        ViewGroup banner = (ViewGroup) tab.findViewById(R.id.view_pager);
        assertEquals(3, mid.getAdapter().getItemCount());
        assertEquals("星辰传说新版本", row(1).getText().toString());

        banner.getChildAt(0).performClick(); // the first page shows the last banner: a post (type 3)
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent post = started(CommentDetailsActivity.class);
        assertEquals(1, ((Data) post.getSerializableExtra("info")).getBlogId());
        CommentDetailsActivity detail = Robolectric.buildActivity(CommentDetailsActivity.class, post).setup().get();
        assertTrue(shows(detail, "今天终于通关了星海远征"));

        banner.getChildAt(1).performClick(); // type 2: a web page
        assertEquals("http://test.mapp.example/wap/activity/summer", started(WebViewActivity.class).getStringExtra("url"));
        item(mid, 1).performClick(); // type 5: a user page
        assertEquals("1", started(MyCenterActivity.class).getStringExtra("user_id"));
        item(mid, 2).performClick(); // type 6: edit profile
        started(EditInformationActivity.class);
        item(list, 1).performClick(); // type 1: the article
        Intent article = started(HomeWebViewListDetailsActivity.class);
        assertEquals("1001", article.getStringExtra("user_id"));
        HomeWebViewListDetailsActivity page = Robolectric.buildActivity(HomeWebViewListDetailsActivity.class, article).setup().get();
        assertEquals("http://mapp.gamenews.example/wap/article/view/1001",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Load more appends the next page once, also when that page was loaded before or its first try failed. */
    @Test
    public void loadMoreAppendsEachPageOnceAfterARefresh() {
        openFind();
        settle(); // page 1 comes from the cache, then from the network
        pullUpOffline(list);
        pull(list, true);
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
        pull(list, false);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        settle();
        pull(list, true);
        waitUntil(() -> list.getAdapter().getItemCount() != 11);
        settle(); // the network answer follows the cached one
        assertEquals(14, list.getAdapter().getItemCount());
    }

    /** Articles (type 1) and edit profile (type 6) ask a logged-out user to log in first. */
    @Test
    public void loginOnlyTapsAskALoggedOutUserToLogIn() {
        openFind();
        item(list, 1).performClick();
        assertEquals(true, started(LoginActivity.class).getBooleanExtra("iscenter", false));
        item((RecyclerView) tab.findViewById(R.id.headerRecyclerView), 2).performClick();
        started(LoginActivity.class);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private void openFind() {
        main = launchMain();
        main.findViewById(R.id.tab_find).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof FindFragment ? f.getView() : tab;
        }
        list = (RecyclerView) tab.findViewById(R.id.RecyclerView);
        waitUntil(() -> texts(tab).contains("发现精彩") && texts(tab).contains("热门推荐") && list.getAdapter().getItemCount() == 11);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The title of the list row at the adapter position (0 is the header). */
    private TextView row(int adapterPosition) {
        return (TextView) item(list, adapterPosition).findViewById(R.id.title);
    }

    private static View item(RecyclerView view, int adapterPosition) {
        view.scrollToPosition(adapterPosition);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return view.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }
}
