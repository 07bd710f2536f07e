/*
 * Runs the home screen's flows from MainActivity: the channel strip and its editor, the
 * recommended page, channel pages with gift codes and announcements, articles, search, and the
 * taps that need a login. Most tests launch MainActivity, wait for the strip's titles, pick a
 * channel by its title and read that page's view through page(), which also checks the fragment
 * type. The static helpers has, loadedUrl, followLink and call are shared with EarnAndWebJobsTest;
 * call runs a bridge method on its own thread with a prepared Looper and rethrows what it throws
 * as an AssertionError. claimAs changes server state through OkHttp as another client would, and
 * changedRows records which adapter positions get redrawn.
 */
package com.zenterix.app.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zenterix.app.AppTestBase;
import com.zenterix.app.MainActivity;
import com.zenterix.app.R;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.home.AllGameFragment;
import com.zenterix.app.ui.home.HomeOneFragment;
import com.zenterix.app.ui.home.IsPlayGameFragment;
import com.zenterix.app.ui.home.TabsFragment;
import com.zenterix.app.ui.home.activity.ChannelActivity;
import com.zenterix.app.ui.home.activity.MoreAnnouncementActivity;
import com.zenterix.app.ui.home.activity.MoreGameActivity;
import com.zenterix.app.ui.home.activity.SeachDetailsActivity;
import com.zenterix.app.ui.home.activity.SearchActivity;
import com.zenterix.app.ui.home.adapter.NewsFragmentPagerAdapter;
import com.zenterix.app.ui.webview.HomeWebViewListDetailsActivity;
import com.zenterix.app.ui.webview.PayWebViewActivity;
import com.zenterix.app.ui.webview.WebViewActivity;
import com.zenterix.app.view.CodeDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home jobs, run from the launcher against the stand-in server (a tall screen shows whole lists). */
@Config(qualifiers = "w360dp-h2400dp")
public class HomeJobsTest extends AppTestBase {

    /** "推荐" and the default channels; a channel's title opens that game's page. */
    @Test
    public void stripShowsTheChannelsAndAChannelPageOpens() {
        MainActivity main = launchMain();
        // The strip is "推荐" followed by the three default channels, in that order.
        waitUntil(() -> titles(main).equals(Arrays.asList("推荐", "星辰传说", "剑影江湖", "萌宠大作战")));
        // "剑影江湖" is the third title, so its page is index 2 of the pager.
        tap(main.findViewById(R.id.MagicIndicator), "剑影江湖");
        waitUntil(() -> has(page(main, 2), "剑影江湖开服公告", "江湖豪侠礼包", "限量礼包"));
    }

    /** The channel editor lists, adds a game from all games of a class, removes one; the strip reloads. */
    @Test
    public void channelEditorAddsAndRemovesAndTheStripReloads() {
        loginAs("alice", "alice123");
        MainActivity main = launchMain();
        waitUntil(() -> titles(main).size() == 4);
        main.findViewById(R.id.button_more_columns).performClick();
        // More columns is started for a result; the test builds ChannelActivity from that intent
        // itself so back() can later deliver its result to main.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, forResult.intent).setup().get();
        View list = channels.findViewById(R.id.recyclerView);
        // names() reads only attached children, so the whole channel list must be laid out; the
        // tall screen qualifier gives it room.
        waitUntil(() -> names(list).equals(Arrays.asList("星辰传说", "剑影江湖", "萌宠大作战")));

        // ll_center opens a popup whose "添加游戏" entry opens MoreGameActivity.
        channels.findViewById(R.id.ll_center).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitUntil(() -> find(popup.getContentView(), "添加游戏") != null);
        tap(popup.getContentView(), "添加游戏");
        MoreGameActivity more = next(MoreGameActivity.class);
        waitUntil(() -> shows(more, "星辰传说") && shows(more, "剑影江湖"));   // played games first
        RecyclerView played = games(more, IsPlayGameFragment.class);
        // The played tab has one page, so a pull-up ends at once and the list must drop back to
        // translation 0.
        pull(played, true);   // one page only: the load-more ends at once and the list drops back
        assertEquals(0f, played.getTranslationY(), 0f);
        tap(more.findViewById(R.id.viewPagerindicator), "全部游戏");
        RecyclerView all = games(more, AllGameFragment.class);
        // All games shows 10 rows; a load-more appends the next 2, giving 12.
        waitUntil(() -> all.getAdapter().getItemCount() == 10);
        pullUpOffline(all);
        pull(all, true);
        waitUntil(() -> all.getAdapter().getItemCount() == 12);
        View classes = more.findViewById(R.id.OptionsRecyclerView);   // game rows show a class too
        // The class options load after the games; filtering by "休闲" shows "糖果跳跳" and hides "龙魂觉醒".
        waitUntil(() -> has(classes, "休闲"));
        tap(classes, "休闲");
        waitUntil(() -> shows(more, "糖果跳跳") && !shows(more, "龙魂觉醒"));
        // Tapping a game adds it as a channel and finishes MoreGameActivity; the channel list then
        // lists it.
        tap(more.findViewById(R.id.viewpager), "消消乐园");
        assertTrue(more.isFinishing());
        waitUntil(() -> names(list).contains("消消乐园"));

        // Deleting a channel removes its row and sets result code 100 on ChannelActivity.
        tap(row(list, "剑影江湖"), "删除");
        waitUntil(() -> names(list).equals(Arrays.asList("星辰传说", "萌宠大作战", "消消乐园")));
        assertEquals(100, shadowOf(channels).getResultCode());
        // Delivering that result back to main makes the strip reload with the new channels in list
        // order.
        back(main, channels);
        waitUntil(() -> titles(main).equals(Arrays.asList("推荐", "星辰传说", "萌宠大作战", "消消乐园")));
    }

    /** Banner, tiles, the list with refresh and load-more; taps route by url_type. */
    @Test
    public void recommendedPageShowsServerDataPagesAndRoutesTaps() {
        loginAs("alice", "alice123");
        MainActivity main = launchMain();
        View one = page(main, 0);
        RecyclerView list = one.findViewById(R.id.RecyclerView);
        // The recommended list starts at 11 items; "热门推荐" showing means the header has loaded too.
        waitUntil(() -> list.getAdapter().getItemCount() == 11 && shows(main, "热门推荐"));
        assertEquals(Arrays.asList("礼包", "活动", "充值", "商城"), Arrays.asList(text(one, R.id.textview1),
                text(one, R.id.textview2), text(one, R.id.textview3), text(one, R.id.textview4)));

        pullUpOffline(list);
        // A load-more goes from 11 to 14; the next one shows the end-of-data toast and leaves 14.
        pull(list, true);
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
        pull(list, true);
        waitUntil(() -> "无更多加载数据".equals(toast()));
        assertEquals(14, list.getAdapter().getItemCount());
        // A pull-down refresh replaces the items, so the count returns to 11 instead of growing.
        pull(list, false);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);

        // Each tap routes by the item's kind: a list item opens a web page, the banner an article
        // with user_id 1002, the gift tile a web page flagged isGift, the pay tile the pay page.
        tap(list, "暑期狂欢活动");
        assertEquals("http://test.mapp.example/wap/activity/summer", next(WebViewActivity.class).getIntent().getStringExtra("url"));
        bannerPage(one).performClick();
        assertEquals("1002", next(HomeWebViewListDetailsActivity.class).getIntent().getStringExtra("user_id"));
        one.findViewById(R.id.ll_libao).performClick();
        assertTrue(next(WebViewActivity.class).getIntent().getBooleanExtra("isGift", false));
        one.findViewById(R.id.ll_qidai).performClick();
        assertEquals("http://test.mapp.example/wap/pay/index", next(PayWebViewActivity.class).getIntent().getStringExtra("payUrl"));
    }

    /** Game card and links; a claimed code shows in CodeDialog and is copied; a second claim is refused. */
    @Test
    public void channelPageClaimsAGiftCodeOnce() {
        loginAs("alice", "alice123");
        MainActivity main = launchMain();
        waitUntil(() -> titles(main).size() == 4);
        tap(main.findViewById(R.id.MagicIndicator), "星辰传说");
        View game = page(main, 1);
        // "星辰传说" is page 1; its announcements and gift packs come from the server.
        waitUntil(() -> has(game, "停服维护公告", "新手礼包", "周末狂欢礼包"));
        game.findViewById(R.id.tv_forum).performClick();
        assertEquals("http://test.mapp.example/wap/bbs/1", next(WebViewActivity.class).getIntent().getStringExtra("url"));

        // The claim button is looked up in the row holding "新手礼包", found by its text.
        View claim = row(game.findViewById(R.id.recyclerView), "新手礼包").findViewById(R.id.btn_receive);
        claim.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CodeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The code is read from the dialog's content view, then tv_code copies it to the clipboard
        // and shows the copy toast.
        assertEquals("XC-NEW-0001", text(dialog.findViewById(android.R.id.content), R.id.tv_codeNumber));
        dialog.findViewById(R.id.tv_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XC-NEW-0001", clipboard.getText().toString());
        assertEquals("兑奖码复制成功", toast());
        // The row then reads "已领取" and the server lists the code among alice's gifts.
        waitUntil(() -> has(row(game.findViewById(R.id.recyclerView), "新手礼包"), "已领取"));
        assertTrue(apiText("/v1/user/my-gift").contains("XC-NEW-0001"));

        // The same button again: the server refuses, the refusal toast shows and no second code is
        // handed out.
        claim.performClick();
        waitUntil(() -> "您已领取过该礼包".equals(toast()));
        assertFalse(apiText("/v1/user/my-gift").contains("XC-NEW-0002"));
    }

    /** A pack that runs out while its page shows reads 已领取 after a pull-down, and a tap on it sends nothing. */
    @Test
    public void aPackThatRanOutTakesNoTap() throws Exception {
        loginAs("alice", "alice123");
        MainActivity main = launchMain();
        waitUntil(() -> titles(main).size() == 4);
        tap(main.findViewById(R.id.MagicIndicator), "星辰传说");
        View game = page(main, 1);
        waitUntil(() -> has(game, "周末狂欢礼包", "领取"));
        // Two other users claim pack 502 behind this page, so the page still shows "领取" until it
        // is refreshed.
        claimAs("bob", "bob12345", 502);
        claimAs("dave", "dave1234", 502);
        RecyclerView gifts = game.findViewById(R.id.recyclerView);
        // After the pull-down refresh the row must read "已领取".
        pull(gifts, false);
        waitUntil(() -> has(row(gifts, "周末狂欢礼包"), "已领取"));
        // Earlier toasts are cleared so the null check below sees only what this tap produced.
        ShadowToast.reset();
        row(gifts, "周末狂欢礼包").findViewById(R.id.btn_receive).performClick();
        settle();
        assertNull(toast());
    }

    /** The announcements list pages to its end; a row opens its article. */
    @Test
    public void announcementsListPagesAndOpensAnArticle() throws Exception {
        MoreAnnouncementActivity more = openAnnouncements();
        RecyclerView list = more.findViewById(R.id.mRecyclerView);
        pullUpOffline(list);
        pull(list, true);
        // The announcement list grows from 10 to 12 with one load-more; the next pull shows the
        // end-of-data toast.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        pull(list, true);
        waitUntil(() -> "无更多加载数据".equals(toast()));
        tap(list, "服务器合并公告");
        HomeWebViewListDetailsActivity article = next(HomeWebViewListDetailsActivity.class);
        // The article for id 1012 is loaded from the news host, with mixed content refused.
        assertEquals("http://mapp.gamenews.example/wap/article/view/1012", loadedUrl(article));
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((android.webkit.WebView) article.findViewById(R.id.webView)).getSettings().getMixedContentMode());
        call(article, "sharesocial", "{\"title\":\"公告\",\"describe\":\"d\",\"image\":\"i\",\"url\":\"http://u\"}");
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A link on the news host stays in the WebView (false); another host goes to an external
        // activity (true).
        assertFalse(followLink(article, "http://mapp.gamenews.example/wap/article/view/1011"));
        assertTrue(followLink(article, "https://other.example/page"));
        assertEquals("https://other.example/page", shadowOf(article).getNextStartedActivity().getDataString());
    }

    /**
     * The article loads its page; collect and uncollect change the server and the row that
     * opened it (only that row is redrawn); share goes through the dialog and the callback.
     */
    @Test
    public void articleCollectsUncollectsAndShares() {
        loginAs("alice", "alice123");
        MoreAnnouncementActivity more = openAnnouncements();
        RecyclerView list = more.findViewById(R.id.mRecyclerView);
        // The observer is registered before the article opens, so every ranged change from its
        // result is recorded.
        List<Integer> redrawn = changedRows(list);
        tap(list, "新版本「星海远征」上线");
        // The article is started for a result and built from that intent, so back() can return its
        // result to the announcements list.
        ShadowActivity.IntentForResult forResult = shadowOf(more).getNextStartedActivityForResult();
        HomeWebViewListDetailsActivity article = Robolectric.buildActivity(HomeWebViewListDetailsActivity.class, forResult.intent).setup().get();
        assertEquals("http://mapp.gamenews.example/wap/article/view/1002", loadedUrl(article));

        article.findViewById(R.id.iv_collection).performClick();
        waitUntil(() -> "收藏成功".equals(toast()));
        // The server now reports the article collected.
        assertTrue(apiText("/v1/collect/status?target_id=1002&type=1").contains("\"collected\":true"));
        back(more, article);
        // Exactly one ranged change, at position 1, the row that opened the article; a whole-list
        // notifyDataSetChanged would not be recorded here.
        assertEquals(Arrays.asList(1), redrawn);
        tap(list, "新版本「星海远征」上线");
        HomeWebViewListDetailsActivity again = next(HomeWebViewListDetailsActivity.class);
        // Opened again, the article shows the collected icon, so the state is read from the server
        // or the row.
        assertEquals(R.mipmap.icon_shoucang_p, shadowOf(((ImageView) again.findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId());

        again.findViewById(R.id.iv_collection).performClick();
        waitUntil(() -> "已取消收藏".equals(toast()));
        assertTrue(apiText("/v1/collect/status?target_id=1002&type=1").contains("\"collected\":false"));
        // Uncollecting puts collected=false into the result intent for the row that opened it.
        assertFalse(shadowOf(again).getResultIntent().getBooleanExtra("collected", true));

        again.findViewById(R.id.iv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.iv_wx).performClick();
        waitUntil(() -> "微信分享成功".equals(toast()));
        // The probe query reads the server's share count for article 1002 after the WeChat share
        // callback.
        waitUntil(() -> apiText("/v1/user/callback?target_id=1002&type=2&os=android&method=probe").contains("\"share_count\":2"));
    }

    /** Back from an article opened on a channel page, the announcement row that opened it is the one redrawn. */
    @Test
    public void articleResultRedrawsTheAnnouncementThatOpenedIt() {
        loginAs("alice", "alice123");
        MainActivity main = launchMain();
        waitUntil(() -> titles(main).size() == 4);
        tap(main.findViewById(R.id.MagicIndicator), "星辰传说");
        View game = page(main, 1);
        waitUntil(() -> has(game, "新版本「星海远征」上线"));
        RecyclerView announcements = game.findViewById(R.id.announcementRecyclerview);
        List<Integer> redrawn = changedRows(announcements);
        // Same check from a channel page: the article is started for a result from main, and only
        // announcement row 1 must be redrawn.
        tap(announcements, "新版本「星海远征」上线");
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        HomeWebViewListDetailsActivity article = Robolectric.buildActivity(HomeWebViewListDetailsActivity.class, forResult.intent).setup().get();
        article.findViewById(R.id.iv_collection).performClick();
        waitUntil(() -> "收藏成功".equals(toast()));
        back(main, article);
        assertEquals(Arrays.asList(1), redrawn);
    }

    /** The search icon on the strip; a label fills the box; a search is kept and opens the results. */
    @Test
    public void searchKeepsHistoryAndOpensResults() {
        MainActivity main = launchMain();
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = next(SearchActivity.class);
        // Tapping a history label fills the search box with it.
        tap(search.findViewById(R.id.mRecyclerView), "aaaaa");
        assertEquals("aaaaa", text(search, R.id.et_search));
        // The blanks around the typed text are dropped: the results screen gets "星辰传说" in extra
        // seachStr.
        type(search, R.id.et_search, " 星辰传说 ");
        search.findViewById(R.id.btn_seach).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(SeachDetailsActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals("星辰传说", forResult.intent.getStringExtra("seachStr"));
        // A cancelled result returns to the search screen, whose history list then holds only that
        // search.
        shadowOf(search).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> texts(search.findViewById(R.id.DbRecyclerView)).equals(Arrays.asList("星辰传说")));
    }

    /** Logged out, the login-only taps (more columns, a tile, a gift claim) open the login screen instead. */
    @Test
    public void loginOnlyTapsOpenTheLoginScreenWhenLoggedOut() {
        MainActivity main = launchMain();
        waitUntil(() -> titles(main).size() == 4 && shows(main, "商城"));
        // Logged out, more columns, a tile and a gift claim each open LoginActivity.
        main.findViewById(R.id.button_more_columns).performClick();
        next(LoginActivity.class);
        page(main, 0).findViewById(R.id.ll_huodong).performClick();
        next(LoginActivity.class);
        tap(main.findViewById(R.id.MagicIndicator), "星辰传说");
        View game = page(main, 1);
        waitUntil(() -> has(game, "新手礼包"));
        row(game.findViewById(R.id.recyclerView), "新手礼包").findViewById(R.id.btn_receive).performClick();
        next(LoginActivity.class);
        // The pack still reports 3 remaining, so the logged-out tap sent no claim.
        assertTrue(apiText("/v1/app/game?game_id=1").contains("\"remain\":3"));
    }

    /**
     * Once the home screen is gone, a login (event 600) no longer reaches its detached channel
     * strip (EventBus would catch the strip's exception and log it).
     */
    @Test
    public void aLoginAfterTheHomeScreenIsGoneLeavesItAlone() {
        // The launcher intent builds MainActivity through its own controller so the test can
        // destroy it.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zenterix.app", MainActivity.class.getName());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitUntil(() -> titles(home.get()).size() == 4);
        // After destroy, the login's event 600 is posted with no home screen alive.
        home.pause().stop().destroy();
        loginAs("alice", "alice123");
        settle();
        // EventBus logs "Could not dispatch event" when a subscriber throws; no such line may
        // appear.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("EventBus")) {
            assertFalse(log.msg, log.msg.startsWith("Could not dispatch event"));
        }
    }

    // ---- helpers

    /** Claims the gift as another client of that user would. */
    private void claimAs(String username, String password, int giftId) throws Exception {
        // Logs in with a form post; the token comes from data.token of the JSON answer.
        OkHttpClient http = new OkHttpClient();
        Response login = http.newCall(new Request.Builder().url(server.baseUrl() + "/v1/user/login")
                .post(new FormBody.Builder().add("username", username).add("password", password).build()).build()).execute();
        String token = new JSONObject(login.body().string()).getJSONObject("data").getString("token");
        // Claims through the token header as that user; the answer body is closed unread.
        http.newCall(new Request.Builder().url(server.baseUrl() + "/v1/gift/get-code").header("token", token)
                .post(new FormBody.Builder().add("gift_id", String.valueOf(giftId)).build()).build()).execute().close();
    }

    /** The game list of the tab of MoreGameActivity that this fragment class shows. */
    private static RecyclerView games(MoreGameActivity more, Class<? extends Fragment> tab) {
        // Returns the first fragment of the given class; it throws when no fragment of that class
        // is attached.
        for (Fragment f : more.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.RecyclerView);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private MoreAnnouncementActivity openAnnouncements() {
        // Opens channel "星辰传说", taps "更多" and waits for the first 10 announcements.
        MainActivity main = launchMain();
        waitUntil(() -> titles(main).size() == 4);
        tap(main.findViewById(R.id.MagicIndicator), "星辰传说");
        View game = page(main, 1);
        waitUntil(() -> has(game, "停服维护公告"));
        tap(game, "更多");
        MoreAnnouncementActivity more = next(MoreAnnouncementActivity.class);
        waitUntil(() -> ((RecyclerView) more.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 10);
        return more;
    }

    private static List<String> titles(MainActivity main) {
        // The titles are all texts under the strip's indicator, in view order.
        return texts(main.findViewById(R.id.MagicIndicator));
    }

    /** The view of page i of the home strip. */
    private View page(MainActivity main, int i) {
        ViewPager pager = main.findViewById(R.id.mViewPager);
        // Waits until the adapter has page i before asking it for that page's fragment.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > i);
        Fragment f = ((NewsFragmentPagerAdapter) pager.getAdapter()).getItem(i);
        // Page 0 must be HomeOneFragment, every other page TabsFragment.
        assertTrue(i == 0 ? f instanceof HomeOneFragment : f instanceof TabsFragment);
        return f.getView();
    }

    /** The tv_name texts of the rows. */
    private static List<String> names(View list) {
        List<String> out = new ArrayList<>();
        // Only the rows attached as children are read, so a scrolled-off row is missing from the
        // result.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            out.add(text(((ViewGroup) list).getChildAt(i), R.id.tv_name));
        }
        return out;
    }

    /** Whether every text shows under the root (blanks around a text do not count). */
    static boolean has(View root, String... wanted) {
        // Stops at the first text not found; with no texts given it returns true.
        for (String w : wanted) {
            if (find(root, w) == null) {
                return false;
            }
        }
        return true;
    }

    /** The list row holding the text. */
    private static View row(View list, String text) {
        // Climbs from the found text view until its parent is the list itself; that ancestor is
        // the row.
        View v = find(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View bannerPage(View one) {
        // The banner's first child is its ViewPager; its first attached child is the page tapped.
        ViewPager pager = (ViewPager) ((ViewGroup) one.findViewById(R.id.banner)).getChildAt(0);
        return pager.getChildAt(0);
    }

    /** Data rows that the list's adapter redraws one by one from now on. */
    private static List<Integer> changedRows(RecyclerView list) {
        final List<Integer> rows = new ArrayList<>();
        // Overriding the payload form catches every ranged change, since the plain form is reached
        // through it.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                rows.add(positionStart);
            }
        });
        return rows;
    }

    static String loadedUrl(Activity activity) {
        // The last url the WebView was asked to load, including javascript: urls.
        return shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** Follows a link in the page as the WebView asks its client; true when the app takes it. */
    static boolean followLink(Activity activity, String url) {
        android.webkit.WebView view = activity.findViewById(R.id.webView);
        // A proxy WebResourceRequest answers getUrl with the parsed url and null for every other
        // method.
        android.webkit.WebResourceRequest link = (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
                HomeJobsTest.class.getClassLoader(), new Class<?>[]{android.webkit.WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? android.net.Uri.parse(url) : null);
        // Calls the client's request-based shouldOverrideUrlLoading, so a client overriding only
        // the string form is not exercised.
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
    }

    /** Calls the page's JavaScript bridge ("Android") as the page's script would: on the bridge's own looper thread. */
    static void call(Activity activity, String name, Object... args) throws Exception {
        // The bridge is the object registered under the name "Android" on the activity's webView.
        Object bridge = shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("Android");
        for (Method m : bridge.getClass().getMethods()) {
            // The first public method with this name and argument count is used; reflection
            // unboxes the args.
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                // setAccessible lets a public method of a non-public bridge class be invoked.
                m.setAccessible(true);
                Throwable[] thrown = new Throwable[1];
                Thread javaBridge = new Thread(() -> {
                    try {
                        // Looper.prepare lets bridge code create a Handler on this thread, as on
                        // the WebView's own bridge thread.
                        Looper.prepare();
                        m.invoke(bridge, args);
                    } catch (Throwable e) {
                        thrown[0] = e;
                    }
                }, "JavaBridge");
                javaBridge.start();
                // join waits for the call to end before the failure is checked.
                javaBridge.join();
                // A failure from the method arrives wrapped in InvocationTargetException and is
                // rethrown as an AssertionError.
                if (thrown[0] != null) throw new AssertionError(thrown[0]);
                // Runs main-looper work the bridge posted, such as starting an activity or showing
                // a dialog.
                idle();
                return;
            }
        }
        throw new AssertionError("no bridge call " + name + Arrays.toString(args));
    }
}
