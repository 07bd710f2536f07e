/*
 * Walks one user journey per Me-tab entry. Each test logs in, opens the entry from the Me tab with
 * me() and open() (or from the earn or home tab where the entry lives), and checks the screen
 * against the test server's data. Started screens are built from the intent the previous screen
 * started, so a test follows them in the order a user would. field() reads screens' private fields
 * by reflection to wait for answers with no visible sign, and api() reads the server afterwards to
 * prove an action reached it.
 */
package com.zenterix.app.centre;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenterix.app.R;
import com.zenterix.app.ui.center.activity.AboutActivity;
import com.zenterix.app.ui.center.activity.AccountsecurityActivity;
import com.zenterix.app.ui.center.activity.CommunityPostActivity;
import com.zenterix.app.ui.center.activity.CustomerServiceActivity;
import com.zenterix.app.ui.center.activity.EditInformationActivity;
import com.zenterix.app.ui.center.activity.MallActivity;
import com.zenterix.app.ui.center.activity.MessageActivity;
import com.zenterix.app.ui.center.activity.MyCollectionActivity;
import com.zenterix.app.ui.center.activity.MyGameActivity;
import com.zenterix.app.ui.center.activity.MyGiftbagActivity;
import com.zenterix.app.ui.center.activity.MyRedRedpacketActivity;
import com.zenterix.app.ui.center.activity.RealNameAuthenticationActivity;
import com.zenterix.app.ui.center.activity.SettingsActivity;
import com.zenterix.app.ui.center.activity.ShareTaskActivity;
import com.zenterix.app.ui.center.activity.TaskCenterActivity;
import com.zenterix.app.ui.webview.HomeWebViewListDetailsActivity;
import com.zenterix.app.ui.webview.PayWebViewActivity;
import com.zenterix.app.ui.webview.TaskRedpacketsWebviewActivity;
import com.zenterix.app.ui.webview.WebViewActivity;
import com.zenterix.app.view.CodeDialog;
import com.zenterix.app.view.SignDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test per entry of the Me tab, each started from the Me tab as a user would. */
public class MeJobsTest extends CentreTestBase {

    /** The wallet shows the server's sum; the record and withdraw pages open. */
    @Test
    public void walletShowsTheSumAndOpensRecordAndWithdraw() throws Exception {
        me("alice", "alice123", "小爱同学");
        MyRedRedpacketActivity wallet = open(main, R.id.rl_redpacket, MyRedRedpacketActivity.class);
        // The wallet shows 12.5 for the same sum that the Me tab shows as 12.50.
        waitUntil(() -> text(wallet, R.id.tv_money).equals("12.5"));
        // The navigator bar opens the red-packet record page, passed to
        // TaskRedpacketsWebviewActivity in the "url" extra.
        wallet.findViewById(R.id.mItemNavigatorBar).performClick();
        assertEquals("https://test.mapp.example/wap/rebate/red-packet",
                next(TaskRedpacketsWebviewActivity.class).getIntent().getStringExtra("url"));
        waitUntil(() -> field(wallet, "code").equals(200));   // phone bound, real name approved
        // As in open(), idle() runs before the click so that pending main-thread work is done
        // first.
        idle();
        // With code 200 the withdraw button opens the withdraw page instead of a prompt.
        wallet.findViewById(R.id.Conversation).performClick();
        assertEquals("https://test.mapp.example/wap/rebate/withdraw",
                next(TaskRedpacketsWebviewActivity.class).getIntent().getStringExtra("url"));
    }

    /**
     * Sum, gold, the week of signing and the daily tasks; signing in adds the day's gold; the
     * game tab claims a finished task's reward; "做任务" opens what the task names; 分享赚钱 opens the
     * share page, whose own rows open.
     */
    @Test
    public void taskCentreSignsInClaimsAndOpensTasks() throws Exception {
        me("alice", "alice123", "小爱同学");
        TaskCenterActivity centre = open(main, R.id.ll_taskcenter, TaskCenterActivity.class);
        // 发布动态(0/1) is a daily task with 0 of 1 done; once it shows, the daily list has loaded.
        waitUntil(() -> shows(centre, "发布动态(0/1)"));
        // The centre shows the same sum with a ¥ prefix, gold 300 before signing in, and a
        // seven-day sign-in strip.
        assertEquals("¥ 12.5", text(centre, R.id.tv_money));
        assertEquals("300", text(centre, R.id.tv_gold));
        assertTrue(shows(centre, "7天"));

        centre.findViewById(R.id.iv_sign).performClick();
        // The sign-in dialog is reached through the private field msingDialog, and the wait needs
        // both that field set and gold at 315 (300 + 15).
        waitUntil(() -> field(centre, "msingDialog") != null && text(centre, R.id.tv_gold).equals("315"));
        SignDialog signed = (SignDialog) field(centre, "msingDialog");
        // The dialog's texts must include day 3 and X15, the same reward the Me tab's sign-in
        // shows.
        assertTrue(signed.isShowing() && texts(signed.getWindow().getDecorView()).containsAll(Arrays.asList("3", "X15")));
        assertEquals("第1名", text(centre, R.id.tv_sign_number));

        // inRow climbs from the task title to the nearest ancestor that holds tv_cleared, so the
        // button tapped is the one in that task's row; an unfinished task's button opens the page
        // the task names, here the community page.
        inRow(centre.findViewById(R.id.viewpager), "发布动态(0/1)", R.id.tv_cleared).performClick();
        assertEquals("http://test.mapp.example/wap/community",
                next(WebViewActivity.class).getIntent().getStringExtra("url"));

        // In the 游戏任务 tab, 试玩星辰传说(1/1) is finished, so its FlickerTextView claims the reward.
        tap(centre.findViewById(R.id.MagicIndicator), "游戏任务");
        waitUntil(() -> shows(centre, "试玩星辰传说(1/1)"));
        inRow(centre.findViewById(R.id.viewpager), "试玩星辰传说(1/1)", R.id.FlickerTextView).performClick();
        waitUntil(() -> "领取成功，获得50金币".equals(toast()));
        // The claim adds 50 gold on the server: 315 after signing in plus 50 gives 365.
        assertEquals(365, api("/v1/task/center").getJSONObject("data").getJSONObject("info").getInt("gold"));
        waitUntil(() -> shows(centre, "已领取"));
        // The unfinished first-recharge task opens PayWebViewActivity, with the game's pay URL in
        // the "payUrl" extra rather than "url".
        inRow(centre.findViewById(R.id.viewpager), "星辰传说首次充值(0/1)", R.id.tv_cleared).performClick();
        assertEquals("http://test.mapp.example/wap/pay/game/1",
                next(PayWebViewActivity.class).getIntent().getStringExtra("payUrl"));

        tap(centre.findViewById(R.id.MagicIndicator), "红包任务");
        waitUntil(() -> shows(centre, "邀请1位好友(1/1)"));
        // In the red-packet tab a finished task's button opens the red-packet page rather than
        // claiming.
        inRow(centre.findViewById(R.id.viewpager), "邀请1位好友(1/1)", R.id.FlickerTextView).performClick();
        assertEquals("https://test.mapp.example/wap/rebate/red-packet",
                next(TaskRedpacketsWebviewActivity.class).getIntent().getStringExtra("url"));

        // open() works from any activity, so the share page's title-bar icon and its agreement
        // link are each tapped from it in turn.
        ShareTaskActivity share = open(centre, R.id.iv_lingqu, ShareTaskActivity.class);
        assertEquals("http://test.mapp.example/wap/rebate/qa",
                open(share, R.id.titlebar_right_img, WebViewActivity.class).getIntent().getStringExtra("url"));
        assertEquals("http://test.mapp.example/wap/rebate/protocol",
                open(share, R.id.tv_user_xy, WebViewActivity.class).getIntent().getStringExtra("url"));
    }

    /**
     * From the earn tab's game card: the share info and QR code from the server; saving the
     * picture asks for storage, then saves it; a share is reported to the server.
     */
    @Test
    public void shareAGameFromItsEarnCard() throws Exception {
        // This entry lives on the earn tab, so the test logs in and launches MainActivity itself
        // instead of calling me().
        loginAs("alice", "alice123");
        main = launchMain();
        main.findViewById(R.id.tab_task).performClick();
        ViewPager cards = main.findViewById(R.id.viewPager);
        waitUntil(() -> cards.getAdapter() != null);
        // setCurrentItem(2), the third card, is called only once the pager has an adapter.
        cards.setCurrentItem(2);
        waitUntil(() -> shows(main, "星海之间的冒险之旅"));
        ShareTaskActivity share = open(main, R.id.btn_share, ShareTaskActivity.class);
        // Both QR bitmaps are awaited by reflection, and the one shown on screen must be the same
        // object as firstBitmap.
        waitUntil(() -> shows(share, "星辰传说") && field(share, "firstBitmap") != null && field(share, "secondBitmap") != null);
        assertEquals("15", text(share, R.id.tv_rebate_amount));
        assertEquals("3", text(share, R.id.tv_relation_count));
        assertEquals("http://test.mapp.example/wap/rebate/invite?code=1-1", text(share, R.id.tv_link));
        assertEquals(field(share, "firstBitmap"), ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_Qrcode)).getDrawable()).getBitmap());

        share.findViewById(R.id.btn_saveBitmap).performClick();
        String[] storage = shadowOf(share).getLastRequestedPermission().requestedPermissions;
        // The second of the requested permissions must be external-storage write.
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", storage[1]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // The permissions are granted in Robolectric, then the result callback is called directly
        // with request code 1 and two results of 0, the value of
        // PackageManager.PERMISSION_GRANTED.
        share.onRequestPermissionsResult(1, storage, new int[]{0, 0});
        // Moving the main looper's clock on by 500 ms lets delayed work run before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("图片已保存到相册", toast());
        // The picture goes to a folder named after the package under the public Pictures
        // directory, and that folder must hold exactly one file.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "com.zenterix.app");
        assertEquals(1, saved.list().length);

        share.findViewById(R.id.btn_weichat_share).performClick();
        waitUntil(() -> "分享成功".equals(toast()));
        // The share must count toward the 分享 task of type 1 on the server, read back by taskDone.
        waitUntil(() -> taskDone(1, "分享") == 1);
        share.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on the share page must set result code 100.
        assertEquals(100, shadowOf(share).getResultCode());
    }

    /** The server's categories as tabs, each with its item grid; an item opens its page. */
    @Test
    public void mallShowsCategoriesAndOpensAnItem() throws Exception {
        me("alice", "alice123", "小爱同学");
        MallActivity mall = open(main, R.id.ll_jbsc, MallActivity.class);
        waitUntil(() -> shows(mall, "星辰抱枕") && shows(mall, "话费充值"));
        // Items of two categories show on the first screen, priced in gold.
        assertTrue(shows(mall, "3000金币") && shows(mall, "4000金币"));
        tap(mall.findViewById(R.id.MagicIndicator), "游戏礼包");
        waitUntil(() -> shows(mall, "剑影江湖元宝礼包"));
        // tapItem walks up from the text to the AdapterView's direct child and clicks it at that
        // child's position, so the grid's item listener gets the tapped item.
        tapItem(mall.findViewById(R.id.mViewPager), "剑影江湖元宝礼包");
        assertEquals("http://test.mapp.example/wap/mall/item/4", next(WebViewActivity.class).getIntent().getStringExtra("url"));
    }

    /** A pack claimed on a game page shows with its code; copy puts the code on the clipboard. */
    @Test
    @Config(qualifiers = "h1600dp")   // the game page's gift packs below its announcements
    public void giftPacksClaimedOnAGamePageShowAndCopy() throws Exception {
        loginAs("alice", "alice123");
        main = launchMain();
        // The home indicator holds the game tab only after the game list has loaded, so find() is
        // polled before tapping it.
        waitUntil(() -> find(main.findViewById(R.id.MagicIndicator), "星辰传说") != null);
        tap(main.findViewById(R.id.MagicIndicator), "星辰传说");
        waitUntil(() -> shows(main, "新手礼包"));
        // Claiming 新手礼包 shows a CodeDialog, which is dismissed before the Me tab is opened.
        inRow(main.getWindow().getDecorView(), "新手礼包", R.id.btn_receive).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CodeDialog);
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.tab_center).performClick();
        waitUntil(() -> shows(main, "小爱同学"));

        MyGiftbagActivity gifts = open(main, R.id.MyGiftbag, MyGiftbagActivity.class);
        RecyclerView list = gifts.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 3);
        // The first row's first two texts are the pack just claimed and its code, and the third
        // row is expired.
        assertEquals(Arrays.asList("新手礼包", "XC-NEW-0001"), texts(list.getChildAt(0)).subList(0, 2));
        assertTrue(texts(list.getChildAt(2)).contains("已失效"));
        inRow(list, "新手礼包", R.id.TvCopy).performClick();
        // Copy must put the code on the system clipboard and then toast 兑换码复制成功.
        assertEquals("XC-NEW-0001", clipboard());
        assertEquals("兑换码复制成功", toast());
    }

    /** Recently played games with role and server; the "我关注的" tab has its page. */
    @Test
    public void myGamesShowsRolesAndTheFollowTab() {
        me("alice", "alice123", "小爱同学");
        MyGameActivity games = open(main, R.id.ll_mygame, MyGameActivity.class);
        waitUntil(() -> shows(games, "剑影江湖"));
        // Each role shows as name and server joined by two spaces; 星辰传说 has two roles.
        assertTrue(texts(games.findViewById(R.id.viewpager)).containsAll(Arrays.asList(
                "星辰传说", "爱丽丝二号  星辰三区", "爱丽丝  星辰一区", "剑影江湖", "小爱  江湖二区")));
        ViewPager pages = games.findViewById(R.id.viewpager);
        // The pager starts on page 0, and tapping 我关注的 in the indicator moves it to page 1.
        assertEquals(0, pages.getCurrentItem());
        tap(games.findViewById(R.id.viewPagerindicator), "我关注的");
        assertEquals(1, pages.getCurrentItem());
        assertTrue(shows(games, "我关注的游戏"));   // the pager builds the page in advance
    }

    /** Collected articles; uncollecting one on its article page removes its row; the "帖子" tab. */
    @Test
    public void collectionDropsAnUncollectedArticle() throws Exception {
        me("alice", "alice123", "小爱同学");
        MyCollectionActivity collection = open(main, R.id.MyCollection, MyCollectionActivity.class);
        RecyclerView list = collection.findViewById(R.id.RecyclerView);
        waitUntil(() -> shows(collection, "新手七日攻略"));
        // The article is built from the intent the collection started for a result.
        HomeWebViewListDetailsActivity article = openArticle(collection, "新手七日攻略");
        article.findViewById(R.id.iv_collection).performClick();
        waitUntil(() -> "已取消收藏".equals(toast()));
        back(collection, article);
        // After going back, the row must be gone from the adapter and the server's collected list
        // must be empty.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, api("/v1/collect/my-article-list").getJSONObject("data").getJSONArray("article_list").length());
        ViewPager pages = collection.findViewById(R.id.viewpager);
        assertEquals(0, pages.getCurrentItem());
        tap(collection.findViewById(R.id.viewPagerindicator), "帖子");
        assertEquals(1, pages.getCurrentItem());
        assertTrue(shows(collection, "这是一条帖子的内容"));   // the pager builds the page in advance
    }

    /** The user's own feed with like, share and delete; the "回复" tab has its page. */
    @Test
    public void myPostsTakeThePostActions() throws Exception {
        me("alice", "alice123", "小爱同学");
        CommunityPostActivity posts = open(main, R.id.CommunityPost, CommunityPostActivity.class);
        String first = "今天终于通关了星海远征！#晒装备# 这身装备帅不帅？";
        waitUntil(() -> shows(posts, first));
        View feed = posts.findViewById(R.id.viewpager);
        inRow(feed, first, R.id.favortBtn).performClick();
        // Liking the first post sets praised on the server and raises its praise count to 3.
        waitUntil(() -> post(1).getBoolean("praised"));
        assertEquals(3, post(1).getInt("praise_count"));

        inRow(feed, first, R.id.ll_btn_share).performClick();
        // Sharing through the dialog's iv_wx raises the post's share_count to 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_wx).performClick();
        waitUntil(() -> post(1).getInt("share_count") == 1);

        // Deleting takes two steps: the more menu's delete entry, then the confirm dialog's 删除
        // button.
        inRow(feed, "#萌宠日常# 我家的小火龙又进化了", R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        tapDialog("删除");
        waitUntil(() -> !shows(posts, "#萌宠日常# 我家的小火龙又进化了"));
        assertEquals(null, post(4));

        tap(posts.findViewById(R.id.viewPagerindicator), "回复");
        waitUntil(() -> shows(posts, "回复：说得很好"));
    }

    /** The settings rows: real-name state, cache size and clearing, profile, account security. */
    @Test
    public void settingsShowAndOpenTheirRows() throws Exception {
        Glide.tearDown();   // an earlier test's Glide would clear that test's cache folder
        // A 3 × 1024 = 3072-byte file in Glide's photo cache folder makes settings show 3.0 KB;
        // clearing then shows 0 KB, and the file goes later, hence the wait.
        File cached = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "cached-image");
        Files.write(cached.toPath(), new byte[3 * 1024]);
        me("alice", "alice123", "小爱同学");
        SettingsActivity settings = open(main, R.id.Settings, SettingsActivity.class);
        waitUntil(() -> shows(settings, "已认证"));
        assertTrue(shows(settings, "3.0 KB"));
        settings.findViewById(R.id.tv_Cache).performClick();
        assertEquals("清理完成...", toast());
        assertTrue(shows(settings, "0 KB"));
        waitUntil(() -> !cached.exists());
        // The real-name page receives verification code 200 in its intent.
        assertEquals(200, open(settings, R.id.Realnameauthentication, RealNameAuthenticationActivity.class)
                .getIntent().getIntExtra("code", 0));
        open(settings, R.id.EditInformation, EditInformationActivity.class);
        open(settings, R.id.mAccountsecurity, AccountsecurityActivity.class);
    }

    /** The customer-service page loads its site; the about page shows the version and update state. */
    @Test
    public void customerServiceAndAboutOpen() {
        me("alice", "alice123", "小爱同学");
        CustomerServiceActivity service = open(main, R.id.CustomerService, CustomerServiceActivity.class);
        // The customer-service page's WebView must have loaded the support site.
        assertEquals("http://kf.support.example/m",
                shadowOf((WebView) service.findViewById(R.id.webView)).getLastLoadedUrl());
        // The about page is reached through settings and must show v2.0.5 and that no newer
        // version exists.
        AboutActivity about = open(open(main, R.id.Settings, SettingsActivity.class), R.id.about, AboutActivity.class);
        assertTrue(shows(about, "v2.0.5") && shows(about, "已是最新版本"));
    }

    /** My messages opens from its row on the Me tab. */
    @Test
    public void messagesOpenFromTheMeTab() {
        me("alice", "alice123", "小爱同学");
        MessageActivity messages = open(main, R.id.ll_message, MessageActivity.class);
        assertTrue(shows(messages, "我的消息") && shows(messages, "暂无消息"));
    }

    /** Completed count of the named task of the server's list of this type. */
    private int taskDone(int type, String name) throws Exception {
        // Returns the completed count of the first task in the type's list whose name matches
        // exactly; a missing name fails the test instead of returning 0.
        JSONArray list = api("/v1/task/center-list?type=" + type).getJSONObject("data").getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject t = list.getJSONObject(i);
            if (t.getString("name").equals(name)) {
                return t.getInt("completed");
            }
        }
        throw new AssertionError("no task " + name);
    }
}
