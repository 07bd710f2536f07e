package com.zenterix.app.centre;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zenterix.app.AppTestBase;
import com.zenterix.app.MainActivity;
import com.zenterix.app.R;
import com.zenterix.app.ui.center.activity.*;

import org.junit.Test;

public class ScratchTest extends AppTestBase {

    private MainActivity me() {
        loginAs("alice", "alice123");
        MainActivity main = launchMain();
        main.findViewById(R.id.tab_center).performClick();
        waitUntil(() -> shows(main, "小爱同学"));
        return main;
    }

    private void dump(String tag, Activity a) {
        for (int i = 0; i < 40; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); try { Thread.sleep(25);} catch (Exception e) {} }
        System.out.println(tag + ": " + texts(a.getWindow().getDecorView()));
    }

    @Test
    public void all() {
        MainActivity main = me();
        main.findViewById(R.id.ll_taskcenter).performClick();
        dump("TASKS", next(TaskCenterActivity.class));
        main.findViewById(R.id.ll_jbsc).performClick();
        dump("MALL", next(MallActivity.class));
        main.findViewById(R.id.MyGiftbag).performClick();
        dump("GIFT", next(MyGiftbagActivity.class));
        main.findViewById(R.id.ll_mygame).performClick();
        dump("GAME", next(MyGameActivity.class));
        main.findViewById(R.id.MyCollection).performClick();
        dump("COLL", next(MyCollectionActivity.class));
        main.findViewById(R.id.CommunityPost).performClick();
        dump("POST", next(CommunityPostActivity.class));
        main.findViewById(R.id.Settings).performClick();
        dump("SET", next(SettingsActivity.class));
        main.findViewById(R.id.CustomerService).performClick();
        dump("CS", next(CustomerServiceActivity.class));
    }
}
