/*
 * Shows a screen with a title bar and three swipeable tabs, each backed by a fragment and labelled
 * from the titles array through the indicator. initParms reads the launch extras user_id and
 * isonRefresh. initviews builds the fragments, passes those values to the first fragment only when
 * user_id is non-empty, then binds the pager and the indicator.
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.ui.center.DynamicFragment;
import com.zenterix.app.ui.center.PostFragment;
import com.zenterix.app.ui.center.ReplyFragment;
import com.zenterix.app.ui.home.adapter.ViewPagerAdapter;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.ViewPagerindicator;

import java.util.ArrayList;
import java.util.List;

public class CommunityPostActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    MyTitleBar                mTitlebar;
    @BindView(R.id.viewPagerindicator)
    ViewPagerindicator        mViewPagerindicator;
    @BindView(R.id.viewpager)
    ViewPager                 mViewpager;
    private  String[]         titles = {"动态", "主贴", "回复"};
    private List<Fragment>   fragments = new ArrayList<>();
    private DynamicFragment  mDynamicFragment;
    private String         user_id;
    private  boolean  isonRefresh;
    @Override
    protected void initParms(Bundle parms) {
           // parms must be non-null here; a missing user_id gives null, and a missing isonRefresh
           // gives false.
           user_id =parms.getString("user_id");
           isonRefresh =parms.getBoolean("isonRefresh");
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_community_post;
    }

    @Override
    protected void initviews() {
          mTitlebar.setCenterText("社区帖子").setMyTitbar(R.drawable.back,0).setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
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
          // The null check keeps the fragments list from being filled again if initviews runs
          // twice on this instance, which would give six pages for three titles.
          if(null == mDynamicFragment){
              mDynamicFragment = new DynamicFragment();
              Bundle mbudle  = new Bundle();
              // The first fragment always gets isRefresh true through its arguments; the
              // isonRefresh extra reaches it only through setData below.
              mbudle.putBoolean("isRefresh",true);
              mDynamicFragment.setArguments(mbudle);
              fragments.add(mDynamicFragment);
              fragments.add(new PostFragment());
              fragments.add(new ReplyFragment());
              // TextUtils.isEmpty covers both null and the empty string, so without a user_id
              // setData is skipped and the fragment keeps its defaults.
              if(!TextUtils.isEmpty(user_id)){
                  mDynamicFragment.setData(user_id,1,isonRefresh);
              }
          }
          mViewPagerindicator.setIndicatorColor(ContextCompat.getColor(mContext,R.color.tab_bottom_selected));
          // The adapter is set before setTitles so the indicator binds to a pager that already has
          // pages; titles and fragments are matched by index.
          mViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),fragments));
         mViewPagerindicator.setTitles(titles,mViewpager);
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

}
