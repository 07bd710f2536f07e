package com.zenterix.app.community;

import android.support.v7.widget.RecyclerView;

import com.zenterix.app.R;
import com.zenterix.app.ui.center.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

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
}
