/*
 * Shows another user's profile page, chosen by the user_id bundle value, and lets a logged-in
 * viewer follow that user. initParms reads user_id, and initviews sets up three tabs over a pager,
 * giving the first fragment that id. doBusiness then loads the profile and fills the header:
 * counts, name, gender icon, follow label, up to five game icons, avatar frame and name color. The
 * follow button posts to the server, adjusts the shown fan count from the returned relation,
 * broadcasts an event, and refetches the viewer's own info into shared preferences. Any frame
 * animation started while loading is stopped in onDestroy.
 */
package com.zenterix.app.ui.community.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.ui.center.DynamicFragment;
import com.zenterix.app.ui.center.PostFragment;
import com.zenterix.app.ui.center.ReplyFragment;
import com.zenterix.app.ui.center.bean.GameList;
import com.zenterix.app.ui.center.bean.RegisterModleRes;
import com.zenterix.app.ui.home.adapter.ViewPagerAdapter;
import com.zenterix.app.utils.DensityUtil;
import com.zenterix.app.utils.ImageUtil;
import com.zenterix.app.utils.ScreenUtils;
import com.zenterix.app.utils.SharedPreferencesUtils;
import com.zenterix.app.view.NoScrollViewPager;
import com.zenterix.app.view.RoundImageView;
import com.zenterix.app.view.ViewPagerindicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人主页
 */
public class MyCenterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.mRoundImageView)
    RoundImageView mMRoundImageView;
    @BindView(R.id.user_nickname)
    TextView mUserNickname;
    @BindView(R.id.iv_userSex)
    ImageView mIvUserSex;
    @BindView(R.id.tv_fous)
    TextView mTvFous;

    @BindView(R.id.iv_frame)
    ImageView mivFrame;

    @BindView(R.id.fans_count)
    TextView mFansCount;
    @BindView(R.id.follow_count)
    TextView mFollowCount;
    @BindView(R.id.viewPagerindicator)
    ViewPagerindicator mViewPagerindicator;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @BindView(R.id.ll_images)
    LinearLayout mLlImages;

    /**
     * Profile owner's id from the launch bundle; both the profile load and the follow request send
     * it.
     */
    private String user_id;
    /**
     * Index order matches fragments: DynamicFragment, PostFragment, ReplyFragment, so tab i labels
     * fragment i.
     */
    private String[] titles = {"动态", "主贴", "回复"};//标题
    /**
     * Filled once in initviews and handed to the pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private DynamicFragment mDynamicFragment;
    /**
     * Set only when the profile uses the animated frame; onDestroy stops it if present.
     */
    private AnimationDrawable animationDrawable;


    @Override
    protected void initParms(Bundle bundle) {
        // An empty or missing id makes doBusiness skip the profile request and leaves the dynamic
        // tab without an id.
        user_id = bundle.getString("user_id");
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_my_center;
    }

    @Override
    protected void initviews() {
        mCollapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(mContext, R.color.touming));

        // The null check keeps the three fragments from being added a second time if initviews
        // runs again on this instance.
        if (mDynamicFragment == null) {
            mDynamicFragment = new DynamicFragment();
            Bundle mbudle = new Bundle();
            mbudle.putBoolean("isRefresh", false);
            mDynamicFragment.setArguments(mbudle);
            fragments.add(mDynamicFragment);
            fragments.add(new PostFragment());
            fragments.add(new ReplyFragment());
            if (!TextUtils.isEmpty(user_id))
                mDynamicFragment.setData(user_id, 1);
        }
        mViewPagerindicator.setIndicatorColor(ContextCompat.getColor(mContext, R.color.tab_bottom_selected));
        // The adapter and the indicator receive fragments and titles in the same order.
        mViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPagerindicator.setTitles(titles, mViewpager);
        mViewpager.setScroll(true);
    }


    @Override
    protected void doBusiness(Context mContext) {
        // Without an id nothing is requested, and the header keeps its layout defaults.
        if (!TextUtils.isEmpty(user_id)) {
            Map<String, String> prams = new HashMap<>();
            prams.put("user_id", user_id);
            OkGo.<String>get("http://test.api.example/v1/user/guest-info")
                    .tag(this)
                    .params(prams)
                    .execute(new StringDialogCallback(MyCenterActivity.this, true) {
                        @Override
                        protected void okgonSuccess(String response) {
                            try {
                                // A body that fails to parse throws JSONException here, before any
                                // view is touched; it is only printed.
                                RegisterModleRes Res = new RegisterModleRes(new JSONObject(response));
                                // Appending "" gives setText a string whatever type the count
                                // getter returns.
                                mFollowCount.setText(Res.getData().getInfo().getFollow_count() + "");
                                mFansCount.setText(Res.getData().getInfo().getFans_count() + "");
                                mUserNickname.setText(Res.getData().getInfo().getUserNickname());

                                // The toolbar becomes the action bar only after the nickname is
                                // known, so the collapsed title shows it; its up arrow closes the
                                // screen.
                                mToolbar.setTitle(Res.getData().getInfo().getUserNickname());
                                setSupportActionBar(mToolbar);
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                });

                                //使用SimpleTarget来异步加载图片
                                Glide.with(MyApplication.getInstance())  //传入context
                                        .asBitmap() //表示asBitmap，如果是gif，我们将加载第一帧
                                        .load(Res.getData().getInfo().getUserAvatar())    //加载图片的URL
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                mMRoundImageView.setImageBitmap(resource);//显示图片
                                            }
                                        });
                                // Gender "1" puts the man icon and "2" the woman icon to the right
                                // of the name; any other value clears it. setBounds is required
                                // because setCompoundDrawables draws nothing for a drawable
                                // without bounds.
                                if (Res.getData().getInfo().getGender().equals("1")) {
                                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ico_man);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    mUserNickname.setCompoundDrawables(null, null, drawable, null);
                                } else if (Res.getData().getInfo().getGender().equals("2")) {
                                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ico_woman);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    mUserNickname.setCompoundDrawables(null, null, drawable, null);
                                } else {
                                    mUserNickname.setCompoundDrawables(null, null, null, null);
                                }
                                // Relation 0 shows the follow label, 1 the already-followed label,
                                // and any other value the mutual-follow label.
                                if (Res.getData().getInfo().getRelation() == 0) {
                                    mTvFous.setText("关 注");
                                } else if (Res.getData().getInfo().getRelation() == 1) {
                                    mTvFous.setText("已关注");
                                } else {
                                    mTvFous.setText("互相关注");
                                }

                                List<GameList> gameLists = new ArrayList<>();
                                // Only the first five games are shown: a list of 8 becomes items 0
                                // to 4, while a list of 5 or fewer is passed unchanged.
                                if (Res.getData().getGameList().size() > 5) {
                                    for (int i = 0; i < 5; i++) {
                                        gameLists.add(Res.getData().getGameList().get(i));
                                    }
                                    addImageViews(gameLists);
                                } else {
                                    addImageViews(Res.getData().getGameList());
                                }

                                // An empty frame_url hides the frame, and "blue" and "purple" load
                                // named bitmaps through ImageUtil. Any other value plays
                                // header_frame_animation on a loop (setOneShot(false)) and keeps
                                // the drawable in animationDrawable so onDestroy can stop it.
                                String frame_url = Res.getData().getInfo().getFrame_url();
                                if (TextUtils.isEmpty(frame_url)) {
                                    mivFrame.setVisibility(View.INVISIBLE);
                                } else if (frame_url.equals("blue")) {
                                    mivFrame.setVisibility(View.VISIBLE);
                                    mivFrame.setImageBitmap(ImageUtil.getResImage(mContext, "blue"));
                                } else if (frame_url.equals("purple")) {
                                    mivFrame.setVisibility(View.VISIBLE);
                                    mivFrame.setImageBitmap(ImageUtil.getResImage(mContext, "purple"));
                                } else {
                                    mivFrame.setVisibility(View.VISIBLE);
                                    mivFrame.setImageResource(R.drawable.header_frame_animation);
                                    animationDrawable = (AnimationDrawable) mivFrame.getDrawable();
                                    animationDrawable.setOneShot(false);
                                    animationDrawable.start();
                                }

                                // With no color given the name falls back to white; otherwise the
                                // value must be a form Color.parseColor accepts, such as
                                // "#RRGGBB".
                                String nickname_color = Res.getData().getInfo().getNickname_color();
                                if (TextUtils.isEmpty(nickname_color)) {
                                    mUserNickname.setTextColor(Color.parseColor("#FFFFFF"));
                                } else {
                                    mUserNickname.setTextColor(Color.parseColor(nickname_color));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        protected void okgonError(String response, int code) {
                            // StringDialogCallback hands over the "message" text itself.
                            if (!TextUtils.isEmpty(response)) {
                                // Empty error text shows no toast.
                                Toast.makeText(mContext, response, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }


    @OnClick(R.id.tv_fous)
    public void onViewClicked() {
        if (isLogin()) {
            Map<String, String> prams = new HashMap<>();
            prams.put("target_id", user_id);
            OkGo.<String>post("http://test.api.example/v1/relation/follow")
                    .tag(this)
                    .params(prams)
                    .execute(new StringDialogCallback(MyCenterActivity.this, true) {
                        @Override
                        protected void okgonSuccess(String response) {
                            String mFansCountStr = mFansCount.getText().toString().trim();
                            // The count is read back from the TextView and moved by one; for
                            // example, a shown 10 becomes 9 for relation 0, or 11 otherwise. The
                            // field must hold a plain integer for parseInt.
                            int mFansCountnumber = Integer.parseInt(mFansCountStr);
                            try {
                                BaseModleRes bRes = new BaseModleRes(new JSONObject(response));
                                // Shows the server's message as a toast before updating the views.
                                Toast.makeText(MyCenterActivity.this, bRes.getData().getMsg(), Toast.LENGTH_SHORT).show();
                                // Relation 0 lowers the shown count by one; 1 and 2 (a follow
                                // back, 互相关注) raise it.
                                if (bRes.getData().getRelation() == 0) {
                                    mTvFous.setText("关 注");
                                    mFansCount.setText("" + (mFansCountnumber - 1));
                                    HashMap<String, String> map = new HashMap();
                                    map.put("取消关注", "1");
                                    // Umeng analytics event "event_follow", keyed 取消关注 for an
                                    // unfollow or 关注 for a follow; relation 2 records no event.
                                    MobclickAgent.onEvent(mContext, "event_follow", map);
                                } else if (bRes.getData().getRelation() == 1) {
                                    mTvFous.setText("已关注");
                                    mFansCount.setText("" + (mFansCountnumber + 1));
                                    HashMap<String, String> map = new HashMap();
                                    map.put("关注", "1");
                                    MobclickAgent.onEvent(mContext, "event_follow", map);
                                } else {
                                    mTvFous.setText("互相关注");
                                    mFansCount.setText("" + (mFansCountnumber + 1));
                                }
                                // Posts CommentsEvent(2,0) for other subscribers, then UpdataInfo
                                // refreshes the viewer's stored info.
                                EventBus.getDefault().post(new CommentsEvent(2,0));
                                UpdataInfo();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void okgonError(String response, int code) {
                            Toast.makeText(MyCenterActivity.this, response, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * 在mLlImages中逐个添加游戏图标
     **/
    private void addImageViews(List<GameList> gameLists) {

        // A null list is treated as empty, so no icons are added.
        if (gameLists == null) {
            gameLists = new ArrayList<>();
        }
        // Icon side is the screen width less 20dp, split five ways, less px2dip(70). For example,
        // on a 1080px screen where dip2px(20) is 60 and px2dip(70) is 23: (1080 - 60) / 5 - 23 =
        // 181px.
        int width = (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 20)) / 5 - DensityUtil.px2dip(mContext, 70);
        // Icons are only appended; existing children of mLlImages are not removed, so each call
        // adds to the row.
        for (int i = 0; i < gameLists.size(); i++) {
            ImageView image = new ImageView(mContext);
            Glide.with(MyApplication.getInstance()).load(gameLists.get(i).getGameIcon()).into(image);
            //由于是使用代码创建所以需要给它指定宽高否则它会无法正常显示。
            LinearLayout.LayoutParams prams = new LinearLayout.LayoutParams(width, width);
            // 10dp right margin separates neighbouring icons.
            prams.setMargins(0, 0, DensityUtil.dip2px(mContext, 10), 0);
            prams.gravity = Gravity.CENTER;
            mLlImages.addView(image, prams);//将此View添加到布局中
        }
    }

    /**
     * 重新拉取用户（个人）信息 更新本地信息
     */
    private void UpdataInfo() {
        // Fetches the viewer's own info with false as the callback's second argument, unlike the
        // profile and follow requests.
        OkGo.<String>get("http://test.api.example/v1/user/info")
                .tag(this)
                .execute(new StringDialogCallback(MyCenterActivity.this, false) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            // Removes the old UserInfo entry, then stores the raw response text in
                            // its place.
                            if (SharedPreferencesUtils.getInstance().contains(mContext, "UserInfo")) {
                                SharedPreferencesUtils.getInstance().remove(mContext, "UserInfo");
                            }
                            SharedPreferencesUtils.getInstance().put(mContext, "UserInfo", response);
                        }
                        // Posted after every successful reply, even when the body was empty and
                        // nothing was stored.
                        EventBus.getDefault().post(new CommentsEvent(600));
                    }

                    @Override
                    protected void okgonError(String response, int code) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止头像框的帧动画
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
}
