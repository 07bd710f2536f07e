/*
 * Shows a two-page game browser: a ViewPager holding two fragments, with a title indicator above
 * it. The fragments are added to the list before the adapter is built, and the titles array pairs
 * with them by index. Which page opens first depends on whether a token is stored in shared
 * preferences.
 */
package com.zenterix.app.ui.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.ui.home.AllGameFragment;
import com.zenterix.app.ui.home.IsPlayGameFragment;
import com.zenterix.app.ui.home.adapter.ViewPagerAdapter;
import com.zenterix.app.utils.SharedPreferencesUtils;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.ViewPagerindicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多游戏
 */
public class MoreGameActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.viewPagerindicator)
    ViewPagerindicator mViewPagerindicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Order must match fragments: the first title labels the first fragment.
     */
    private String[] titles = {"我玩过的", "全部游戏"};

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_more_game;
    }

    @Override
    protected void initviews() {
        mTitlebar.setMyTitbar(R.drawable.back, 0).setCenterText("更多游戏")
                .setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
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
        // Read with an empty-string default, so a missing token counts as empty.
        String token = (String) SharedPreferencesUtils.getInstance().get(getApplicationContext(),
                "token", "");
        fragments.add(new IsPlayGameFragment());
        fragments.add(new AllGameFragment());
        mViewPagerindicator.setIndicatorColor(ContextCompat.getColor(mContext,R.color.tab_bottom_selected));
        // The adapter gets the same list object the fragments were just added to.
        mViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // With no token the pager opens on the second fragment, index 1; otherwise it opens on
        // index 0.
        if (TextUtils.isEmpty(token)) {
            mViewpager.setCurrentItem(1);
        } else {
            mViewpager.setCurrentItem(0);
        }
        // Titles are set after the current item is chosen and the adapter is attached.
        mViewPagerindicator.setTitles(titles, mViewpager);
    }

    @Override
    protected void doBusiness(Context mContext) {

    }
}
