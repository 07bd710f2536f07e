/*
 * Runs the personal-centre screen. If a cached "UserInfo" JSON string exists in shared
 * preferences, it shows the profile panel; otherwise it shows the login/register panel. Taps are
 * routed to the app's other screens. UpdataUI paints the profile from the cache and then asks
 * TaskCenterController for fresh user info, and onCenterUserInfoonSuccess re-caches that response
 * and repaints the same views. The sign-in button's label works as state: checkSigin sets it on
 * every resume or unhide, the sign dialog's close handler changes it, and the click handler
 * branches on it.
 */
package com.zenterix.app.ui.center;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseFragment;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.dialoganima.BaseAnimatorSet;
import com.zenterix.app.dialoganima.BounceTopEnter;
import com.zenterix.app.dialoganima.SlideBottomExit;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.ui.center.activity.CommunityPostActivity;
import com.zenterix.app.ui.center.activity.CustomerServiceActivity;
import com.zenterix.app.ui.center.activity.EditInformationActivity;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.center.activity.MallActivity;
import com.zenterix.app.ui.center.activity.MessageActivity;
import com.zenterix.app.ui.center.activity.MyCollectionActivity;
import com.zenterix.app.ui.center.activity.MyGameActivity;
import com.zenterix.app.ui.center.activity.MyGiftbagActivity;
import com.zenterix.app.ui.center.activity.MyRedRedpacketActivity;
import com.zenterix.app.ui.center.activity.RegistererActivity;
import com.zenterix.app.ui.center.activity.SettingsActivity;
import com.zenterix.app.ui.center.activity.TaskCenterActivity;
import com.zenterix.app.ui.center.bean.CheckSignModleRes;
import com.zenterix.app.ui.center.bean.RegisterModleRes;
import com.zenterix.app.ui.center.bean.TaskCenterModleRes;
import com.zenterix.app.ui.center.controller.ReddotController;
import com.zenterix.app.ui.center.controller.TaskCenterController;
import com.zenterix.app.ui.webview.TaskRedpacketsWebviewActivity;
import com.zenterix.app.ui.webview.WebViewActivity;
import com.zenterix.app.utils.ImageUtil;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.SharedPreferencesUtils;
import com.zenterix.app.view.RoundImageView;
import com.zenterix.app.view.SignDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the controller's listener is how the user-info, task-centre and sign-in request
 * results reach the callback methods further down. The listener is attached in initView and again
 * in UpdataUI.
 */
public class CenterFragment extends BaseFragment implements TaskCenterController.TasekCenterListener {


    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;

    /**
     * Sign-in row, shown only in the logged-in state and set to GONE when logged out.
     */
    @BindView(R.id.ll_Signin)
    LinearLayout llSignin;

    /**
     * Row shown together with llSignin and hidden together with it.
     */
    @BindView(R.id.ll_fours)
    LinearLayout mLlFours;


    /**
     * The logged-in and logged-out panels are swapped between VISIBLE and INVISIBLE, so each keeps
     * its space in the layout.
     */
    @BindView(R.id.ll_islogin)
    LinearLayout mLlIslogin;
    @BindView(R.id.ll_isnologin)
    LinearLayout mLlIsnologin;
    /**
     * Avatar frame overlay. It is hidden, given a static image or given a looping animation,
     * depending on the frame_url in the user data.
     */
    @BindView(R.id.iv_frame)
    ImageView mivFrame;
    @BindView(R.id.mRoundImageView)
    RoundImageView mMRoundImageView;
    @BindView(R.id.center_islogin_bg)
    ImageView mCenterIsloginBg;
    @BindView(R.id.ll_edit_head)
    RelativeLayout mLlEditHead;
    @BindView(R.id.tv_user_nickname)
    TextView mTvUserNickname;
    /**
     * Level badge, filled from a "rank_" resource and made to flicker.
     */
    @BindView(R.id.iv_class)
    ImageView mIvClass;
    @BindView(R.id.iv_userSex)
    ImageView mIvUserSex;
    @BindView(R.id.tv_wallet_sum)
    TextView mTvWalletSum;
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    /**
     * The text of this view is read back in onViewClicked to decide between signing in and opening
     * the task centre. Its label, background and colour must therefore always change together.
     */
    @BindView(R.id.tv_fous)
    TextView mTvFous;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    /**
     * Entry animation for the sign-in dialog, paired with mBasOut as its exit animation.
     */
    private BaseAnimatorSet mBasIn;

    private BaseAnimatorSet mBasOut;

    @BindView(R.id.follow_count)
    TextView mFollowCount;
    @BindView(R.id.fans_count)
    TextView mFansCount;

    /**
     * Created lazily by initView or UpdataUI; all user-info, task-centre and check-in requests go
     * through this one instance.
     */
    private TaskCenterController mTaskCenterController;

    /**
     * Created on the first showBadgeView call and reused after that.
     */
    private ReddotController mReddotController;

    /**
     * Red-dot badge, made visible only when the server reports something receivable.
     */
    @BindView(R.id.BadgeNumber)
    ImageView mBadgeNumber;

    @BindView(R.id.mTwinklingRefreshLayout)
    TwinklingRefreshLayout mTwinklingRefreshLayout;
    /**
     * Kept so onDestroy can stop the looping frame animation. It is assigned only when frame_url
     * is non-empty and is neither "blue" nor "purple".
     */
    private AnimationDrawable animationDrawable;

    @Override
    public int bindLayout() {
        return R.layout.center;
    }

    @Override
    public void initView() {

        // Reuses an existing controller so a second initView does not drop a request that is still
        // in flight.
        if (mTaskCenterController == null) {
            mTaskCenterController = new TaskCenterController(getActivity());
        }
        mTaskCenterController.setTasekCenterListener(this);
        // Must be balanced by the unregister in onDestroy; EventBus rejects a second registration
        // of the same subscriber while it is still registered.
        EventBus.getDefault().register(this);
        // Alpha ranges from 0 to 255, so 80 makes the register button's background about 31%
        // opaque.
        mBtnRegister.getBackground().setAlpha(80);
        mBasIn = new BounceTopEnter();
        mBasOut = new SlideBottomExit();
        SinaRefreshView headerView = new SinaRefreshView(mContext);

        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_a));
        // Pull-down header with a custom arrow and gray text. The bottom view is set too, but
        // load-more is turned off just below.
        mTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(mContext);
        mTwinklingRefreshLayout.setBottomView(loadingView);
        mTwinklingRefreshLayout.setEnableLoadmore(false);//禁止下滑加载
        // Hides the refresh header during overscroll.
        mTwinklingRefreshLayout.setOverScrollRefreshShow(false);
        mTwinklingRefreshLayout.setEnableOverScroll(false);//禁止越界回弹
        // A pull re-requests user info. The header is closed by finishRefreshing in
        // onCenterUserInfoonSuccess or ontaskCenterokgonError.
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Null check kept because the controller is a lazily created field.
                if (mTaskCenterController != null) {
                    mTaskCenterController.getUserInfo();
                }
            }

            // Load-more is disabled above, so this only defers to the adapter.
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
    }

    @Override
    public void onResume() {
        // The badge and sign-in status are fetched again on every resume so they reflect actions
        // taken on other screens.
        super.onResume();
        showBadgeView();
        checkSigin();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When fragments are swapped with show/hide, onResume does not run again. This branch
        // repeats the resume refresh when the fragment becomes visible.
        if (!hidden) {
            showBadgeView();
            checkSigin();
        }

    }

    @Override
    public void doBusiness(Context mContext) {
        // First paint of the profile, driven by the cached user JSON.
        UpdataUI();
    }


    /**
     * A case in the switch below only receives clicks if its view id is in this list.
     */
    @OnClick({R.id.btn_login, R.id.ll_edit_head, R.id.ll_xycj, R.id.tv_fous, R.id.btn_register, R.id.iv_class,
        R.id.rl_redpacket, R.id.rl_jibi, R.id.ll_mygame, R.id.MyGiftbag, R.id.MyCollection, R.id.CommunityPost,
        R.id.CustomerService, R.id.Settings, R.id.ll_taskcenter, R.id.ll_redpacket_task, R.id.ll_jbsc, R.id.ll_message,
        R.id.ll_follow, R.id.ll_fans})
    public void onViewClicked(View view) {
        // Cases wrapped in isLogin() open their screen only when it returns true. The analytics
        // events in the game, gift-bag, collection and post cases are recorded either way.
        switch (view.getId()) {
            case R.id.btn_login: {
                Intent intent = new Intent(mContext, LoginActivity.class);
                // Marks the login screen as launched from the personal centre.
                intent.putExtra("iscenter",true);
                startActivity(intent);
                break;
            }
            case R.id.ll_edit_head://编辑资料
                if (isLogin()) {
                    startActivity(new Intent(mContext, EditInformationActivity.class));
                }
                break;
            case R.id.ll_xycj:
                if (isLogin()) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", getlotteryUrl());
                    startActivity(intent);
                }
                break;


            case R.id.tv_fous://签到 / 任务中心
                // The label is trimmed and compared with the sign-in text. If it matches, the
                // controller performs check-in and checkSiginokgonSuccess later shows the reward
                // dialog. Any other label, such as the task-centre text, opens TaskCenterActivity.
                if (mTvFous.getText().toString().trim().equals("签到")) {
                    if (mTaskCenterController != null) {
                        mTaskCenterController.checkSigin();
                    }
                    // The same event id is recorded twice, once without attributes and once with a
                    // one-entry attribute map.
                    MobclickAgent.onEvent(mContext, "event_sign");
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("个人中心签到", "1");
                    MobclickAgent.onEvent(mContext, "event_sign", map);
                } else {
                    startActivity(new Intent(getActivity(), TaskCenterActivity.class));
                }

                break;
            case R.id.btn_register://注册
                startActivity(new Intent(mContext, RegistererActivity.class));
                break;

            case R.id.iv_class:
                if (isLogin()) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // Opens the fixed user-level page in the web view, with isGift set to false.
                    intent.putExtra("url", "http://test.mapp.example/wap/user/level");
                    intent.putExtra("isGift", false);
                    startActivity(intent);
                }
                break;

            case R.id.rl_redpacket://福利汇
                if (isLogin()) {
                    Intent intent = new Intent(mContext, MyRedRedpacketActivity.class);
                    startActivity(intent);
                }
                break;


            // Unlike the task-centre row further down, this entry opens the task centre without a
            // login check.
            case R.id.rl_jibi: {//我的金币
                Intent intent = new Intent(mContext, TaskCenterActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.ll_mygame://我的游戏
                if (isLogin()) {
                    startActivity(new Intent(mContext, MyGameActivity.class));
                }
                MobclickAgent.onEvent(mContext, "event_mygame");
                break;

            case R.id.MyGiftbag: //我的礼包
                if (isLogin()) {
                    startActivity(new Intent(mContext, MyGiftbagActivity.class));
                }

                MobclickAgent.onEvent(mContext, "event_mypackage");
                break;
            case R.id.MyCollection: //我的收藏
                if (isLogin()) {
                    startActivity(new Intent(mContext, MyCollectionActivity.class));
                }
                MobclickAgent.onEvent(mContext, "event_mycollect");
                break;
            case R.id.CommunityPost: //社区发帖
                if (isLogin()) {
                    // The user id comes from the cached "UserInfo" JSON, the same string UpdataUI
                    // reads.
                    String isloginstr = (String) SharedPreferencesUtils.getInstance().get(
                            mContext.getApplicationContext(), "UserInfo", "");
                    try {
                        // If the cached JSON does not parse, the exception is swallowed. No screen
                        // opens, but the analytics event below is still recorded.
                        RegisterModleRes modleRes = new RegisterModleRes(new JSONObject(isloginstr));
                        Intent intent = new Intent(mContext, CommunityPostActivity.class);
                        intent.putExtra("user_id", modleRes.getData().getInfo().getUserId());
                        intent.putExtra("isonRefresh", true);
                        startActivity(intent);
                    } catch (JSONException e) {
                    }
                }
                MobclickAgent.onEvent(mContext, "event_mypost");
                break;
            // The message and customer-service entries open without a login check.
            case R.id.ll_message: //我的消息
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.CustomerService: //在线客服
                startActivity(new Intent(mContext, CustomerServiceActivity.class));
                MobclickAgent.onEvent(mContext, "event_custservice");
                break;
            case R.id.Settings: //设置
                MobclickAgent.onEvent(mContext, "event_setting");
                // The cached avatar URL, or an empty string if none is stored, is passed on to the
                // settings screen.
                String user_avatar = (String) SharedPreferencesUtils.getInstance().get(getContext(), "user_avatar", "");
                Intent user_avatarintent = new Intent(getActivity(), SettingsActivity.class);
                user_avatarintent.putExtra("user_avatar", user_avatar);
                startActivity(user_avatarintent);
                break;

            case R.id.ll_taskcenter://任务中心
                if (isLogin()) {
                    Intent intent = new Intent(getActivity(), TaskCenterActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ll_redpacket_task://页游返利
                if (isLogin()) {
                    Intent intent = new Intent(mContext, TaskRedpacketsWebviewActivity.class);
                    // The rebate page URL comes from getRebateUrl and opens in the task red-packet
                    // web view.
                    intent.putExtra("url", getRebateUrl());
                    startActivity(intent);
                }
                break;
            case R.id.ll_jbsc://金币商城
                if (isLogin()) {
                    Intent intent = new Intent(mContext, MallActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the EventBus registration made in initView.
        EventBus.getDefault().unregister(this);
        // Stops the looping frame animation started in UpdataUI or onCenterUserInfoonSuccess. The
        // field stays null when no animated frame was shown.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Delivered on the main thread, so the handler can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CommentsEvent commentsEvent) {
        // Position 600 triggers a full repaint from the cache, and position 20 triggers a network
        // refresh of user info. Any other position is ignored.
        if (commentsEvent.getPosition() == 600) {
            UpdataUI();
        } else if (commentsEvent.getPosition() == 20) {
            if (mTaskCenterController != null) {
                mTaskCenterController.getUserInfo();
            }

        }
    }

    @SuppressLint("SetTextI18n")
    public void UpdataUI() {
        // Pull-to-refresh is enabled only when isLogin(false) is true, so a logged-out user cannot
        // pull to fetch user info.
        if (isLogin(false)) {
            mTwinklingRefreshLayout.setEnableRefresh(true);
        } else {
            mTwinklingRefreshLayout.setEnableRefresh(false);
        }
        // An empty default means a missing key is treated the same as logged out.
        String isloginstr = (String) SharedPreferencesUtils.getInstance().get(
                mContext.getApplicationContext(), "UserInfo", "");
        if (!TextUtils.isEmpty(isloginstr)) {
            mLlIsnologin.setVisibility(View.INVISIBLE);
            mLlIslogin.setVisibility(View.VISIBLE);
            mLlFours.setVisibility(View.VISIBLE);
            llSignin.setVisibility(View.VISIBLE);
            // Swaps in the logged-in header background.
            mCenterIsloginBg.setImageResource(R.mipmap.is_login_bg);

            //个人中心
            if (mTaskCenterController == null) {
                mTaskCenterController = new TaskCenterController(getActivity());
            }

            // Starts a network fetch whose success callback, onCenterUserInfoonSuccess, repaints
            // the views set below with fresh data.
            mTaskCenterController.getUserInfo();

            mTaskCenterController.setTasekCenterListener(this);

            try {
                RegisterModleRes modleRes = new RegisterModleRes(new JSONObject(isloginstr));

                // Gender "1" shows the male icon and "2" the female icon. Any other string, for
                // example "0" or "", shows the secret icon.
                if (modleRes.getData().getInfo().getGender().equals("1")) {//1 男 2 女
                    mIvUserSex.setImageResource(R.mipmap.ico_man);
                } else if (modleRes.getData().getInfo().getGender().equals("2")) {
                    mIvUserSex.setImageResource(R.mipmap.ico_woman);
                } else {//未知
                    mIvUserSex.setImageResource(R.mipmap.ico_secret);
                }


                if (!TextUtils.isEmpty(modleRes.getData().getInfo().getUserNickname())) {
                    mTvUserNickname.setText(modleRes.getData().getInfo().getUserNickname());
                } else {
                    // With no nickname, a placeholder is shown with an edit icon on its right, and
                    // tapping the name opens the edit screen.
                    mTvUserNickname.setText("未设置昵称");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ico_bianji);
                    // setCompoundDrawables uses the drawable's own bounds, so they are set here to
                    // the drawable's minimum size; without them the icon would not be drawn.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvUserNickname.setCompoundDrawables(null, null, drawable, null);
                    mTvUserNickname.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(mContext, EditInformationActivity.class));
                        }
                    });
                }
                // Concatenating with "" turns the count into text for setText; a count of 12 shows
                // "12".
                mFollowCount.setText("" + modleRes.getData().getInfo().getFollow_count());
                mFansCount.setText("" + modleRes.getData().getInfo().getFans_count());
                // The avatar is read from its own preference key, which onCenterUserInfoonSuccess
                // writes next to "UserInfo".
                String user_avatar = (String) SharedPreferencesUtils.getInstance().get(getContext(), "user_avatar", "");
                if (!TextUtils.isEmpty(user_avatar)) {
                    // The load uses the application context and a SimpleTarget, and the bitmap is
                    // placed straight into the round image view when it arrives.
                    Glide.with(MyApplication.getInstance())
                            .asBitmap()
                            .load(user_avatar)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    mMRoundImageView.setImageBitmap(resource);
                                }
                            });
                }

                String rank = modleRes.getData().getInfo().getLevel();
                // The badge resource name is built from the level; level "5" looks up "rank_5".
                mIvClass.setImageBitmap(ImageUtil.getResImage(mContext, "rank_" + rank));
                ImageUtil.setFlickerAnimation(mIvClass);

                // An empty frame_url hides the frame, and "blue" or "purple" load the static image
                // of that name. Any other non-empty value, for example "gold", plays the animated
                // frame.
                final String frame_url = modleRes.getData().getInfo().getFrame_url();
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
                    // The image is an animation-list drawable, so the cast yields the
                    // AnimationDrawable. setOneShot(false) then makes it loop until onDestroy
                    // stops it.
                    animationDrawable = (AnimationDrawable) mivFrame.getDrawable();
                    animationDrawable.setOneShot(false);
                    animationDrawable.start();
                }

                showNicknameColor(modleRes.getData().getInfo().getNickname_color());

                // Wallet and gold are also updated later by ontaskCenterokgonSuccess from
                // task-centre data.
                mTvWalletSum.setText("" + modleRes.getData().getInfo().getWallet_sum());
                mTvGold.setText("" + modleRes.getData().getInfo().getGold());


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // In the logged-out state the two profile rows are set to GONE rather than INVISIBLE,
            // so the layout closes up around them.
            mLlIslogin.setVisibility(View.INVISIBLE);
            mLlIsnologin.setVisibility(View.VISIBLE);
            mLlFours.setVisibility(View.GONE);
            llSignin.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void ontaskCenterokgonSuccess(String response) {

        // Only the wallet and gold texts are updated from task-centre data, for example after the
        // sign dialog closes and calls getTaskCenterData(false).
        if (!TextUtils.isEmpty(response)) {
            TaskCenterModleRes mtaskcenterRes = JsonUtils.fromJson(response, TaskCenterModleRes.class);
            mTvWalletSum.setText("" + mtaskcenterRes.getData().getInfo().getSum());
            mTvGold.setText("" + mtaskcenterRes.getData().getInfo().getGold());

        }
    }

    @Override
    public void ontaskCenterokgonError(String response, int code) {
        // On a task-centre error only the refresh header is closed; the wallet and gold texts keep
        // their previous values.
        mTwinklingRefreshLayout.finishRefreshing();
    }

    /**
     * Held as a field so the close callback can check and dismiss this same dialog instance.
     */
    private SignDialog msingDialog;

    @Override
    public void checkSiginokgonSuccess(String response) {
        // An empty response shows no dialog and leaves the label unchanged.
        if (!TextUtils.isEmpty(response)) {
            final CheckSignModleRes checksignRes = JsonUtils.fromJson(response, CheckSignModleRes.class);
            // The dialog bounces in from the top and slides out at the bottom, and its text views
            // are filled through setViewData.
            msingDialog = new SignDialog(mContext).showAnim(mBasIn).dismissAnim(mBasOut)
                    .setSignDialogListener(new SignDialog.SignDialogListener() {
                        @Override
                        public void onClose() {

                            // The isShowing check means a repeated close does nothing after the
                            // first dismissal.
                            if (msingDialog != null && msingDialog.isShowing()) {
                                msingDialog.dismiss();
                                // Switches the label to the task-centre text so the next tap on it
                                // opens the task centre instead of signing in again.
                                mTvFous.setText("任务中心");
                                mTvFous.setBackgroundResource(R.drawable.focus_on_normal_bg);
                                mTvFous.setTextColor(ContextCompat.getColor(mContext, R.color.gray_3));
                                if (mTaskCenterController != null) {
                                    // Re-fetches task-centre data so the wallet and gold reflect
                                    // the reward just granted.
                                    mTaskCenterController.getTaskCenterData(false);
                                }

                            }
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void setViewData(TextView tvSigndays, TextView tvSigngold, TextView tvSignscore, TextView tvSignTop) {
                            // With 3 check-in days and 10 gold, the texts read "3" and "X10".
                            tvSigndays.setText("" + checksignRes.getData().getCheck_in_days());
                            tvSigngold.setText("X" + checksignRes.getData().getGain_gold());
                            tvSignscore.setText("X" + checksignRes.getData().getGain_experience());
                            // The ranking label is placed inside the fixed sentence about today's
                            // rank.
                            tvSignTop.setText("今日排在第" + checksignRes.getData().getCheck_in_ranking_label() + "位");
                        }
                    });
            // Touching outside does not close the dialog; only the onClose callback dismisses it.
            msingDialog.setCanceledOnTouchOutside(false);
            msingDialog.show();
        }
    }


    public void showBadgeView() {
        if (mReddotController == null) {
            mReddotController = new ReddotController(getActivity());
        }
        // The listener set below replaces any earlier one on each call and only handles reply
        // bodies that are not empty.
        mReddotController.getReceiveStatus();
        mReddotController.setReddotListener(new ReddotController.ReddotListener() {
            @Override
            public void isReddotokgonSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        BaseModleRes baseRes = new BaseModleRes(new JSONObject(response));
                        // A has_receivable value of true shows the badge and false hides it.
                        // Malformed JSON leaves the badge as it was.
                        if (baseRes.getData().isHas_receivable()) {
                            mBadgeNumber.setVisibility(View.VISIBLE);
                        } else {
                            mBadgeNumber.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void isReddotokgonError(String response) {
            }
        });

    }

    public void checkSigin() {
        // The request is tagged with this fragment, so OkGo can cancel it by that tag.
        OkGo.<String>get("http://test.mapp.example/v1/task/check-in-status")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a body that has "code" equal to 200 changes the button; any other
                        // code, a missing code or bad JSON leaves the label as it was.
                        if (!TextUtils.isEmpty(response.body())) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.has("code")) {
                                    if (jsonObject.optInt("code") == 200) {
                                        BaseModleRes checksignRes = JsonUtils.fromJson(response.body(), BaseModleRes.class);
                                        // Not checked in shows the sign-in text on the highlighted
                                        // background in white. Already checked in shows the
                                        // task-centre text on the normal background in gray.
                                        if (!checksignRes.getData().isChecked()) {
                                            mTvFous.setText("签到");
                                            mTvFous.setBackgroundResource(R.drawable.focus_on_bg);
                                            mTvFous.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                                        } else {
                                            mTvFous.setText("任务中心");
                                            mTvFous.setBackgroundResource(R.drawable.focus_on_normal_bg);
                                            mTvFous.setTextColor(ContextCompat.getColor(mContext, R.color.gray_3));

                                        }

                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });


    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCenterUserInfoonSuccess(String response) {
        // The refresh header is closed first, so it also closes when the body is empty or fails to
        // parse.
        mTwinklingRefreshLayout.finishRefreshing();
        if (!TextUtils.isEmpty(response)) {
            try {
                RegisterModleRes modleRes = new RegisterModleRes(new JSONObject(response));

                if (SharedPreferencesUtils.getInstance().contains(MyApplication.getInstance(),
                        "UserInfo")) {
                    // Both cached keys are cleared and then rewritten from this response, so later
                    // reads of the cache see the fresh data.
                    SharedPreferencesUtils.getInstance().remove(MyApplication.getInstance(), "UserInfo");
                }
                if (SharedPreferencesUtils.getInstance().contains(MyApplication.getInstance(),
                        "user_avatar")) {
                    SharedPreferencesUtils.getInstance().remove(MyApplication.getInstance(), "user_avatar");
                }
                // The raw response is stored as "UserInfo" for UpdataUI and the community-post
                // click to parse later.
                SharedPreferencesUtils.getInstance().put(MyApplication.getInstance(), "UserInfo", response);
                SharedPreferencesUtils.getInstance().put(MyApplication.getInstance(), "user_avatar",
                        modleRes.getData().getInfo().getUserAvatar());


                // The painting from here on mirrors UpdataUI with the fresh data; a change to one
                // should be made in the other as well.
                if (modleRes.getData().getInfo().getGender().equals("1")) {//1 男 2 女
                    mIvUserSex.setImageResource(R.mipmap.ico_man);
                } else if (modleRes.getData().getInfo().getGender().equals("2")) {
                    mIvUserSex.setImageResource(R.mipmap.ico_woman);
                } else {//未知
                    mIvUserSex.setImageResource(R.mipmap.ico_secret);
                }

                if (!TextUtils.isEmpty(modleRes.getData().getInfo().getUserNickname())) {
                    mTvUserNickname.setText(modleRes.getData().getInfo().getUserNickname());
                } else {
                    mTvUserNickname.setText("未设置昵称");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ico_bianji);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvUserNickname.setCompoundDrawables(null, null, drawable, null);
                    mTvUserNickname.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(mContext, EditInformationActivity.class));
                        }
                    });
                }
                mFollowCount.setText("" + modleRes.getData().getInfo().getFollow_count());
                mFansCount.setText("" + modleRes.getData().getInfo().getFans_count());
                // Reads back the avatar URL that was just stored two steps above.
                String user_avatar = (String) SharedPreferencesUtils.getInstance().get(getContext(), "user_avatar", "");
                if (!TextUtils.isEmpty(user_avatar)) {
                    Glide.with(MyApplication.getInstance())
                            .asBitmap()
                            .load(user_avatar)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    mMRoundImageView.setImageBitmap(resource);
                                }
                            });
                }
                String rank = modleRes.getData().getInfo().getLevel();
                mIvClass.setImageBitmap(ImageUtil.getResImage(mContext, "rank_" + rank));
                ImageUtil.setFlickerAnimation(mIvClass);

                // Same frame choice as in UpdataUI: empty hides the frame, "blue" and "purple"
                // load static images, and anything else loops the animation.
                String frame_url = modleRes.getData().getInfo().getFrame_url();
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
                showNicknameColor(modleRes.getData().getInfo().getNickname_color());
                mTvWalletSum.setText("" + modleRes.getData().getInfo().getWallet_sum());
                mTvGold.setText("" + modleRes.getData().getInfo().getGold());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Colours the nickname as the server says, e.g. "#FF6600"; an empty or unknown value falls
     * back to dark gray.
     */
    private void showNicknameColor(String nickname_color) {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and a few colour names. Any other string,
        // for example "abc", throws IllegalArgumentException, which is caught below.
        try {
            mTvUserNickname.setTextColor(Color.parseColor(TextUtils.isEmpty(nickname_color) ? "#333333" : nickname_color));
        } catch (IllegalArgumentException e) {
            // The fallback uses the same dark gray as the empty-string case.
            mTvUserNickname.setTextColor(Color.parseColor("#333333"));
        }
    }
}
