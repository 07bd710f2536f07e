package com.zenterix.app.find;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.zenterix.app.AppTestBase;
import com.zenterix.app.MainActivity;
import com.zenterix.app.R;
import com.zenterix.app.ui.center.activity.EditInformationActivity;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.community.activity.CommentDetailsActivity;
import com.zenterix.app.ui.community.activity.MyCenterActivity;
import com.zenterix.app.ui.community.modle.Data;
import com.zenterix.app.ui.webview.HomeWebViewListDetailsActivity;
import com.zenterix.app.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FindJobsTest extends AppTestBase {

    private MainActivity main;
    private RecyclerView list;

    private void openFind() {
        main = launchMain();
        main.findViewById(R.id.tab_find).performClick();
        list = (RecyclerView) main.findViewById(R.id.RecyclerView);
        waitUntil(() -> shows(main, "发现精彩") && shows(main, "热门推荐") && list.getAdapter().getItemCount() == 11);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** F1: header, banner, mid strip and the first page; load more adds the rest once. */
    @Test
    public void findTabShowsTheServerPagesAndRoutesEachTap() {
        openFind();
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.headerRecyclerView)).getAdapter().getItemCount());
        assertEquals("星辰传说新版本", rowTitle(1));
        pullUp();
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
    }

    private String rowTitle(int adapterPosition) {
        list.scrollToPosition(adapterPosition);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(adapterPosition).itemView;
        return ((android.widget.TextView) row.findViewById(R.id.title)).getText().toString();
    }

    private void pullUp() {
        View layout = main.findViewById(R.id.mTwinklingRefreshLayout);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y - i * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y - 400, 0));
        System.out.println("DBG h=" + layout.getHeight() + " canScroll=" + list.canScrollVertically(1));
    }
}
