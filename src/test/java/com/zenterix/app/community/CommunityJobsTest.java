package com.zenterix.app.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenterix.app.R;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.community.activity.CommentDetailsActivity;
import com.zenterix.app.ui.community.activity.CommentDetailsNextActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CommunityJobsTest extends CommunityTestBase {

    /** M1: "推荐" with the hot topics, load more and refresh; "关注" asks to log in, then shows the follows' posts. */
    @Test
    public void communityTabShowsBothFeeds() {
        RecyclerView hot = openCommunity();
        assertEquals("小爱同学", text(row(hot, 1), R.id.nameTv));
        pull(hot, true);
        waitUntil(() -> hot.getAdapter().getItemCount() == 13);
        assertEquals("大家好，我是新来的", text(row(hot, 12), R.id.contentTv));
        pull(hot, false);
        waitUntil(() -> hot.getAdapter().getItemCount() == 11);

        tap(community().getView(), "关注");
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.userloginname, "bob");
        type(login, R.id.userloginpassword, "bob12345");
        login.findViewById(R.id.btn_login).performClick();
        RecyclerView follows = feed(1);
        waitUntil(() -> follows.getAdapter() != null && follows.getAdapter().getItemCount() == 8);
        assertEquals("小爱同学", text(row(follows, 0), R.id.nameTv));
    }

    /** M2: like and unlike, share, report and delete in "推荐"; like and delete in "关注". */
    @Test
    public void postActionsInTheFeeds() {
        loginAs("alice", "alice123");
        RecyclerView hot = openCommunity();
        row(hot, 2).findViewById(R.id.favortBtn).performClick();
        waitUntil(() -> "点赞".equals(text(row(hot, 2), R.id.favort)));
        assertEquals(0, post(2).optInt("praise_count"));
        row(hot, 2).findViewById(R.id.favortBtn).performClick();
        waitUntil(() -> "1".equals(text(row(hot, 2), R.id.favort)) && post(2).optBoolean("praised"));

        row(hot, 2).findViewById(R.id.ll_btn_share).performClick();
        tapDialog("微信");
        waitUntil(() -> "1".equals(text(row(hot, 2), R.id.tv_share)));
        assertEquals(1, post(2).optInt("share_count"));

        row(hot, 3).findViewById(R.id.iv_more).performClick();
        tapDialog("举报");
        tapDialog("举报");
        waitUntil(() -> dialogShows("举报成功，我们会尽快处理"));

        row(hot, 1).findViewById(R.id.iv_more).performClick();
        tapDialog("删除");
        tapDialog("删除");
        waitUntil(() -> hot.getAdapter().getItemCount() == 10 && "删除成功".equals(toast()));
        assertNull(post(1));
        assertEquals("阿博", text(row(hot, 1), R.id.nameTv));

        tap(community().getView(), "关注");
        RecyclerView follows = feed(1);
        waitUntil(() -> follows.getAdapter() != null && follows.getAdapter().getItemCount() == 10);
        row(follows, 0).findViewById(R.id.favortBtn).performClick();
        waitUntil(() -> "点赞".equals(text(row(follows, 0), R.id.favort)) && post(2).optInt("praise_count") == 0);
        row(follows, 2).findViewById(R.id.iv_more).performClick();
        tapDialog("删除");
        tapDialog("删除");
        waitUntil(() -> follows.getAdapter().getItemCount() == 9 && post(4) == null);
    }

    /** M3: likers, comments with paging, a new comment, likes of the post and a comment, delete; report. */
    @Test
    public void postDetail() {
        loginAs("alice", "alice123");
        RecyclerView hot = openCommunity();
        assertEquals("14", text(row(hot, 1), R.id.commentBtn));
        row(hot, 1).findViewById(R.id.ll_btn_comments).performClick();
        CommentDetailsActivity detail = next(CommentDetailsActivity.class);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.mRecyclerView);
        ViewGroup likers = (ViewGroup) detail.findViewById(R.id.flow_layout);
        waitUntil(() -> comments.getAdapter().getItemCount() == 11 && likers.getChildCount() == 2);
        View head = row(comments, 0);
        assertEquals("2人点赞", text(head, R.id.tv_givelike));
        assertEquals("评论(14)", text(head, R.id.tv_commentsnumber));
        pull(comments, true);
        waitUntil(() -> comments.getAdapter().getItemCount() == 12);

        detail.findViewById(R.id.ll_btn_comments).performClick();
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText("写得真好");
        tapDialog("发送");
        waitUntil(() -> "写得真好".equals(text(row(comments, 1), R.id.tv_content)) && "15".equals(text(row(hot, 1), R.id.commentBtn)));
        assertEquals("评论(15)", text(row(comments, 0), R.id.tv_commentsnumber));

        detail.findViewById(R.id.favortBtn).performClick();
        waitUntil(() -> likers.getChildCount() == 3 && "3".equals(text(row(hot, 1), R.id.favort)));
        row(comments, 2).findViewById(R.id.favort).performClick();
        waitUntil(() -> "0".equals(text(row(comments, 2), R.id.favort)));
        assertEquals("3人点赞", text(row(comments, 0), R.id.tv_givelike));
        assertEquals(11, comments.getAdapter().getItemCount());

        detail.findViewById(R.id.titlebar_right_img).performClick();
        tapDialog("删除");
        tapDialog("删除");
        waitUntil(() -> detail.isFinishing() && hot.getAdapter().getItemCount() == 10);
        assertNull(post(1));

        row(hot, 1).findViewById(R.id.ll_btn_comments).performClick();
        CommentDetailsActivity other = next(CommentDetailsActivity.class);
        other.findViewById(R.id.titlebar_right_img).performClick();
        tapDialog("举报");
        tapDialog("举报");
        waitUntil(() -> dialogShows("举报成功，我们会尽快处理"));
    }

    /** M4: the replies of a comment: list, reply, likes, report, delete; the detail takes the results. */
    @Test
    public void repliesToAComment() {
        loginAs("alice", "alice123");
        RecyclerView hot = openCommunity();
        row(hot, 1).findViewById(R.id.ll_btn_comments).performClick();
        CommentDetailsActivity detail = next(CommentDetailsActivity.class);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.mRecyclerView);
        waitUntil(() -> comments.getAdapter().getItemCount() == 11);
        assertTrue(texts(row(comments, 1)).contains("查看更多1条回复"));

        row(comments, 1).findViewById(R.id.ll_details_next).performClick();
        CommentDetailsNextActivity replies = next(CommentDetailsNextActivity.class);
        RecyclerView list = (RecyclerView) replies.findViewById(R.id.RecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && shows(replies, "3条回复"));
        assertEquals("太帅了！", text(row(list, 0), R.id.tv_content));
        row(list, 0).findViewById(R.id.favort).performClick();
        waitUntil(() -> "0".equals(text(row(list, 0), R.id.favort)));
        replies.findViewById(R.id.iv_comments).performClick();
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText("同问");
        tapDialog("发送");
        waitUntil(() -> list.getAdapter().getItemCount() == 5 && shows(replies, "4条回复"));
        back(detail, replies);
        assertTrue(texts(row(comments, 1)).contains("查看更多2条回复"));

        row(comments, 1).findViewById(R.id.ll_details_next).performClick();
        CommentDetailsNextActivity again = next(CommentDetailsNextActivity.class);
        RecyclerView list2 = (RecyclerView) again.findViewById(R.id.RecyclerView);
        waitUntil(() -> list2.getAdapter().getItemCount() == 5);
        row(list2, 1).findViewById(R.id.favort).performClick();
        waitUntil(() -> "2".equals(text(row(list2, 1), R.id.favort)));
        row(list2, 2).findViewById(R.id.iv_report).performClick();
        tapDialog("举报");
        tapDialog("举报");
        waitUntil(() -> dialogShows("举报成功，我们会尽快处理"));
        tapDialog("好的");
        row(list2, 1).findViewById(R.id.iv_report).performClick();
        tapDialog("删除");
        tapDialog("删除");
        waitUntil(() -> list2.getAdapter().getItemCount() == 4);
        back(detail, again);
        assertTrue(texts(row(comments, 1)).contains("查看更多1条回复"));
        assertEquals(3, api("/v1/comment/list?type=3&target_id=101").optJSONObject("data").optInt("comment_count"));
    }
}
