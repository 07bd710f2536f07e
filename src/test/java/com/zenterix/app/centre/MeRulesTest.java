/*
 * Checks the rules and failure paths behind the Me-tab entries: the withdraw gate on phone binding
 * and real-name state, reward claims that repeat or reload empty, a failed load-more, filtered
 * gift packs, collecting again, and logging out. Several tests queue one-time server answers with
 * answerOnce() just before the request meant to take them. field() reads screen fields by
 * reflection to see which gate state a screen has received. Tests that must bring a screen back to
 * the front, or destroy it, keep its ActivityController from nextController() and drive its
 * lifecycle directly.
 */
package com.zenterix.app.centre;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenterix.app.MainActivity;
import com.zenterix.app.R;
import com.zenterix.app.ui.center.DynamicFragment;
import com.zenterix.app.ui.center.RedpacketFragment;
import com.zenterix.app.ui.center.activity.ChangemobileNextActivity;
import com.zenterix.app.ui.center.activity.CommunityPostActivity;
import com.zenterix.app.ui.center.activity.MyCollectionActivity;
import com.zenterix.app.ui.center.activity.MyGiftbagActivity;
import com.zenterix.app.ui.center.activity.MyRedRedpacketActivity;
import com.zenterix.app.ui.center.activity.RealNameAuthenticationActivity;
import com.zenterix.app.ui.center.activity.SettingsActivity;
import com.zenterix.app.ui.center.activity.TaskCenterActivity;
import com.zenterix.app.ui.webview.HomeWebViewListDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules and error paths the Me-tab entries rest on. */
public class MeRulesTest extends CentreTestBase {

    /** Withdrawing first asks to bind a phone; once bound, a rejected real name asks to verify. */
    @Test
    public void withdrawAsksForAPhoneThenForTheRealName() {
        // carol has no phone bound, so the wallet's mobileCode is expected at -1 and withdraw asks
        // her to bind first.
        me("carol", "carol123", "未设置昵称");
        main.findViewById(R.id.rl_redpacket).performClick();
        // The wallet is kept as a controller so it can be stopped and restarted after the binding
        // screen.
        ActivityController<MyRedRedpacketActivity> wallet = nextController(MyRedRedpacketActivity.class);
        waitUntil(() -> field(wallet.get(), "mobileCode").equals(-1));
        wallet.get().findViewById(R.id.Conversation).performClick();
        assertTrue(dialogShows("提现前请先绑定手机、以及实名认证"));
        tapDialog("去绑定");
        ChangemobileNextActivity bind = next(ChangemobileNextActivity.class);
        assertEquals("绑定手机号", bind.getIntent().getStringExtra("title"));
        type(bind, R.id.mEtPhone, "13900000003");
        bind.findViewById(R.id.Gettheverificationcode).performClick();
        waitUntil(() -> server.lastSmsCode("13900000003") != null);
        // The SMS code is taken from the test server once it has been sent to this number.
        type(bind, R.id.mEtPhoneCode, server.lastSmsCode("13900000003"));
        idle();
        bind.findViewById(R.id.Tocompletethebinding).performClick();
        waitUntil(() -> "绑定成功".equals(toast()));

        // Stopping, restarting and resuming the wallet is followed by its code reaching 302, a
        // rejected verification, now that the phone is bound.
        wallet.pause().stop().restart().resume();
        waitUntil(() -> field(wallet.get(), "code").equals(302));
        idle();
        wallet.get().findViewById(R.id.Conversation).performClick();
        assertTrue(dialogShows("提现前请先进行实名认证"));
        tapDialog("去认证");
        Intent verify = next(RealNameAuthenticationActivity.class).getIntent();
        // The real-name page must receive code 302 and the server's rejection message as extras.
        assertEquals(302, verify.getIntExtra("code", 0));
        assertEquals("身份证照片不清晰，请重新上传", verify.getStringExtra("msg"));
    }

    /** A verification answer with an empty data list counts as not verified. */
    @Test
    public void anEmptyVerificationListAsksToVerify() {
        me("alice", "alice123", "小爱同学");
        settle();
        // The one-time answer is queued only after settle(), so the wallet's verification request
        // is the one meant to take it; code 300 with an empty data array must still lead to the
        // verify prompt.
        server.answerOnce("/v1/user/get-authentication", "{\"code\":300,\"message\":\"未认证\",\"data\":[]}");
        MyRedRedpacketActivity wallet = open(main, R.id.rl_redpacket, MyRedRedpacketActivity.class);
        waitUntil(() -> field(wallet, "code").equals(300));
        idle();
        wallet.findViewById(R.id.Conversation).performClick();
        assertTrue(dialogShows("提现前请先进行实名认证"));
    }

    /**
     * A daily task done (signed in on the Me tab) shows the badge; its reward, tapped twice,
     * is added once; with nothing left to claim the badge goes.
     */
    @Test
    public void aRewardTappedTwiceIsAddedOnceAndTheBadgeCountsClaimable() throws Exception {
        me("alice", "alice123", "小爱同学");
        waitUntil(() -> text(main, R.id.tv_fous).equals("签到"));
        // Signing in on the Me tab finishes the daily sign-in task, which makes the task centre's
        // badge visible.
        main.findViewById(R.id.tv_fous).performClick();
        waitUntil(() -> api("/v1/task/check-in-status").getJSONObject("data").getBoolean("checked"));
        TaskCenterActivity centre = open(main, R.id.ll_taskcenter, TaskCenterActivity.class);
        waitUntil(() -> shows(centre, "每日签到(1/1)"));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.badgeView).getVisibility());

        View claim = inRow(centre.findViewById(R.id.viewpager), "每日签到(1/1)", R.id.FlickerTextView);
        // Of the two quick taps, one must give 领取成功，获得10金币 and the other 奖励已领取; gold ends at 325
        // (300 + 15 for signing in + 10), not 335.
        claim.performClick();
        claim.performClick();
        waitUntil(() -> shows(centre, "已领取") && ShadowToast.showedToast("奖励已领取"));
        assertTrue(ShadowToast.showedToast("领取成功，获得10金币"));
        assertEquals(325, api("/v1/task/center").getJSONObject("data").getJSONObject("info").getInt("gold"));
        // With nothing left to claim the badge must be GONE, not just invisible.
        waitUntil(() -> centre.findViewById(R.id.badgeView).getVisibility() == View.GONE);
    }

    /**
     * A list reloaded empty after a claimed reward drops its rows (game tab; daily tab and the
     * red-packet tab it reloads); the closed task centre's red-packet tab takes no more events.
     */
    @Test
    public void taskListsReloadedEmptyDropTheirRows() throws Exception {
        me("alice", "alice123", "小爱同学");
        waitUntil(() -> text(main, R.id.tv_fous).equals("签到"));
        main.findViewById(R.id.tv_fous).performClick();
        waitUntil(() -> api("/v1/task/check-in-status").getJSONObject("data").getBoolean("checked"));
        main.findViewById(R.id.ll_taskcenter).performClick();
        ActivityController<TaskCenterActivity> controller = nextController(TaskCenterActivity.class);
        TaskCenterActivity centre = controller.get();
        View pages = centre.findViewById(R.id.viewpager);
        waitUntil(() -> shows(centre, "每日签到(1/1)"));
        tap(centre.findViewById(R.id.MagicIndicator), "红包任务");
        waitUntil(() -> shows(centre, "邀请1位好友(1/1)"));
        tap(centre.findViewById(R.id.MagicIndicator), "游戏任务");
        waitUntil(() -> shows(centre, "试玩星辰传说(1/1)"));
        // settle() lets each tab's first load finish before the empty answers below are queued for
        // the reloads the claims trigger.
        settle();

        String none = "{\"code\":200,\"message\":\"success\",\"data\":{\"list\":[]}}";
        server.answerOnce("/v1/task/center-list", none);
        // Claiming the game task is followed by the unfinished recharge row disappearing, after
        // the first empty answer was queued.
        inRow(pages, "试玩星辰传说(1/1)", R.id.FlickerTextView).performClick();
        waitUntil(() -> !shows(centre, "星辰传说首次充值(0/1)"));
        server.answerOnce("/v1/task/center-list", none);   // the daily list, then the red-packet list
        server.answerOnce("/v1/task/center-list", none);
        // After the daily claim, both the daily rows and the red-packet rows must disappear.
        inRow(pages, "每日签到(1/1)", R.id.FlickerTextView).performClick();
        waitUntil(() -> !shows(centre, "发布动态(0/1)") && !shows(centre, "邀请1位好友(1/1)"));

        Fragment redpacket = null;
        // The loop keeps the last RedpacketFragment the fragment manager holds.
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            redpacket = f instanceof RedpacketFragment ? f : redpacket;
        }
        controller.pause().stop().destroy();
        // After the centre is destroyed that fragment must no longer be registered on the default
        // EventBus.
        assertFalse(EventBus.getDefault().isRegistered(redpacket));
    }

    /** A load-more of my posts that failed is asked for again by the next one. */
    @Test
    public void aFailedLoadMoreOfMyPostsIsAskedForAgain() throws Exception {
        me("alice", "alice123", "小爱同学");
        for (int i = 1; i <= 7; i++) {   // 11 posts: two pages
            // Each post is created directly on the server with alice's token, and each response is
            // closed once executed.
            new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/v1/blog/create").header("token", prefs("token"))
                    .post(new FormBody.Builder().add("content", "第" + i + "条").build()).build()).execute().close();
        }
        CommunityPostActivity posts = open(main, R.id.CommunityPost, CommunityPostActivity.class);
        RecyclerView feed = null;
        for (Fragment f : posts.getSupportFragmentManager().getFragments()) {
            // The feed is the RecyclerView of the last DynamicFragment found.
            feed = f instanceof DynamicFragment ? (RecyclerView) f.getView().findViewById(R.id.recyclerView) : feed;
        }
        RecyclerView list = feed;
        // The first page shows 10 of the 11 posts.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // A load-more pulled while the server is down must toast the network error and stop its
        // spinner.
        whileServerDown(() -> pull(list, true));
        assertEquals("请求失败，请检查网络设置...", toast());
        assertEquals(0f, list.getTranslationY(), 0f);   // the load-more spinner stopped
        pull(list, true);
        // The wait also ends on the no-more-data toast, so a missing page fails on the count below
        // rather than by timing out.
        waitUntil(() -> list.getAdapter().getItemCount() == 11 || "无更多加载数据".equals(toast()));
        assertEquals(11, list.getAdapter().getItemCount());
    }

    /** With expired packs hidden, copy takes the code of the row tapped. */
    @Test
    public void hiddenExpiredPacksCopyTheTappedRowsCode() {
        // dave has two packs, and the first one shown is expired.
        me("dave", "dave1234", "大卫");
        MyGiftbagActivity gifts = open(main, R.id.MyGiftbag, MyGiftbagActivity.class);
        RecyclerView list = gifts.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 2);
        assertTrue(texts(list.getChildAt(0)).contains("已失效"));
        // Hiding expired packs changes the toggle to 显示失效 and leaves one row; its copy must give
        // XC-NEW-0000, the code of that visible row, not of whatever pack held its position before
        // filtering.
        gifts.findViewById(R.id.tv_expired).performClick();
        idle();
        assertEquals("显示失效", text(gifts, R.id.tv_expired));
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.TvCopy).performClick();
        assertEquals("XC-NEW-0000", clipboard());
        // Tapping the toggle again brings both rows back.
        gifts.findViewById(R.id.tv_expired).performClick();
        idle();
        assertEquals(2, list.getChildCount());
    }

    /** An article uncollected and collected again on its page keeps its row. */
    @Test
    public void collectingAgainKeepsTheRow() throws Exception {
        me("alice", "alice123", "小爱同学");
        MyCollectionActivity collection = open(main, R.id.MyCollection, MyCollectionActivity.class);
        waitUntil(() -> shows(collection, "新手七日攻略"));
        HomeWebViewListDetailsActivity article = openArticle(collection, "新手七日攻略");
        // Uncollecting and then collecting again on the article page must keep the row and leave
        // one article on the server's list.
        article.findViewById(R.id.iv_collection).performClick();
        waitUntil(() -> "已取消收藏".equals(toast()));
        article.findViewById(R.id.iv_collection).performClick();
        waitUntil(() -> "收藏成功".equals(toast()));
        back(collection, article);
        assertTrue(shows(collection, "新手七日攻略"));
        assertEquals(1, api("/v1/collect/my-article-list").getJSONObject("data").getJSONArray("article_list").length());
    }

    /** Log out starts the launcher again without the login record; its Me tab is logged out. */
    @Test
    public void logOutLeavesALoggedOutMeTab() {
        me("alice", "alice123", "小爱同学");
        SettingsActivity settings = open(main, R.id.Settings, SettingsActivity.class);
        settings.findViewById(R.id.mOutlogin).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming log out must start MainActivity afresh and finish both the old main screen
        // and settings.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        MainActivity again = next(MainActivity.class);
        assertTrue(main.isFinishing() && settings.isFinishing());
        // Both the stored profile and the token must be cleared.
        assertEquals("", prefs("UserInfo"));
        assertEquals("", prefs("token"));
        again.findViewById(R.id.tab_center).performClick();
        idle();
        // The new Me tab shows the logged-out block and not the logged-in one.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_isnologin).getVisibility());
        assertFalse(again.findViewById(R.id.ll_islogin).getVisibility() == View.VISIBLE);
        assertTrue(shows(again, "登录"));
    }
}
