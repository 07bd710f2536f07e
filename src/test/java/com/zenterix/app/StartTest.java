package com.zenterix.app;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsHomeWithServerChannels() {
        final MainActivity main = launchMain();
        waitUntil(() -> shows(main, "推荐") && shows(main, "星辰传说"));
    }

    @Test
    public void loginThroughTheLoginScreenStoresTheToken() {
        loginAs("alice", "alice123");
        assertTrue(prefs("UserInfo").contains("alice"));
    }
}
