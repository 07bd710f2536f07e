/*
 * Drives the earn tab and the web pages reached from the home screen and the earn cards, for a
 * logged-in alice. openEarnTab logs in, launches MainActivity, switches to the task tab and waits
 * for the five cards; card() then brings one card forward and tapUntilStarted keeps tapping it
 * until an activity start is queued. Tests read the card views, the started intents and the wallet
 * sum read back from the server. The web tests use HomeJobsTest's static helpers to read the
 * loaded url, run the page's JavaScript bridge and ask the WebViewClient whether it takes a link.
 * The fields are set in openEarnTab (main also in the gift-page test), so it must run before
 * card().
 */
package com.zenterix.app.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenterix.app.AppTestBase;
import com.zenterix.app.MainActivity;
import com.zenterix.app.R;
import com.zenterix.app.redpackets.RedPacketsDialog;
import com.zenterix.app.sharesdk.ShareSdkDialog;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.center.activity.MyGiftbagActivity;
import com.zenterix.app.ui.center.activity.MyRedRedpacketActivity;
import com.zenterix.app.ui.center.activity.ShareTaskActivity;
import com.zenterix.app.ui.center.activity.TaskCenterActivity;
import com.zenterix.app.ui.community.activity.TopicsDetailsActivity;
import com.zenterix.app.ui.home.HomeTaskItemTwoFragment;
import com.zenterix.app.ui.home.activity.LeaderboardActivity;
import com.zenterix.app.ui.home.adapter.HomeTaskPagerAdapter;
import com.zenterix.app.ui.webview.PayWebViewActivity;
import com.zenterix.app.ui.webview.TaskRedpacketsWebviewActivity;
import com.zenterix.app.ui.webview.WebViewActivity;
import com.zenterix.app.view.RedPacketDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.zenterix.app.home.HomeJobsTest.has;
import static com.zenterix.app.home.HomeJobsTest.call;
import static com.zenterix.app.home.HomeJobsTest.followLink;
import static com.zenterix.app.home.HomeJobsTest.loadedUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task/earn tab, the leaderboard and the web pages. */
@Config(qualifiers = "w360dp-h2400dp")
public class EarnAndWebJobsTest extends AppTestBase {

    /**
     * The activity under test; the gift-page test sets it itself instead of through openEarnTab.
     */
    private MainActivity main;
    /**
     * The earn tab's pager; card() reads it, so it is null until openEarnTab has run.
     */
    private ViewPager cards;

    /** The earn tab of a logged-in alice, its five cards built. */
    private void openEarnTab() {
        // Login comes before the launch, so the cards load alice's account: the name, level and
        // income asserted later come from it.
        loginAs("alice", "alice123");
        main = launchMain();
        main.findViewById(R.id.tab_task).performClick();
        cards = main.findViewById(R.id.viewPager);
        // Only the page count is awaited here; each test still waits for its own card's text,
        // since a card's data arrives after the adapter exists.
        waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 5);
    }

    /** Shows card i and gives its view. */
    private View card(int i) {
        // Switching the page and idling first lets the pager build this card's fragment view
        // before getItem(i).getView() is read.
        cards.setCurrentItem(i);
        idle();
        return ((HomeTaskPagerAdapter) cards.getAdapter()).getItem(i).getView();
    }

    /** Taps until the card's answer has given the tap its target (a page to open). */
    private Intent tapUntilStarted(View v) {
        // The condition clicks on every evaluation, so the view is tapped again and again until
        // some start is queued; a tap that comes before the card's server answer starts nothing.
        // peek leaves the intent in the queue.
        waitUntil(() -> {
            v.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        // Takes the intent that peek saw off the queue, so a later started() or next() sees only
        // newer starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Each card kind shows its data; "claim rebate" moves the rebates into the wallet once. */
    @Test
    public void earnCardsShowTheirDataAndTheRebateIsClaimedOnce() {
        openEarnTab();
        View income = card(0);
        // Card 0 is the income card: the claimable total with its label, the per-game rows and
        // their amounts.
        waitUntil(() -> has(income, "7.5", "可领取红包(元)", "剑影江湖", "立即领取", "好友小红充值返利", "2.5", "好友阿博充值返利"));
        // Cards 1 and 4 are image cards; a tap opens WebViewActivity with the page address in
        // extra "url".
        assertEquals("http://test.mapp.example/wap/rebate/guide", tapUntilStarted(card(1).findViewById(R.id.imageView)).getStringExtra("url"));
        View task = card(2);
        waitUntil(() -> has(task, "星辰传说", "星海之间的冒险之旅", "2"));
        View mine = card(3);
        // The invite count is checked inside tv_invite_user_count alone, not anywhere in the card.
        waitUntil(() -> has(mine, "小爱同学", "LV.4", "17.5") && has(mine.findViewById(R.id.tv_invite_user_count), "4"));
        assertEquals("http://test.mapp.example/wap/activity/summer", tapUntilStarted(card(4).findViewById(R.id.imageView)).getStringExtra("url"));

        // The first tap claims: the toast appears and the card switches from the claimable total
        // to the wallet view with balance 20.
        card(0).findViewById(R.id.tv_btn_lq).performClick();
        waitUntil(() -> "领取成功，红包已存入钱包".equals(toast()) && has(income, "20", "提现", "红包余额(元)"));
        assertTrue(apiText("/v1/wallet/sum").contains("\"sum\":20.00"));
        // After the claim the same button opens MyRedRedpacketActivity instead of claiming again,
        // and the server sum stays at 20.00, so the rebate went into the wallet once.
        income.findViewById(R.id.tv_btn_lq).performClick();
        started(MyRedRedpacketActivity.class);
        assertTrue(apiText("/v1/wallet/sum").contains("\"sum\":20.00"));
    }

    /** Share level 9 shows its own badge (it once showed the badge of 8). */
    @Test
    public void shareLevelShowsItsOwnBadge() {
        openEarnTab();
        View mine = card(3);
        waitUntil(() -> has(mine, "LV.4"));
        HomeTaskItemTwoFragment fragment = (HomeTaskItemTwoFragment) ((HomeTaskPagerAdapter) cards.getAdapter()).getItem(3);
        ViewGroup badges = mine.findViewById(R.id.ll_dengji);
        // setLevel is called straight on the card's fragment; the last child of ll_dengji must
        // then read "LV.9".
        fragment.setLevel(9);
        assertEquals("LV.9", ((TextView) badges.getChildAt(badges.getChildCount() - 1)).getText().toString());
    }

    /** A reload of the personal-income card (a new login, event 600) shows one share level badge. */
    @Test
    public void aReloadShowsOneShareLevelBadge() {
        openEarnTab();
        View mine = card(3);
        waitUntil(() -> has(mine, "LV.4"));
        // A second login while card 3 shows makes it reload; after settling, ll_dengji must hold
        // exactly one badge, so the reload replaces the badge instead of adding one.
        loginAs("alice", "alice123");
        settle();
        assertEquals(1, ((ViewGroup) mine.findViewById(R.id.ll_dengji)).getChildCount());
    }

    /** The leaderboard from the personal-income card: my rank, then the ranked users. */
    @Test
    public void leaderboardShowsMyRankAndTheList() {
        openEarnTab();
        View mine = card(3);
        waitUntil(() -> has(mine, "小爱同学"));
        mine.findViewById(R.id.rl_leaderboard).performClick();
        LeaderboardActivity board = next(LeaderboardActivity.class);
        waitUntil(() -> has(board.findViewById(R.id.mRecyclerView), "小爱同学", "阿博"));
        // The rank text is compared trimmed; the income equals the 17.5 shown on card 3.
        assertEquals("1", ((TextView) board.findViewById(R.id.tv_user_rank)).getText().toString().trim());
        assertEquals("17.5", text(board, R.id.tv_user_income));
    }

    /** The gift web page loads its url; its bridge opens what each call names. */
    @Test
    public void webPageLoadsItsUrlAndItsBridgeOpensWhatItNames() throws Exception {
        loginAs("alice", "alice123");
        main = launchMain();
        // The "商城" tile showing in the home pager means the tiles have loaded before ll_libao is
        // tapped.
        waitUntil(() -> has(main.findViewById(R.id.mViewPager), "商城"));
        main.findViewById(R.id.ll_libao).performClick();
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("http://test.mapp.example/wap/gift/index", loadedUrl(web));
        // The title bar's right image opens the user's gift bag.
        web.findViewById(R.id.titlebar_right_img).performClick();
        started(MyGiftbagActivity.class);
        call(web, "applogin", 1);
        started(LoginActivity.class);
        call(web, "taskcenter");
        started(TaskCenterActivity.class);
        call(web, "Jumptopic", "新手攻略");
        assertEquals("新手攻略", started(TopicsDetailsActivity.class).getStringExtra("title"));
        // sharesocial takes a JSON string with title, describe, image and url and shows
        // ShareSdkDialog.
        call(web, "sharesocial", "{\"title\":\"礼包\",\"describe\":\"d\",\"image\":\"i\",\"url\":\"http://u\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareSdkDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A link on the page's own host returns false, so the WebView loads it itself; another
        // host returns true and is handed to an activity whose intent data is that url.
        assertFalse(followLink(web, "https://test.mapp.example/wap/gift/2"));
        assertTrue(followLink(web, "https://other.example/page"));
        assertEquals("https://other.example/page", shadowOf(web).getNextStartedActivity().getDataString());

        main.findViewById(R.id.ll_qidai).performClick();
        PayWebViewActivity pay = next(PayWebViewActivity.class);
        WebView payView = pay.findViewById(R.id.webView);
        // The pay page first loads a redirect url carrying uid; once that page finishes, the view
        // goes on to the pay index.
        assertTrue(loadedUrl(pay).startsWith("https://login.example/wap/redirect?uid="));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, payView.getSettings().getMixedContentMode());
        shadowOf(payView).getWebViewClient().onPageFinished(payView, loadedUrl(pay));
        assertEquals("http://test.mapp.example/wap/pay/index", loadedUrl(pay));
        // the user's data goes to the pay page's host only
        shadowOf(payView).getWebViewClient().onPageFinished(payView, "https://other.example/page");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("http://test.mapp.example/wap/pay/index", loadedUrl(pay));
        // Finishing the pay index itself, then 1.1 s, loads a javascript: url calling syzsFromjs,
        // which carries the user's data into that page.
        shadowOf(payView).getWebViewClient().onPageFinished(payView, "http://test.mapp.example/wap/pay/index");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(loadedUrl(pay).startsWith("javascript:syzsFromjs("));
        call(pay, "applogin", 1);
        started(LoginActivity.class);
    }

    /** Claiming the rebate in the red-packet page runs the rain, then shows the server's amount. */
    @Test
    public void rebateClaimInTheRedPacketPageRainsThenShowsTheAmount() throws Exception {
        openEarnTab();
        View mine = card(3);
        waitUntil(() -> has(mine, "小爱同学"));
        mine.findViewById(R.id.rl_user_info).performClick();
        TaskRedpacketsWebviewActivity red = next(TaskRedpacketsWebviewActivity.class);
        // The personal card's user area opens the rebate page on https, with mixed content refused
        // as on the pay page.
        assertEquals("https://test.mapp.example/wap/rebate/index", loadedUrl(red));
        WebView redView = red.findViewById(R.id.webView);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, redView.getSettings().getMixedContentMode());
        // As on the pay page, a finished page on another host triggers no load.
        shadowOf(redView).getWebViewClient().onPageFinished(redView, "https://other.example/page");
        idle();
        assertEquals("https://test.mapp.example/wap/rebate/index", loadedUrl(red));
        assertTrue(followLink(red, "https://other.example/page"));
        assertEquals("https://other.example/page", shadowOf(red).getNextStartedActivity().getDataString());
        // sharefanli with a share url opens ShareTaskActivity.
        call(red, "sharefanli", "http://test.mapp.example/v1/rebate/share?game_id=1");
        started(ShareTaskActivity.class);

        // getfanli first shows RedPacketsDialog; after 1.6 s of looper time RedPacketDialog shows
        // tv_money 7.5, the amount card 0 offered, and the server wallet sum is 20.00.
        call(red, "getfanli");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RedPacketsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Dialog amount = ShadowDialog.getLatestDialog();
        assertTrue(amount instanceof RedPacketDialog && amount.isShowing());
        assertEquals("7.5", ((TextView) amount.findViewById(R.id.tv_money)).getText().toString());
        assertTrue(apiText("/v1/wallet/sum").contains("\"sum\":20.00"));
    }
}
