/*
 * Logs in, launches the main screen and visits each bottom tab in turn, waiting on each for a text
 * that comes from that tab's server data, then goes back to the home tab.
 */
package com.zenterix.app;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void eachTabOpensWithItsData() {
        loginAs("alice", "alice123");
        final MainActivity main = launchMain();
        waitUntil(() -> shows(main, "星辰传说"));
        openTab(main, R.id.tab_task, "立即领取");
        openTab(main, R.id.tab_community, "#新手攻略#");
        openTab(main, R.id.tab_find, "发现精彩");
        openTab(main, R.id.tab_center, "小爱同学");
        // Ending on the home tab checks that returning shows its data again and leaves that tab
        // marked selected.
        openTab(main, R.id.tab_home, "星辰传说");
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
    }

    /**
     * The text passed in is one the tab shows only after its data has arrived, so the wait covers
     * both the switch and the load.
     */
    private void openTab(final MainActivity main, int tab, final String serverText) {
        main.findViewById(tab).performClick();
        waitUntil(() -> shows(main, serverText));
    }
}
