/*
 * Robolectric tests drive the community screens end to end through the views, then check both the
 * screen and records read back from the server. Each test logs in or stays logged out, opens the
 * community feed, and follows one job through the activities it starts, fetching each new screen
 * with next and polling with waitUntil until the asynchronous results land. A feed row 0 is the
 * hot-topic strip and posts start at row 1, while a comment list keeps the post header at row 0.
 * State carries between steps: a like, comment or delete made in a detail screen is asserted again
 * on the feed row it came from.
 */
package com.zenterix.app.community;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.rockerhieu.emojicon.emoji.Emojicon;
import com.zenterix.app.R;
import com.zenterix.app.cache.BigImagePagerActivity;
import com.zenterix.app.ui.center.DynamicFragment;
import com.zenterix.app.ui.center.ReplyFragment;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.community.activity.AllTopicsActivity;
import com.zenterix.app.ui.community.activity.CommentDetailsActivity;
import com.zenterix.app.ui.community.activity.CommentDetailsNextActivity;
import com.zenterix.app.ui.community.activity.MyCenterActivity;
import com.zenterix.app.ui.community.activity.PublishedAboutActivity;
import com.zenterix.app.ui.community.activity.TopicsDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityJobsTest extends CommunityTestBase {

    /** "推荐" with the hot topics, load more and refresh; "关注" asks to log in, then shows the follows' posts. */
    @Test
    public void communityTabShowsBothFeeds() {
        // With 10 posts per page, the feed first holds 11 items: the strip plus 10 posts.
        RecyclerView hot = openCommunity();
        assertEquals("小爱同学", text(row(hot, 1), R.id.nameTv));
        // A load-more appends two posts (11 to 13), and the refresh below drops back to the first
        // page of 11.
        pull(hot, true);
        waitUntil(() -> hot.getAdapter().getItemCount() == 13);
        assertEquals("大家好，我是新来的", text(row(hot, 12), R.id.contentTv));
        pull(hot, false);
        waitUntil(() -> hot.getAdapter().getItemCount() == 11);

        // The follows tab is tapped while logged out, so it opens the login screen first; the feed
        // shows only after the login succeeds.
        tap(community().getView(), "关注");
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.userloginname, "bob");
        type(login, R.id.userloginpassword, "bob12345");
        login.findViewById(R.id.btn_login).performClick();
        RecyclerView follows = feed(1);
        waitUntil(() -> follows.getAdapter() != null && follows.getAdapter().getItemCount() == 8);
        assertEquals("小爱同学", text(row(follows, 0), R.id.nameTv));
    }

    /** Like and unlike, share, report and delete in "推荐"; like and delete in "关注". */
    @Test
    public void postActionsInTheFeeds() {
        loginAs("alice", "alice123");
        RecyclerView hot = openCommunity();
        row(hot, 2).findViewById(R.id.favortBtn).performClick();
        // Post 2 starts out liked, so this first click unlikes it, and a zero count shows the
        // label "点赞" instead of "0".
        waitUntil(() -> "点赞".equals(text(row(hot, 2), R.id.favort)));
        assertEquals(0, post(2).optInt("praise_count"));
        row(hot, 2).findViewById(R.id.favortBtn).performClick();
        // The second click likes it again: the row shows "1" and the server marks it praised.
        waitUntil(() -> "1".equals(text(row(hot, 2), R.id.favort)) && post(2).optBoolean("praised"));

        row(hot, 2).findViewById(R.id.ll_btn_share).performClick();
        tapDialog("微信");
        waitUntil(() -> "1".equals(text(row(hot, 2), R.id.tv_share)));
        assertEquals(1, post(2).optInt("share_count"));

        row(hot, 3).findViewById(R.id.iv_more).performClick();
        // Each menu action takes two taps: the first picks it in the more menu, the second
        // confirms it in the next dialog.
        tapDialog("举报");
        tapDialog("举报");
        waitUntil(() -> dialogShows("举报成功，我们会尽快处理"));

        row(hot, 1).findViewById(R.id.iv_more).performClick();
        tapDialog("删除");
        tapDialog("删除");
        // Deleting row 1 shrinks the feed from 11 to 10 and moves the next post, by "阿博", up into
        // row 1.
        waitUntil(() -> hot.getAdapter().getItemCount() == 10 && "删除成功".equals(toast()));
        assertNull(post(1));
        assertEquals("阿博", text(row(hot, 1), R.id.nameTv));

        tap(community().getView(), "关注");
        RecyclerView follows = feed(1);
        // Alice's follows feed holds 10 posts, where Bob's in the first test held 8.
        waitUntil(() -> follows.getAdapter() != null && follows.getAdapter().getItemCount() == 10);
        row(follows, 0).findViewById(R.id.favortBtn).performClick();
        // Row 0 of the follows feed is post 2, liked again above, so this click unlikes it back to
        // zero on the server.
        waitUntil(() -> "点赞".equals(text(row(follows, 0), R.id.favort)) && post(2).optInt("praise_count") == 0);
        row(follows, 2).findViewById(R.id.iv_more).performClick();
        tapDialog("删除");
        tapDialog("删除");
        waitUntil(() -> follows.getAdapter().getItemCount() == 9 && post(4) == null);
    }

    /** A full-width header, likers, comments with paging, a new comment, likes of the post and a comment, delete; report. */
    @Test
    public void postDetail() {
        loginAs("alice", "alice123");
        RecyclerView hot = openCommunity();
        // The count shown on the feed row is checked here so that the comment posted below can be
        // seen moving it from 14 to 15.
        assertEquals("14", text(row(hot, 1), R.id.commentBtn));
        row(hot, 1).findViewById(R.id.ll_btn_comments).performClick();
        CommentDetailsActivity detail = next(CommentDetailsActivity.class);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.mRecyclerView);
        ViewGroup likers = (ViewGroup) detail.findViewById(R.id.flow_layout);
        // The first page gives 11 items, the header plus 10 comments, while the likers strip shows
        // one avatar per like.
        waitUntil(() -> comments.getAdapter().getItemCount() == 11 && likers.getChildCount() == 2);
        View head = row(comments, 0);
        // Equal widths prove the header row spans the whole list instead of taking one grid or
        // column slot.
        assertEquals(comments.getWidth(), head.getWidth());
        assertEquals("2人点赞", text(head, R.id.tv_givelike));
        assertEquals("评论(14)", text(head, R.id.tv_commentsnumber));
        pull(comments, true);
        waitUntil(() -> comments.getAdapter().getItemCount() == 12);

        detail.findViewById(R.id.ll_btn_comments).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).get(0).setText("写得真好");
        tapDialog("发送");
        // A new comment shows at the top (row 1, under the header), and the count on the feed row
        // follows it.
        waitUntil(() -> "写得真好".equals(text(row(comments, 1), R.id.tv_content)) && "15".equals(text(row(hot, 1), R.id.commentBtn)));
        assertEquals("评论(15)", text(row(comments, 0), R.id.tv_commentsnumber));

        detail.findViewById(R.id.favortBtn).performClick();
        waitUntil(() -> likers.getChildCount() == 3 && "3".equals(text(row(hot, 1), R.id.favort)));
        // After the new comment, row 2 holds a comment Alice had already liked, so this click
        // unlikes it and shows "0".
        row(comments, 2).findViewById(R.id.favort).performClick();
        waitUntil(() -> "0".equals(text(row(comments, 2), R.id.favort)));
        assertEquals("3人点赞", text(row(comments, 0), R.id.tv_givelike));
        // Posting reloads the first page, so the 12 items from the earlier load-more are back to
        // 11 at this point.
        assertEquals(11, comments.getAdapter().getItemCount());

        detail.findViewById(R.id.titlebar_right_img).performClick();
        tapDialog("删除");
        tapDialog("删除");
        // Deleting from the title bar closes the detail screen and drops the post from the feed,
        // 11 to 10.
        waitUntil(() -> detail.isFinishing() && hot.getAdapter().getItemCount() == 10);
        assertNull(post(1));

        // Row 1 now belongs to another author, so the title-bar menu of its detail is used for a
        // report instead.
        row(hot, 1).findViewById(R.id.ll_btn_comments).performClick();
        CommentDetailsActivity other = next(CommentDetailsActivity.class);
        other.findViewById(R.id.titlebar_right_img).performClick();
        tapDialog("举报");
        tapDialog("举报");
        waitUntil(() -> dialogShows("举报成功，我们会尽快处理"));
    }

    /** The replies of a comment: list, reply, likes, report, delete; the detail takes the results, and the feed the count of the post whose comment is deleted. */
    @Test
    public void repliesToAComment() {
        loginAs("alice", "alice123");
        RecyclerView hot = openCommunity();
        row(hot, 1).findViewById(R.id.ll_btn_comments).performClick();
        CommentDetailsActivity detail = next(CommentDetailsActivity.class);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.mRecyclerView);
        waitUntil(() -> comments.getAdapter().getItemCount() == 11);
        // In these numbers the row's "more" link counts two fewer than the reply total: 3 replies
        // show "1", and 4 would show "2".
        assertTrue(texts(row(comments, 1)).contains("查看更多1条回复"));

        row(comments, 1).findViewById(R.id.ll_details_next).performClick();
        CommentDetailsNextActivity replies = next(CommentDetailsNextActivity.class);
        RecyclerView list = (RecyclerView) replies.findViewById(R.id.RecyclerView);
        // The reply list holds the comment at the top plus its 3 replies, so 4 items.
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && shows(replies, "3条回复"));
        assertEquals("太帅了！", text(row(list, 0), R.id.tv_content));
        row(list, 0).findViewById(R.id.favort).performClick();
        // The first reply is already liked by Alice, so the click unlikes it down to "0".
        waitUntil(() -> "0".equals(text(row(list, 0), R.id.favort)));
        replies.findViewById(R.id.iv_comments).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).get(0).setText("同问");
        tapDialog("发送");
        waitUntil(() -> list.getAdapter().getItemCount() == 5 && shows(replies, "4条回复"));
        // The reply count flows back into the comment detail once the replies screen is left.
        back(detail, replies);
        assertTrue(texts(row(comments, 1)).contains("查看更多2条回复"));

        row(comments, 1).findViewById(R.id.ll_details_next).performClick();
        CommentDetailsNextActivity again = next(CommentDetailsNextActivity.class);
        RecyclerView list2 = (RecyclerView) again.findViewById(R.id.RecyclerView);
        waitUntil(() -> list2.getAdapter().getItemCount() == 5);
        row(list2, 1).findViewById(R.id.favort).performClick();
        // Row 1 in the reopened list is liked here, taking its count to "2".
        waitUntil(() -> "2".equals(text(row(list2, 1), R.id.favort)));
        row(list2, 2).findViewById(R.id.iv_report).performClick();
        tapDialog("举报");
        tapDialog("举报");
        waitUntil(() -> dialogShows("举报成功，我们会尽快处理"));
        // The success dialog is dismissed first, so the next dialog lookup finds the delete menu.
        tapDialog("好的");
        row(list2, 1).findViewById(R.id.iv_report).performClick();
        tapDialog("删除");
        tapDialog("删除");
        waitUntil(() -> list2.getAdapter().getItemCount() == 4);
        back(detail, again);
        assertTrue(texts(row(comments, 1)).contains("查看更多1条回复"));
        // Adding one reply and deleting one leaves the reply count read from the server for
        // comment 101 at 3.
        assertEquals(3, api("/v1/comment/list?type=3&target_id=101").optJSONObject("data").optInt("comment_count"));

        // Row 1's comment count is saved so that it can be shown unchanged after a comment is
        // deleted from post 2.
        String firstCount = text(row(hot, 1), R.id.commentBtn);
        assertEquals("1", text(row(hot, 2), R.id.commentBtn));
        row(hot, 2).findViewById(R.id.ll_btn_comments).performClick();
        CommentDetailsActivity second = next(CommentDetailsActivity.class);
        RecyclerView own = (RecyclerView) second.findViewById(R.id.mRecyclerView);
        // Post 2 has a single comment, so its list holds the header plus one row.
        waitUntil(() -> own.getAdapter().getItemCount() == 2);
        row(own, 1).findViewById(R.id.ll_details_next).performClick();
        CommentDetailsNextActivity mine = next(CommentDetailsNextActivity.class);
        waitUntil(() -> shows(mine, "0条回复"));
        // On the reply screen of Alice's own comment, this icon opens the menu that deletes the
        // comment itself, which closes that screen.
        mine.findViewById(R.id.iv_report).performClick();
        tapDialog("删除");
        tapDialog("删除");
        waitUntil(() -> mine.isFinishing());
        back(second, mine);
        assertEquals(1, own.getAdapter().getItemCount());
        // With its only comment gone, post 2's row shows the label "评论" instead of "0".
        assertEquals("评论", text(row(hot, 2), R.id.commentBtn));
        assertEquals(firstCount, text(row(hot, 1), R.id.commentBtn));
    }

    /** A comment deleted with its replies while only its first page is loaded: the detail and the feed count the whole post. */
    @Test
    public void deletedCommentLeavesThePostsTotal() {
        loginAs("bob", "bob12345");
        RecyclerView hot = openCommunity();
        row(hot, 1).findViewById(R.id.ll_btn_comments).performClick();
        CommentDetailsActivity detail = next(CommentDetailsActivity.class);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.mRecyclerView);
        waitUntil(() -> comments.getAdapter().getItemCount() == 11);
        row(comments, 1).findViewById(R.id.ll_details_next).performClick();
        CommentDetailsNextActivity replies = next(CommentDetailsNextActivity.class);
        waitUntil(() -> shows(replies, "3条回复"));
        replies.findViewById(R.id.iv_report).performClick();
        tapDialog("删除");
        tapDialog("删除");
        waitUntil(() -> replies.isFinishing());
        back(detail, replies);
        // The deleted comment took its 3 replies with it: 14 − 1 − 3 leaves 10, even though only
        // the first page of comments was ever loaded.
        assertEquals("评论(10)", text(row(comments, 0), R.id.tv_commentsnumber));
        assertEquals("10", text(row(hot, 1), R.id.commentBtn));
        assertEquals(10, post(1).optInt("comment_count"));
    }

    /** A #topic# link, the hot strip and all topics open the topic feed (where a like works too). */
    @Test
    public void topicFeeds() {
        loginAs("alice", "alice123");
        RecyclerView hot = openCommunity();
        // tapLink clicks the span covering that text inside the post body, so this opens the topic
        // from the #topic# link.
        tapLink((TextView) row(hot, 1).findViewById(R.id.contentTv), "#晒装备#");
        TopicsDetailsActivity topic = next(TopicsDetailsActivity.class);
        RecyclerView posts = (RecyclerView) topic.findViewById(R.id.mRecyclerView);
        // The topic list holds a header plus the 2 posts tagged with this topic.
        waitUntil(() -> posts.getAdapter().getItemCount() == 3);
        // The topic title keeps its # marks on screen, while the extra checked below carries the
        // bare name.
        assertEquals("#晒装备#", text(topic, R.id.title));
        assertEquals("终于抽到限定皮肤了！#晒装备#", text(row(posts, 2), R.id.contentTv));
        row(posts, 2).findViewById(R.id.favortBtn).performClick();
        // The like counts on the topic screen and on the server for post 10 both rise to 2.
        waitUntil(() -> "2".equals(text(row(posts, 2), R.id.favort)) && post(10).optInt("praise_count") == 2);

        tap(row(hot, 0), "#组队开黑#");
        assertEquals("组队开黑", next(TopicsDetailsActivity.class).getIntent().getStringExtra("title"));

        tap(row(hot, 0), "全部话题 >");
        AllTopicsActivity all = next(AllTopicsActivity.class);
        RecyclerView topics = (RecyclerView) all.findViewById(R.id.mRecyclerView);
        // All topics load as 6 rows, and the last one is opened through its #吐槽大会# label.
        waitUntil(() -> topics.getAdapter().getItemCount() == 6);
        tap(row(topics, 5), "#吐槽大会#");
        TopicsDetailsActivity last = next(TopicsDetailsActivity.class);
        RecyclerView lastPosts = (RecyclerView) last.findViewById(R.id.mRecyclerView);
        waitUntil(() -> lastPosts.getAdapter().getItemCount() == 2);
        assertEquals("#吐槽大会# 今天的匹配是不是有点问题", text(row(lastPosts, 1), R.id.contentTv));
    }

    /** A user's page (info, games, posts); follow, unfollow and follow back move the counts on the server and screen. */
    @Test
    public void userProfileFollowAndUnfollow() {
        loginAs("dave", "dave1234");
        RecyclerView hot = openCommunity();
        row(hot, 2).findViewById(R.id.headIv).performClick();
        MyCenterActivity user = next(MyCenterActivity.class);
        RecyclerView posts = (RecyclerView) page(user, DynamicFragment.class).findViewById(R.id.recyclerView);
        // The user's page is loaded once both the nickname and the 4 posts in its visible posts
        // tab have arrived.
        waitUntil(() -> "阿博".equals(text(user, R.id.user_nickname)) && posts.getAdapter().getItemCount() == 4);
        assertEquals("1", text(user, R.id.fans_count));
        assertEquals("1", text(user, R.id.follow_count));
        assertEquals(1, ((ViewGroup) user.findViewById(R.id.ll_images)).getChildCount());
        assertEquals("#赛车技巧# 弯道提前松油门，出弯再加速，亲测有效", text(row(posts, 0), R.id.contentTv));

        user.findViewById(R.id.tv_fous).performClick();
        // Following changes the button to "已关注" and raises the followed user's fan count on
        // screen, then on the server.
        waitUntil(() -> "已关注".equals(text(user, R.id.tv_fous)) && "2".equals(text(user, R.id.fans_count)));
        assertEquals(2, guestInfo(2).optInt("fans_count"));
        // The main screen's own center tab must show the logged-in user's follow count moving with
        // it.
        main.findViewById(R.id.tab_center).performClick();
        waitUntil(() -> "2".equals(text(main, R.id.follow_count)));

        user.findViewById(R.id.tv_fous).performClick();
        // Unfollowing restores the label "关 注", which keeps its inner space, and every count falls
        // back by one.
        waitUntil(() -> "关 注".equals(text(user, R.id.tv_fous)) && "1".equals(text(user, R.id.fans_count)));
        assertEquals(1, guestInfo(2).optInt("fans_count"));
        assertEquals(1, guestInfo(5).optInt("follow_count"));
        waitUntil(() -> "1".equals(text(main, R.id.follow_count)));

        tap(user.findViewById(R.id.viewPagerindicator), "回复");
        assertNotNull(page(user, ReplyFragment.class));

        row(hot, 1).findViewById(R.id.headIv).performClick();
        MyCenterActivity alice = next(MyCenterActivity.class);
        // Alice already follows Dave back, so her page opens showing "互相关注" with 2 fans.
        waitUntil(() -> "互相关注".equals(text(alice, R.id.tv_fous)) && "2".equals(text(alice, R.id.fans_count)));
        alice.findViewById(R.id.tv_fous).performClick();
        waitUntil(() -> "关 注".equals(text(alice, R.id.tv_fous)) && "1".equals(text(alice, R.id.fans_count)));
        alice.findViewById(R.id.tv_fous).performClick();
        waitUntil(() -> "互相关注".equals(text(alice, R.id.tv_fous)));
        // Following again restores the mutual label, and the count returns to 2 on screen and on
        // the server.
        assertEquals("2", text(alice, R.id.fans_count));
        assertEquals(2, guestInfo(1).optInt("fans_count"));
    }

    /** The view of the shown page of that class in the activity. */
    private View page(MyCenterActivity activity, Class<?> cls) {
        // The first fragment of the class that is user-visible and has a view wins; this picks the
        // current page of a pager whose pages are all added.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        // Null means no such page is shown.
        return null;
    }

    /** Nickname first, then a post with a #topic# chip, an emoji and pictures (a second pick adds, at most six); an empty one is refused. */
    @Test
    public void writeAPost() throws Exception {
        loginAs("carol", "carol123");
        openCommunity();
        tap(community().getView(), "关注");
        RecyclerView follows = feed(1);
        // Carol follows no one, so the empty-state image of the follows page is awaited instead of
        // any rows.
        View empty = community().getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.iv_empty);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // The first tap on the publish button asks for a nickname, since Carol has none yet; a
        // second tap below opens the composer.
        community().getView().findViewById(R.id.titlebar_back).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_nickname)).setText("可乐");
        tapDialog("确定");
        // The nickname is saved both in the "UserInfo" preferences and on the server before the
        // dialog closes.
        waitUntil(() -> prefs("UserInfo").contains("可乐") && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("可乐", guestInfo(3).optString("user_nickname"));

        community().getView().findViewById(R.id.titlebar_back).performClick();
        PublishedAboutActivity composer = next(PublishedAboutActivity.class);
        composer.findViewById(R.id.btn_send).performClick();
        assertEquals("动态不能为空发送....", toast());
        // The topic icon opens a chooser, and tapping a topic there puts it into the text as a
        // #萌宠日常# chip.
        composer.findViewById(R.id.emojicons_Tocpiicon).performClick();
        waitUntil(() -> !find(composer.findViewById(R.id.vp_emotionview_layout), TextView.class).isEmpty());
        tap(composer.getWindow().getDecorView(), "萌宠日常");
        EditText text = (EditText) composer.findViewById(R.id.et_Published);
        text.getText().append(" 今天抓到新宠物");
        // The cursor is moved to the end so that the emoji picked next is appended after the text.
        text.setSelection(text.length());
        composer.findViewById(R.id.emojicons_icon).performClick();
        GridView emoji = find(composer.getWindow().getDecorView(), GridView.class).get(0);
        emoji.performItemClick(emoji.getChildAt(0), 0, 0);
        String content = "#萌宠日常# 今天抓到新宠物" + Emojicon.DATA[0].getEmoji();
        assertEquals(content, text.getText().toString());

        RecyclerView pictures = (RecyclerView) composer.findViewById(R.id.recyclerView);
        // The picture list starts with only the add tile; one pick gives 2 items, the image and
        // the tile.
        pickImages(composer, row(pictures, 0), 1);
        assertEquals(2, pictures.getAdapter().getItemCount());
        // Asking for 7 more would make 8, but the list caps at six images and then drops the add
        // tile, so it holds 6 items.
        pickImages(composer, row(pictures, 1), 7);
        assertEquals(6, pictures.getAdapter().getItemCount());
        composer.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> composer.isFinishing() && follows.getAdapter().getItemCount() == 1);
        assertEquals(content, text(row(follows, 0), R.id.contentTv));
        JSONObject mine = api("/v1/blog/follow-list?page=1").optJSONArray("data").optJSONObject(0);
        assertEquals(content, mine.optString("content"));
        assertEquals(6, mine.optJSONArray("image").length());
        // The second uploaded image downloads back with as many bytes as the image that was
        // picked.
        assertEquals(PNG.length, download(mine.optJSONArray("image").optString(1)).length);
    }

    /**
     * Every picked image reads from this one set of bytes, so the download check compares lengths
     * against it.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Taps the add tile and answers the system picker with that many content:// images. */
    private static void pickImages(Activity composer, View addTile, int count) {
        addTile.performClick();
        // The tile must have started the picker for a result, and that request is answered below
        // as if the user chose files.
        Intent pick = shadowOf(composer).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent picked = new Intent();
        for (int i = 0; i < count; i++) {
            // Each index gives a distinct content URI, so all the picks count as separate images.
            Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + i);
            // Each URI gets its own new stream, because a stream can be read only once.
            shadowOf(composer.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PNG));
            if (i == 0) {
                // ClipData can't be made empty, so the first URI creates it and the rest are added
                // as items.
                picked.setClipData(ClipData.newRawUri("", uri));
            } else {
                picked.getClipData().addItem(new ClipData.Item(uri));
            }
        }
        shadowOf(composer).receiveResult(pick, Activity.RESULT_OK, picked);
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until the stream reports its end, copying each chunk into the buffer that is
            // returned.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** A web link in a post, in the feed and in the detail, opens the browser (a device may lack the stock one), a picture opens the big-image pager. */
    @Test
    public void linksInPosts() throws Exception {
        loginAs("bob", "bob12345");
        // Bob posts a bare link with no scheme, and the new post comes first in the feed, at row
        // 1.
        api("/v1/blog/create?content=" + URLEncoder.encode("攻略看这里 www.gamenews.com/guide 很全", "UTF-8"));
        ComponentName otherBrowser = new ComponentName("org.mozilla.firefox", "org.mozilla.firefox.App");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        // A non-stock browser is installed that handles http views.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(otherBrowser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(otherBrowser, web);
        // With this check on, starting an activity no app resolves fails, so the link intent must
        // reach the browser added above.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        RecyclerView hot = openCommunity();
        tapLink((TextView) row(hot, 1).findViewById(R.id.contentTv), "www.gamenews.com/guide");
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.gamenews.com/guide", browser.getDataString());

        row(hot, 1).findViewById(R.id.ll_btn_comments).performClick();
        CommentDetailsActivity detail = next(CommentDetailsActivity.class);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.mRecyclerView);
        tapLink((TextView) row(comments, 0).findViewById(R.id.contentTv), "www.gamenews.com/guide");
        // In the detail screen the link lives in the header row, row 0.
        assertEquals("http://www.gamenews.com/guide", shadowOf(detail).getNextStartedActivity().getDataString());

        ViewGroup pictures = (ViewGroup) row(hot, 2).findViewById(R.id.multiImagView);
        // The second picture is tapped, so the pager opens on it and shows "2/2".
        pictures.getChildAt(1).performClick();
        BigImagePagerActivity pager = next(BigImagePagerActivity.class);
        assertTrue(shows(pager, "2/2"));
    }
}
