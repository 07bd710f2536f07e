package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.ui.center.MyFocusFragment;
import com.zenterix.app.ui.center.RecentlyIsplayFragment;
import com.zenterix.app.ui.home.adapter.ViewPagerAdapter;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.ViewPagerindicator;

import java.util.ArrayList;
import java.util.List;

public class MyGameActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.viewPagerindicator)
    ViewPagerindicator mViewPagerindicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Index 0 labels the first fragment added in initviews and index 1 the second.
     */
    private String titles[] = {"最近玩过的", "我关注的"};
    private List<Fragment> fragments = new ArrayList<>();    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_my_game;
    }

    @Override
    protected void initviews() {
        mTitlebar.setCenterText("我的游戏").setMyTitbar(R.drawable.back,0).setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickRightImg() {

            }

            @Override
            public void onClickCenter() {

            }
        });

        // Added in the same order as titles; swapping these lines would mislabel the tabs.
        fragments.add(new RecentlyIsplayFragment());
        fragments.add(new MyFocusFragment());
        // The indicator color is resolved from the resource before being passed in.
        mViewPagerindicator.setIndicatorColor(ContextCompat.getColor(mContext,R.color.tab_bottom_selected));
        mViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),fragments));
        // Runs after the adapter is set, so the indicator receives a pager that already has both
        // pages.
        mViewPagerindicator.setTitles(titles,mViewpager);

    }


    @Override
    protected void doBusiness(Context mContext) {

    }
}
