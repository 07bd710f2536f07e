package com.zenterix.app;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsHomeWithServerChannels() {
        final MainActivity main = launchMain();
        waitUntil(() -> shows(main, "推荐"));
        System.out.println(texts(main.getWindow().getDecorView()));
        assertTrue(shows(main, "推荐"));
    }
}
