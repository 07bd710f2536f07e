/*
 * Robolectric tests check the rules behind the community screens: what a logged-out user may do,
 * ownership on deletes, repeated reports, paging past the end, retry after a failed load-more, and
 * the reload after a new comment or reply. Each test drives the views through the shared base
 * helpers and asserts both on-screen text and toasts and, where it matters, counts read back from
 * the server.
 */
package com.zenterix.app.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zenterix.app.R;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.community.activity.CommentDetailsActivity;
import com.zenterix.app.ui.community.activity.CommentDetailsNextActivity;
import com.zenterix.app.ui.community.activity.MyCenterActivity;
import com.zenterix.app.ui.community.activity.TopicsDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The rules and error paths the community jobs rest on. */
public class CommunityRulesTest extends CommunityTestBase {

    /** Logged out, like, comment, more, the hot strip, publish and follow open the login screen only. */
    @Test
    public void loggedOutActionsAskToLogIn() {
        // Each action below must stop at the login screen, and next fails the test if that screen
        // doesn't start.
        RecyclerView hot = openCommunity();
        row(hot, 1).findViewById(R.id.favortBtn).performClick();
        next(LoginActivity.class);
        row(hot, 1).findViewById(R.id.ll_btn_comments).performClick();
        next(LoginActivity.class);
        row(hot, 1).findViewById(R.id.iv_more).performClick();
        next(LoginActivity.class);
        tap(row(hot, 0), "#晒装备#");
        next(LoginActivity.class);
        community().getView().findViewById(R.id.titlebar_back).performClick();
        next(LoginActivity.class);
        // A profile opens without logging in, but its follow button doesn't.
        row(hot, 1).findViewById(R.id.headIv).performClick();
        MyCenterActivity user = next(MyCenterActivity.class);
        waitUntil(() -> "2".equals(text(user, R.id.fans_count)));
        user.findViewById(R.id.tv_fous).performClick();
        next(LoginActivity.class);
        // The server counts stay as they were, proving no action went through.
        assertEquals(2, post(1).optInt("praise_count"));
        assertEquals(2, guestInfo(1).optInt("fans_count"));
    }

    /** Another user's post offers only a report; a refused delete keeps the post, a refused report says why. */
    @Test
    public void deletingAnotherUsersPostIsRefused() {
        loginAs("alice", "alice123");
        RecyclerView hot = openCommunity();
        row(hot, 2).findViewById(R.id.iv_more).performClick();
        // On a post that isn't hers, the more menu hides the delete item.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).getVisibility());
        tapDialog("取消");

        // Logging in as Bob doesn't reload the feed, so row 1 is still Alice's post, and the
        // server refuses the delete.
        loginAs("bob", "bob12345");
        row(hot, 1).findViewById(R.id.iv_more).performClick();
        tapDialog("删除");
        tapDialog("删除");
        waitUntil(() -> "只能删除自己的动态".equals(toast()));
        assertEquals(11, hot.getAdapter().getItemCount());
        assertNotNull(post(1));

        row(hot, 3).findViewById(R.id.ll_btn_comments).performClick();
        CommentDetailsActivity detail = next(CommentDetailsActivity.class);
        settle();
        // The same post is reported twice, and each round waits for either the success dialog or
        // the refusal toast.
        for (int i = 0; i < 2; i++) {
            detail.findViewById(R.id.titlebar_right_img).performClick();
            tapDialog("举报");
            tapDialog("举报");
            waitUntil(() -> dialogShows("好的") || "您已举报过该内容".equals(toast()));
        }
        // The second report hits the server's duplicate rule, shown in the toast.
        assertEquals("您已举报过该内容", toast());
    }

    /** Paging past the end keeps the feed; a reload after a load-more replaces the follows feed. */
    @Test
    public void feedsPastTheEndAndReloads() {
        loginAs("alice", "alice123");
        RecyclerView hot = openCommunity();
        pull(hot, true);
        waitUntil(() -> hot.getAdapter().getItemCount() == 13);
        pull(hot, true);
        // A second load-more finds no more posts, so the toast shows and the feed keeps its 13
        // items.
        waitUntil(() -> "无更多加载数据".equals(toast()));
        assertEquals(13, hot.getAdapter().getItemCount());

        tap(community().getView(), "关注");
        RecyclerView follows = feed(1);
        waitUntil(() -> follows.getAdapter().getItemCount() == 10);
        pull(follows, true);
        waitUntil(() -> follows.getAdapter().getItemCount() == 12);
        row(follows, 1).findViewById(R.id.headIv).performClick();
        MyCenterActivity bob = next(MyCenterActivity.class);
        waitUntil(() -> "互相关注".equals(text(bob, R.id.tv_fous)));
        bob.findViewById(R.id.tv_fous).performClick();
        waitUntil(() -> "关 注".equals(text(bob, R.id.tv_fous)));
        // After Bob is unfollowed, the feed drops from 12 to 8: the load-more rows go too, and the
        // first page is loaded again without Bob.
        waitUntil(() -> follows.getAdapter().getItemCount() == 8 && "大卫".equals(text(row(follows, 1), R.id.nameTv)));
    }

    /** A load-more that fails (no server answers) is asked again by the next pull: in "推荐", "关注", comments, replies and a topic. */
    @Test
    public void aFailedLoadMoreIsAskedAgain() throws Exception {
        loginAs("alice", "alice123");
        RecyclerView hot = openCommunity();
        // A load-more made while the server can't be reached must leave the page number where it
        // was, so the next pull fetches that same page.
        whileServerDown(() -> pull(hot, true));
        pull(hot, true);
        waitUntil(() -> hot.getAdapter().getItemCount() == 13);

        tap(community().getView(), "关注");
        RecyclerView follows = feed(1);
        waitUntil(() -> follows.getAdapter().getItemCount() == 10);
        whileServerDown(() -> pull(follows, true));
        pull(follows, true);
        waitUntil(() -> follows.getAdapter().getItemCount() == 12);

        row(hot, 1).findViewById(R.id.ll_btn_comments).performClick();
        CommentDetailsActivity detail = next(CommentDetailsActivity.class);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.mRecyclerView);
        waitUntil(() -> comments.getAdapter().getItemCount() == 11);
        whileServerDown(() -> pull(comments, true));
        pull(comments, true);
        waitUntil(() -> comments.getAdapter().getItemCount() == 12);
        for (int i = 1; i <= 8; i++) {
            // Eight replies are added to comment 101, giving 11, so its list fills a first page of
            // 10 plus the comment header and leaves one for a load-more.
            api("/v1/comment/create?type=3&target_id=101&comment=" + i);
        }
        row(comments, 1).findViewById(R.id.ll_details_next).performClick();
        CommentDetailsNextActivity replies = next(CommentDetailsNextActivity.class);
        RecyclerView list = (RecyclerView) replies.findViewById(R.id.RecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        whileServerDown(() -> pull(list, true));
        pull(list, true);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        for (int i = 1; i <= 9; i++) {
            // Nine posts join the 2 already tagged, giving 11: a first page of 10 plus the header,
            // and one left for the load-more.
            api("/v1/blog/create?content=" + URLEncoder.encode("#晒装备# 第" + i + "件", "UTF-8"));
        }
        tap(row(hot, 0), "#晒装备#");
        TopicsDetailsActivity topic = next(TopicsDetailsActivity.class);
        RecyclerView posts = (RecyclerView) topic.findViewById(R.id.mRecyclerView);
        waitUntil(() -> posts.getAdapter().getItemCount() == 11);
        whileServerDown(() -> pull(posts, true));
        pull(posts, true);
        waitUntil(() -> posts.getAdapter().getItemCount() == 12);
    }

    /** Comments and replies past the end; a comment or reply after that reloads page 1, then paging goes on. */
    @Test
    public void commentsPastTheEndAndAReply() {
        loginAs("alice", "alice123");
        RecyclerView hot = openCommunity();
        row(hot, 1).findViewById(R.id.ll_btn_comments).performClick();
        CommentDetailsActivity detail = next(CommentDetailsActivity.class);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.mRecyclerView);
        waitUntil(() -> comments.getAdapter().getItemCount() == 11);
        pull(comments, true);
        waitUntil(() -> comments.getAdapter().getItemCount() == 12);
        pull(comments, true);
        waitUntil(() -> "无更多加载数据".equals(toast()));
        detail.findViewById(R.id.ll_btn_comments).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).get(0).setText("沙发");
        tapDialog("发送");
        // Posting reloads page 1, so the new comment is at the top and the list is back to 11.
        waitUntil(() -> "沙发".equals(text(row(comments, 1), R.id.tv_content)) && comments.getAdapter().getItemCount() == 11);
        pull(comments, true);
        // Paging starts again from page 2, now reaching 13: the header plus 12 comments.
        waitUntil(() -> comments.getAdapter().getItemCount() == 13);

        // The new comment pushed the comment with replies down to row 2.
        row(comments, 2).findViewById(R.id.ll_details_next).performClick();
        CommentDetailsNextActivity replies = next(CommentDetailsNextActivity.class);
        RecyclerView list = (RecyclerView) replies.findViewById(R.id.RecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        pull(list, true);
        waitUntil(() -> "无更多加载数据".equals(toast()));
        replies.findViewById(R.id.iv_comments).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).get(0).setText("我也来");
        tapDialog("发送");
        waitUntil(() -> "评论成功".equals(toast()) && list.getAdapter().getItemCount() == 5);
        // A new reply goes to the bottom of the list, at row 4, where a new comment goes to the
        // top.
        assertEquals("我也来", text(row(list, 4), R.id.tv_content));
    }

    /** The page of a user the server doesn't know shows the server's message. */
    @Test
    public void unknownUsersPageShowsTheServersMessage() {
        // The id is one the server doesn't know, and the page is built straight from an intent
        // without logging in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCenterActivity.class).putExtra("user_id", "99");
        Robolectric.buildActivity(MyCenterActivity.class, intent).setup();
        waitUntil(() -> "用户不存在".equals(toast()));
    }
}
