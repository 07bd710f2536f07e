/*
 * Drives the Me tab of the main screen through login, pull-to-refresh, entry taps and the daily
 * sign-in, and checks each shown value against what the test server answers for alice. The tests
 * share the `me` and `main` views, and each step waits on a shown text or view state before the
 * next tap. api() changes or reads server state directly so the screen can be compared with it.
 * answerOnce() queues replacement answers for the next matching requests.
 */
package com.zenterix.app.account;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenterix.app.R;
import com.zenterix.app.ui.center.activity.CommunityPostActivity;
import com.zenterix.app.ui.center.activity.CustomerServiceActivity;
import com.zenterix.app.ui.center.activity.EditInformationActivity;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.center.activity.MallActivity;
import com.zenterix.app.ui.center.activity.MessageActivity;
import com.zenterix.app.ui.center.activity.MyCollectionActivity;
import com.zenterix.app.ui.center.activity.MyGameActivity;
import com.zenterix.app.ui.center.activity.MyGiftbagActivity;
import com.zenterix.app.ui.center.activity.MyRedRedpacketActivity;
import com.zenterix.app.ui.center.activity.RegistererActivity;
import com.zenterix.app.ui.center.activity.SettingsActivity;
import com.zenterix.app.ui.center.activity.TaskCenterActivity;
import com.zenterix.app.ui.webview.TaskRedpacketsWebviewActivity;
import com.zenterix.app.ui.webview.WebViewActivity;
import com.zenterix.app.view.SignDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab (CenterFragment) and the daily sign-in. */
public class MeTabTest extends AccountTestBase {

    /** Logged out, log in from the tab, the server's profile, pull to refresh, the red dot, the entries. */
    @Test
    public void meTabShowsTheServersProfileOnceLoggedIn() throws Exception {
        openMe();
        // Before login the tab shows the logged-out prompt, and its login button leads to
        // LoginActivity.
        assertTrue(texts(me).contains("登录后享受更多福利"));
        tap(me.findViewById(R.id.btn_login));
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.userloginname, "alice");
        type(login, R.id.userloginpassword, "alice123");
        tap(login.findViewById(R.id.btn_login));
        // Both conditions are needed: the login screen finishing does not by itself prove that the
        // tab has shown the new profile.
        waitUntil(() -> login.isFinishing() && "小爱同学".equals(text(me, R.id.tv_user_nickname)));
        // Gold is waited for on its own before the plain assertions below, which expect the rest
        // of the profile to be on screen by then.
        waitUntil(() -> "300".equals(text(me, R.id.tv_gold)));
        assertEquals("12.50", text(me, R.id.tv_wallet_sum));
        assertEquals("2", text(me, R.id.follow_count));
        assertEquals("2", text(me, R.id.fans_count));
        // The avatar URL must also be in the stored preferences, not only on screen.
        assertEquals("http://static.example/img/avatar/1.png", prefs("user_avatar"));
        // The level icon must be the bitmap made from mipmap rank_3, because Robolectric records
        // the resource id each shadow bitmap was created from.
        assertEquals(R.mipmap.rank_3, shadowOf(((BitmapDrawable) ((ImageView) me.findViewById(R.id.iv_class))
                .getDrawable()).getBitmap()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, me.findViewById(R.id.ll_isnologin).getVisibility());

        tap(main.findViewById(R.id.tab_home)); // back on the tab: the red dot for alice's done tasks
        tap(main.findViewById(R.id.tab_center));
        waitUntil(() -> me.findViewById(R.id.BadgeNumber).getVisibility() == View.VISIBLE);

        // A check-in made on the server with alice's token raises gold from 300 to 315 without the
        // tab knowing; only the pull-to-refresh below brings the new value in.
        api("/v1/task/check-in", prefs("token"), "from", "another device"); // gold changes on the server
        pull(me.findViewById(R.id.mNestedScrollView), false);
        waitUntil(() -> "315".equals(text(me, R.id.tv_gold)));

        // Each pair is an entry's view id and the screen its tap must start while logged in;
        // rl_jibi and ll_taskcenter both lead to TaskCenterActivity, and ll_xycj and iv_class both
        // lead to WebViewActivity.
        Object[][] entries = {{R.id.ll_edit_head, EditInformationActivity.class}, {R.id.ll_xycj, WebViewActivity.class},
                {R.id.iv_class, WebViewActivity.class}, {R.id.rl_redpacket, MyRedRedpacketActivity.class},
                {R.id.rl_jibi, TaskCenterActivity.class}, {R.id.ll_mygame, MyGameActivity.class},
                {R.id.MyGiftbag, MyGiftbagActivity.class}, {R.id.MyCollection, MyCollectionActivity.class},
                {R.id.CommunityPost, CommunityPostActivity.class}, {R.id.CustomerService, CustomerServiceActivity.class},
                {R.id.Settings, SettingsActivity.class}, {R.id.ll_taskcenter, TaskCenterActivity.class},
                {R.id.ll_redpacket_task, TaskRedpacketsWebviewActivity.class}, {R.id.ll_jbsc, MallActivity.class},
                {R.id.ll_message, MessageActivity.class}};
        for (Object[] entry : entries) {
            tap(me.findViewById((Integer) entry[0]));
            started((Class<?>) entry[1]);
        }
    }

    /** Logged out, the login-only entries open the login screen; the others open their screens. */
    @Test
    public void loginOnlyEntriesAskALoggedOutUserToLogIn() {
        openMe();
        // Each of these eleven ids must send a logged-out user to LoginActivity with the boolean
        // extra "iscenter" set; a missing extra reads as false and fails.
        int[] loginOnly = {R.id.ll_edit_head, R.id.ll_xycj, R.id.iv_class, R.id.rl_redpacket, R.id.ll_mygame,
                R.id.MyGiftbag, R.id.MyCollection, R.id.CommunityPost, R.id.ll_taskcenter, R.id.ll_redpacket_task, R.id.ll_jbsc};
        for (int id : loginOnly) {
            tap(me.findViewById(id));
            assertTrue(started(LoginActivity.class).getBooleanExtra("iscenter", false));
        }
        // These four stay open to a logged-out user, so rl_jibi reaches the task centre even
        // though ll_taskcenter is login-only.
        Object[][] open = {{R.id.btn_register, RegistererActivity.class}, {R.id.rl_jibi, TaskCenterActivity.class},
                {R.id.CustomerService, CustomerServiceActivity.class}, {R.id.Settings, SettingsActivity.class}};
        for (Object[] entry : open) {
            tap(me.findViewById((Integer) entry[0]));
            started((Class<?>) entry[1]);
        }
    }

    /** A nickname colour the app cannot read shows the nickname in dark gray, then from the stored profile too. */
    @Test
    public void anUnknownNicknameColourShowsGray() {
        loginAs("alice", "alice123");
        // The profile is fetched once from the server, then its colour value "#FF6A00" is swapped
        // for the word "gold" so the nickname colour cannot be read.
        String profile = apiText("/v1/user/info").replace("#FF6A00", "gold");
        for (int i = 0; i < 2; i++) {   // the profile answers of both opens
            // Each queued copy serves one request, so two copies cover the two openMe calls.
            server.answerOnce("/v1/user/info", profile);
        }
        openMe();
        // UserInfo holding "gold" shows that the first open stored the unreadable profile, which
        // the second open then also meets.
        waitUntil(() -> prefs("UserInfo").contains("\"gold\""));
        settle();
        // 0xFF333333 is opaque dark gray, the colour expected when the given one cannot be read.
        assertEquals(0xFF333333, ((TextView) me.findViewById(R.id.tv_user_nickname)).getCurrentTextColor());
        openMe();
        settle();
        assertEquals(0xFF333333, ((TextView) me.findViewById(R.id.tv_user_nickname)).getCurrentTextColor());
    }

    /** "签到" shows the server's days, gold, experience and rank; then the label is the task centre. */
    @Test
    public void signInShowsTheRewardAndTurnsTheLabelIntoTheTaskCentre() throws Exception {
        loginAs("alice", "alice123");
        openMe();
        View staleTab = me; // a second Me tab, still showing "签到"
        openMe();
        // Both tabs must show 签到 before the tap, so the stale tab still offers sign-in after the
        // other tab has signed in.
        waitUntil(() -> "签到".equals(text(me, R.id.tv_fous)) && "签到".equals(text(staleTab, R.id.tv_fous)));
        tap(me.findViewById(R.id.tv_fous));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SignDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected reward is day 3 of the run, 15 gold and 10 experience (shown with an X
        // prefix), and first place today.
        assertEquals("3", ((TextView) dialog.findViewById(R.id.tv_check_in_days)).getText().toString());
        assertEquals("X15", ((TextView) dialog.findViewById(R.id.tv_gain_gold)).getText().toString());
        assertEquals("X10", ((TextView) dialog.findViewById(R.id.tv_gain_experience)).getText().toString());
        assertEquals("今日排在第1位", ((TextView) dialog.findViewById(R.id.tv_ranking)).getText().toString());
        tap(dialog.findViewById(R.id.iv_close));
        // The label becomes 任务中心 as soon as the dialog closes, but gold reaches 315 (300 + 15)
        // only later, hence the wait.
        assertEquals("任务中心", text(me, R.id.tv_fous));
        waitUntil(() -> "315".equals(text(me, R.id.tv_gold)));
        tap(me.findViewById(R.id.tv_fous));
        started(TaskCenterActivity.class);

        tap(staleTab.findViewById(R.id.tv_fous)); // the same day again: refused, no reward
        settle();
        // The latest dialog still being the first one shows that no second SignDialog opened, and
        // the server's gold stays at 315.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        assertEquals(315, api("/v1/task/center", prefs("token")).getJSONObject("data").getJSONObject("info").getInt("gold"));
    }
}
