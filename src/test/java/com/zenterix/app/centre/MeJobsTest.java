package com.zenterix.app.centre;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.zenterix.app.R;
import com.zenterix.app.ui.center.activity.MallActivity;
import com.zenterix.app.ui.center.activity.MyRedRedpacketActivity;
import com.zenterix.app.ui.center.activity.ShareTaskActivity;
import com.zenterix.app.ui.center.activity.TaskCenterActivity;
import com.zenterix.app.ui.webview.PayWebViewActivity;
import com.zenterix.app.ui.webview.TaskRedpacketsWebviewActivity;
import com.zenterix.app.ui.webview.WebViewActivity;
import com.zenterix.app.view.SignDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test per job of the Me tab (A14-A24), each started from the Me tab as a user would. */
public class MeJobsTest extends CentreTestBase {

    /** A14: the wallet shows the server's sum; the record and withdraw pages open. */
    @Test
    public void a14_walletShowsTheSumAndOpensRecordAndWithdraw() throws Exception {
        me("alice", "alice123", "小爱同学");
        MyRedRedpacketActivity wallet = open(main, R.id.rl_redpacket, MyRedRedpacketActivity.class);
        waitUntil(() -> text(wallet, R.id.tv_money).equals("12.5"));
        wallet.findViewById(R.id.mItemNavigatorBar).performClick();
        assertEquals("https://test.mapp.example/wap/rebate/red-packet",
                next(TaskRedpacketsWebviewActivity.class).getIntent().getStringExtra("url"));
        waitUntil(() -> field(wallet, "code").equals(200));   // phone bound, real name approved
        idle();
        wallet.findViewById(R.id.Conversation).performClick();
        assertEquals("https://test.mapp.example/wap/rebate/withdraw",
                next(TaskRedpacketsWebviewActivity.class).getIntent().getStringExtra("url"));
    }

    /**
     * A15: sum, gold, the week of signing and the daily tasks; signing in adds the day's gold; the
     * game tab claims a finished task's reward; "做任务" opens what the task names.
     */
    @Test
    public void a15_taskCentreSignsInClaimsAndOpensTasks() throws Exception {
        me("alice", "alice123", "小爱同学");
        TaskCenterActivity centre = open(main, R.id.ll_taskcenter, TaskCenterActivity.class);
        waitUntil(() -> shows(centre, "发布动态(0/1)"));
        assertEquals("¥ 12.5", text(centre, R.id.tv_money));
        assertEquals("300", text(centre, R.id.tv_gold));
        assertTrue(shows(centre, "7天"));

        centre.findViewById(R.id.iv_sign).performClick();
        waitUntil(() -> field(centre, "msingDialog") != null && text(centre, R.id.tv_gold).equals("315"));
        SignDialog signed = (SignDialog) field(centre, "msingDialog");
        assertTrue(signed.isShowing() && texts(signed.getWindow().getDecorView()).containsAll(Arrays.asList("3", "X15")));
        assertEquals("第1名", text(centre, R.id.tv_sign_number));

        inRow(centre.findViewById(R.id.viewpager), "发布动态(0/1)", R.id.tv_cleared).performClick();
        assertEquals("http://test.mapp.example/wap/community",
                next(WebViewActivity.class).getIntent().getStringExtra("url"));

        tap(centre.findViewById(R.id.MagicIndicator), "游戏任务");
        waitUntil(() -> shows(centre, "试玩星辰传说(1/1)"));
        inRow(centre.findViewById(R.id.viewpager), "试玩星辰传说(1/1)", R.id.FlickerTextView).performClick();
        waitUntil(() -> "领取成功，获得50金币".equals(toast()) && text(centre, R.id.tv_gold).equals("365"));
        assertEquals(365, api("/v1/task/center").getJSONObject("data").getJSONObject("info").getInt("gold"));
        waitUntil(() -> shows(centre, "已领取"));
        inRow(centre.findViewById(R.id.viewpager), "星辰传说首次充值(0/1)", R.id.tv_cleared).performClick();
        assertEquals("http://test.mapp.example/wap/pay/game/1",
                next(PayWebViewActivity.class).getIntent().getStringExtra("payUrl"));

        tap(centre.findViewById(R.id.MagicIndicator), "红包任务");
        waitUntil(() -> shows(centre, "邀请1位好友(1/1)"));
        inRow(centre.findViewById(R.id.viewpager), "邀请1位好友(1/1)", R.id.FlickerTextView).performClick();
        assertEquals("https://test.mapp.example/wap/rebate/red-packet",
                next(TaskRedpacketsWebviewActivity.class).getIntent().getStringExtra("url"));
    }

    /**
     * A16: from the earn tab's game card: the share info and QR code from the server; saving the
     * picture asks for storage, then saves it; a share is reported to the server.
     */
    @Test
    public void a16_shareAGameFromItsEarnCard() throws Exception {
        loginAs("alice", "alice123");
        main = launchMain();
        main.findViewById(R.id.tab_task).performClick();
        ViewPager cards = main.findViewById(R.id.viewPager);
        waitUntil(() -> cards.getAdapter() != null);
        cards.setCurrentItem(2);
        waitUntil(() -> shows(main, "星海之间的冒险之旅"));
        ShareTaskActivity share = open(main, R.id.btn_share, ShareTaskActivity.class);
        waitUntil(() -> shows(share, "星辰传说") && field(share, "firstBitmap") != null && field(share, "secondBitmap") != null);
        assertEquals("15", text(share, R.id.tv_rebate_amount));
        assertEquals("3", text(share, R.id.tv_relation_count));
        assertEquals("http://test.mapp.example/wap/rebate/invite?code=1-1", text(share, R.id.tv_link));
        assertTrue(((ImageView) share.findViewById(R.id.iv_Qrcode)).getDrawable() != null);

        share.findViewById(R.id.btn_saveBitmap).performClick();
        String[] storage = shadowOf(share).getLastRequestedPermission().requestedPermissions;
        assertTrue(storage[1].equals("android.permission.WRITE_EXTERNAL_STORAGE"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        share.onRequestPermissionsResult(1, storage, new int[]{0, 0});
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("图片已保存到相册", toast());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "com.zenterix.app");
        assertEquals(1, saved.list().length);

        share.findViewById(R.id.btn_weichat_share).performClick();
        waitUntil(() -> "分享成功".equals(toast()));
        waitUntil(() -> taskDone(1, "分享") == 1);
        share.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(100, shadowOf(share).getResultCode());
    }

    /** A17: the server's categories as tabs, each with its item grid; an item opens its page. */
    @Test
    public void a17_mallShowsCategoriesAndOpensAnItem() throws Exception {
        me("alice", "alice123", "小爱同学");
        MallActivity mall = open(main, R.id.ll_jbsc, MallActivity.class);
        waitUntil(() -> shows(mall, "星辰抱枕") && shows(mall, "话费充值"));
        assertTrue(shows(mall, "3000金币") && shows(mall, "4000金币"));
        tap(mall.findViewById(R.id.MagicIndicator), "游戏礼包");
        waitUntil(() -> shows(mall, "剑影江湖元宝礼包"));
        tapItem(mall.findViewById(R.id.mViewPager), "剑影江湖元宝礼包");
        assertEquals("http://test.mapp.example/wap/mall/item/4", next(WebViewActivity.class).getIntent().getStringExtra("url"));
    }

    /** Completed count of the named task of the server's list of this type. */
    private int taskDone(int type, String name) throws Exception {
        org.json.JSONArray list = api("/v1/task/center-list?type=" + type).getJSONObject("data").getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject t = list.getJSONObject(i);
            if (t.getString("name").equals(name)) {
                return t.getInt("completed");
            }
        }
        throw new AssertionError("no task " + name);
    }
}
