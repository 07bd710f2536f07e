/*
 * Shows the user's collection as two swipeable tabs. initviews sets up the title bar, fills a
 * ViewPager with an InformationFragment and a PostFragment, and hands the pager and the titles
 * array to the ViewPagerindicator. Fragments and titles are matched by position: "资讯" (news) goes
 * with InformationFragment and "帖子" (posts) with PostFragment. Adding a tab therefore means adding
 * to both, in the same order. initParms and doBusiness do nothing.
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.ui.center.InformationFragment;
import com.zenterix.app.ui.center.PostFragment;
import com.zenterix.app.ui.home.adapter.ViewPagerAdapter;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.ViewPagerindicator;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.viewPagerindicator)
    ViewPagerindicator mViewPagerindicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Needs one title per fragment, in the same order as the fragments list.
     */
    private String titles[] = {"资讯", "帖子"};
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initviews() {
        mTitlebar.setMyTitbar(R.drawable.back, 0).setCenterText("我的收藏").setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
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
        // The order of these adds sets the page order and must match titles.
        fragments.add(new InformationFragment());
        fragments.add(new PostFragment());
        // The indicator takes a resolved color value, not a resource ID, so the color is looked up
        // first.
        mViewPagerindicator.setIndicatorColor(ContextCompat.getColor(mContext,R.color.tab_bottom_selected));
        mViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),fragments));
        // Called after setAdapter, so the pager handed to the indicator already has its pages.
        mViewPagerindicator.setTitles(titles,mViewpager);
    }

    @Override
    protected void doBusiness(Context mContext) {

    }
}
