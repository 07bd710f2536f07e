/*
 * Hosts five tab fragments in one container and switches between them from five bottom-bar
 * buttons. Tab index i ties together TAB_IDS[i], tabs[i] and case i of newTab. showTab hides the
 * current fragment, adds the new one on first use or shows it on later visits, marks the selected
 * button and records the index. doBusiness opens tab 0.
 */
package com.zenterix.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.ui.center.CenterFragment;
import com.zenterix.app.ui.community.CommunityFragment;
import com.zenterix.app.ui.find.FindFragment;
import com.zenterix.app.ui.home.HomeMainFragment;
import com.zenterix.app.ui.home.HomeTaskFragment;

/**
 * The launcher: five tabs (home, task/earn, community, find, me) switched from the bottom bar
 * with show/hide. A tab's fragment is added the first time it is shown.
 */
public class MainActivity extends BaseActivity {

    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_task, R.id.tab_community, R.id.tab_find, R.id.tab_center};
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /**
     * Stays -1 until the first showTab, so that call has nothing to hide.
     */
    private int current = -1;

    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initParms(Bundle parms) {
    }

    @Override
    protected void initviews() {
        // findViewById needs the layout from bindLayout to be set already when this runs.
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
    }

    @Override
    protected void doBusiness(Context mContext) {
        showTab(0);
    }

    public void showTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
            findViewById(TAB_IDS[current]).setSelected(false);
        }
        // Created lazily; later visits reuse the same hidden instance, so its state survives.
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
            transaction.add(R.id.main_content, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // Runs the transaction at once, so hide and add finish before the button states change and
        // before the next tap.
        transaction.commitNow();
        findViewById(TAB_IDS[index]).setSelected(true);
        current = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeMainFragment();
            case 1:
                return new HomeTaskFragment();
            case 2:
                return new CommunityFragment();
            case 3:
                return new FindFragment();
            // Index 4, and any larger index, gives the center tab.
            default:
                return new CenterFragment();
        }
    }
}
