/*
 * Activity for a task center: it asks TaskCenterController for the center data on start, and the
 * controller reports back through the TasekCenterListener callbacks implemented here. The success
 * callback fills the level, money, gold and experience bar, rebuilds the ad banner, refreshes the
 * horizontal sign-in strip and switches between the unsigned and signed look. A tap on the sign
 * image calls checkSigin; its success callback shows a reward dialog and reloads the data. A
 * ViewPager holds three task fragments with a MagicIndicator tab bar bound to it, and an EventBus
 * subscription can trigger reloads or toggle a badge.
 */
package com.zenterix.app.ui.center.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bannerlayout.Interface.OnBannerChangeListener;
import com.bannerlayout.Interface.OnBannerClickListener;
import com.bannerlayout.modle.SimpleBannerModel;
import com.bannerlayout.widget.BannerLayout;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.dialoganima.BaseAnimatorSet;
import com.zenterix.app.dialoganima.BounceTopEnter;
import com.zenterix.app.dialoganima.SlideBottomExit;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.ui.center.EverydayTaskFragment;
import com.zenterix.app.ui.center.GameTaskFragment;
import com.zenterix.app.ui.center.RedpacketFragment;
import com.zenterix.app.ui.center.adapter.SignAdapter;
import com.zenterix.app.ui.center.adapter.ViewPagerAdapter;
import com.zenterix.app.ui.center.bean.CheckSignModleRes;
import com.zenterix.app.ui.center.bean.TaskCenterModleRes;
import com.zenterix.app.ui.center.controller.TaskCenterController;
import com.zenterix.app.ui.webview.WebViewActivity;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.JumpTypeUtils;
import com.zenterix.app.view.CustomViewPager;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.RoundImageView;
import com.zenterix.app.view.SignDialog;
import com.zenterix.app.view.WhewView;
import com.zenterix.app.view.XXViewPagerindicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskCenterActivity extends BaseActivity implements XXViewPagerindicator.XViewPagerindicatorListener, TaskCenterController.TasekCenterListener, OnBannerClickListener<SimpleBannerModel> {

    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.MagicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewpager)
    CustomViewPager mViewpager;
    @BindView(R.id.mWhewView)
    WhewView mMWhewView;
    @BindView(R.id.BannerLayout)
    BannerLayout mBannerLayout;
    @BindView(R.id.signRecyclerView)
    RecyclerView mSignRecyclerView;
    @BindView(R.id.iv_sign)
    RoundImageView mIvSign;
    @BindView(R.id.tv_sign_number)
    TextView mTvSignNumber;
    @BindView(R.id.relisvisible)
    RelativeLayout mRelisvisible;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.pgbar_experience)
    ProgressBar mPgbarExperience;
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.badgeView)
    ImageView mbadgeView;
    /**
     * Enter and exit animations handed to the sign-in reward dialog each time it is built.
     */
    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;
    /**
     * Tab labels; their count drives the navigator's tab count and their order must match the
     * fragments list below.
     */
    private String[] titles = {"日常任务", "游戏任务", "红包任务"};
    /**
     * Filled once in initviews in the same order as titles, so tab index i selects fragment i.
     */
    private List<LazyFragment> fragments = new ArrayList<>();
    private TaskCenterController mTaskCenterController;
    /**
     * Replaced by the ad list of each parsed response, not appended to.
     */
    private List<TaskCenterModleRes.DataBean.AdsBean> adslists = new ArrayList<>();
    /**
     * Banner models built from adslists; cleared before each rebuild so repeated loads do not
     * stack duplicate slides.
     */
    private List<SimpleBannerModel> bannerlist = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    /**
     * Sign-in day states; the adapter is built with the initial empty list and later gets each new
     * list through refresh.
     */
    private List<TaskCenterModleRes.DataBean.CheckInStatusBean> check_in_status = new ArrayList<>();
    private SignAdapter mSignAdapter;
    private SignDialog msingDialog;
    /**
     * Most recent parsed task center response; overwritten on every successful load.
     */
    private TaskCenterModleRes mtaskcenterRes;
    private EverydayTaskFragment mEverydayTaskFragment;
    private GameTaskFragment mGameTaskFragment;
    private RedpacketFragment mRedpacketFragment;

    /**
     * Supplies the layout that the base activity inflates for this screen.
     */
    @Override
    protected int bindLayout() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initParms(Bundle parms) {

    }

    /**
     * Registers for EventBus events first so onMoonEvent can receive refresh requests, starts the
     * data load, then builds the sign strip, title bar, fragment pager and tab indicator.
     */
    @Override
    protected void initviews() {
        EventBus.getDefault().register(this);
        // The controller is created lazily; onMoonEvent uses the same null check before reloading.
        if (mTaskCenterController == null) {
            mTaskCenterController = new TaskCenterController(this);
        }
        mTaskCenterController.getTaskCenterData(true);
        mTaskCenterController.setTasekCenterListener(this);
        mBasIn = new BounceTopEnter();
        mBasOut = new SlideBottomExit();
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Horizontal orientation lays the sign-in days out in one scrolling row.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSignRecyclerView.setLayoutManager(mLayoutManager);
        mSignAdapter = new SignAdapter(check_in_status, mContext);
        mSignRecyclerView.setAdapter(mSignAdapter);
        // Only the back action does anything: it closes the activity; the right image and center
        // taps are no-ops.
        mTitlebar.setMyTitbar(R.drawable.back, 0).setCenterText("任务中心").setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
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
        mEverydayTaskFragment = new EverydayTaskFragment();
        mGameTaskFragment = new GameTaskFragment();
        mRedpacketFragment = new RedpacketFragment();
        fragments.add(mEverydayTaskFragment);
        fragments.add(mGameTaskFragment);
        fragments.add(mRedpacketFragment);
        // The pager adapter gets the child fragment manager of this activity and the three
        // fragments in tab order.
        mViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Builds one title view per entry in titles, plus a single underline indicator shared by
        // all tabs.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each plain title is wrapped in a badge container so a badge can be attached to a
                // tab later.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colors are the same, so the color transition view shows no
                // color change when switching tabs.
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The final index captured here makes a tap on tab i jump the pager to
                        // page i.
                        mViewpager.setCurrentItem(index);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // With auto cancel off, a badge stays on a tab when that tab is selected.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#ffa810"));
                // Wrap content mode sizes the underline to the title text width rather than the
                // full tab width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set is transparent, so this divider only adds 20 dp of
        // empty space between tab titles through its intrinsic width.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(TaskCenterActivity.this, 20);
            }
        });
        // Keeps the indicator in sync with pager swipes in both directions of scrolling and
        // selection.
        ViewPagerHelper.bind(mMagicIndicator, mViewpager);
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    @Override
    public void chageCurrentIndex(int postion) {

    }

    @Override
    public void onBannerClick(View view, int position, SimpleBannerModel data) {
        // The banner title field carries the ad's url_type as text (see where the models are
        // built), so parsing it recovers that type for the jump, together with the ad's app URL.
        JumpTypeUtils.getInstance().jumph5Type(this, Integer.parseInt(data.getBannerTitle()), data.getApp_url());
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void ontaskCenterokgonSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            mtaskcenterRes = JsonUtils.fromJson(result, TaskCenterModleRes.class);
            mTvLevel.setText("Level " + mtaskcenterRes.getData().getInfo().getLevel());
            mTvMoney.setText("¥ " + mtaskcenterRes.getData().getInfo().getSum());
            mTvGold.setText("" + mtaskcenterRes.getData().getInfo().getGold());
            // Example: an experience amount of 200 and a current experience of 50 make the bar
            // show a quarter filled.
            mPgbarExperience.setMax(mtaskcenterRes.getData().getInfo().getPeriod_experience_amount());
            mPgbarExperience.setProgress(mtaskcenterRes.getData().getInfo().getPeriod_experience());
            /*轮播图*/
            adslists = mtaskcenterRes.getData().getAds();
            // An empty ad list hides the banner; otherwise each ad becomes one slide.
            if (adslists.size() > 0) {
                mBannerLayout.setVisibility(View.VISIBLE);
                bannerlist.clear();
                for (int i = 0; i < adslists.size(); i++) {
                    // Each slide stores the image, the url_type turned into a string, and the app
                    // URL; onBannerClick reads the second and third back.
                    SimpleBannerModel simplemodle = new SimpleBannerModel(adslists.get(i).getImage(), adslists.get(i).getUrl_type() + "", adslists.get(i).getApp_url());
                    bannerlist.add(simplemodle);

                }
                // Reconfigures the banner on each load with the rebuilt list, automatic switching,
                // and this activity as click listener; the page change callbacks are empty.
                mBannerLayout
                        .initTips()
                        .setPageNumViewSite(3)
                        .setDotsSite(13)
                        .setPageNumViewTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))
                        .initListResources(bannerlist)
                        .switchBanner(true)
                        .setOnBannerClickListener(this)
                        .addOnPageChangeListener(new OnBannerChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
            } else {
                mBannerLayout.setVisibility(View.GONE);
            }
            /*签到*/
            check_in_status = mtaskcenterRes.getData().getCheck_in_status();
            // The adapter was created with the earlier list instance, so the new list must be
            // passed in explicitly to show it.
            if (mSignAdapter != null) {
                mSignAdapter.refresh(check_in_status);
            }
            /*签到状态*/
            if (mtaskcenterRes.getData().isChecked()) {
                // Signed-in state: hide the sign button, show the ranking panel with today's rank,
                // and stop and hide the ripple only if it is running.
                mIvSign.setVisibility(View.INVISIBLE);
                mRelisvisible.setVisibility(View.VISIBLE);
                mTvSignNumber.setText("第" + mtaskcenterRes.getData().getCheck_in_ranking() + "名");
                if (mMWhewView.isStarting()) {
                    mMWhewView.stop();
                    mMWhewView.setVisibility(View.INVISIBLE);
                }
            } else {
                // Unsigned state: show the sign button and start the ripple around it; the ranking
                // panel's visibility is not changed here.
                mIvSign.setVisibility(View.VISIBLE);
                mMWhewView.start();
            }
        }
    }

    @Override
    public void ontaskCenterokgonError(String ss, int code) {
        // Shows the error message as a short toast; the error code is not used.
        Toast.makeText(mContext, ss, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCenterUserInfoonSuccess(String result) {

    }

    /**
     * Handles the three clickable views wired in the view binding class.
     */
    @OnClick({R.id.iv_sign, R.id.iv_lingqu, R.id.ll_level})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_level:
                // The level page opens only for a logged-in user, in a web view with the isGift
                // flag off; otherwise the tap does nothing.
                if (isLogin()) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", "http://test.app.example/wap/user/level");
                    intent.putExtra("isGift", false);
                    startActivity(intent);
                }
                break;
            case R.id.iv_sign:
                /*今日签到*/
                if (mTaskCenterController != null) {
                    // Starts the sign-in request; the outcome arrives in checkSiginokgonSuccess.
                    mTaskCenterController.checkSigin();
                }
                // The event_sign analytics event is recorded twice: once on its own and once with
                // a one-entry attribute map.
                MobclickAgent.onEvent(mContext, "event_sign");
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("任务中心签到", "1");
                MobclickAgent.onEvent(mContext, "event_sign", map);
                break;
            case R.id.iv_lingqu:
                startActivity(new Intent(mContext, ShareTaskActivity.class));
                break;
        }
    }

    /**
     * Posts a refresh event before checking the result, so other subscribers are notified even
     * when the result is empty; this activity receives that event through onMoonEvent too.
     */
    @Override
    public void checkSiginokgonSuccess(String result) {
        /*通知刷新任务中心*/
        EventBus.getDefault().post(new CommentsEvent(20));
        if (!TextUtils.isEmpty(result)) {
            /****签到成功****/
            final CheckSignModleRes checksignRes = JsonUtils.fromJson(result, CheckSignModleRes.class);
            // The parsed response is final so the anonymous dialog listener can read it in both of
            // its callbacks.
            msingDialog = new SignDialog(mContext)
                    .showAnim(mBasIn)
                    .dismissAnim(mBasOut)
                    .setSignDialogListener(new SignDialog.SignDialogListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onClose() {
                            // Acts only while the dialog is showing; it then dismisses it and
                            // switches the screen to the signed look using the rank from the
                            // sign-in response.
                            if (msingDialog != null && msingDialog.isShowing()) {
                                msingDialog.dismiss();
                                mIvSign.setVisibility(View.INVISIBLE);
                                mRelisvisible.setVisibility(View.VISIBLE);
                                mTvSignNumber.setText("第" + checksignRes.getData().getCheck_in_ranking() + "名");
                                if (mMWhewView.isStarting()) {
                                    mMWhewView.stop();
                                    mMWhewView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void setViewData(TextView sign_days, TextView sign_gold, TextView tv_task_content_empirical, TextView sign_tojinri_number) {
                            sign_days.setText("" + checksignRes.getData().getCheck_in_days());
                            sign_gold.setText("X" + checksignRes.getData().getGain_gold());
                            tv_task_content_empirical.setText("X" + checksignRes.getData().getGain_experience());
                            sign_tojinri_number.setText("今日排在第" + checksignRes.getData().getCheck_in_ranking_label() + "位");
                        }
                    });
            // A touch outside does not dismiss the dialog, so that route cannot skip the view
            // update in onClose.
            msingDialog.setCanceledOnTouchOutside(false);
            msingDialog.show();
            if (mTaskCenterController != null) {
                // Reloads the center data so the sign strip and totals reflect the new sign-in.
                mTaskCenterController.getTaskCenterData(true);
            }
        }
    }

    /*需要这样来写—监听行为的变化*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CommentsEvent event) {
        // ThreadMode.MAIN delivers this on the UI thread, so views can be changed directly. A
        // position of 20 reloads the data, creating the controller first if it is missing.
        if (event.getPosition() == 20) {
            if (mTaskCenterController == null) {
                mTaskCenterController = new TaskCenterController(this);
            }
            mTaskCenterController.getTaskCenterData(true);
        }
        // For type 5000 the badge is shown when the praise count is non-zero and hidden when it is
        // zero.
        if (event.getType() == 5000) {
            int number = event.getPraiseCount();
            event.getPosition();
            if (number != 0) {
                mbadgeView.setVisibility(View.VISIBLE);
            } else {
                mbadgeView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Stops the banner and drops the reference, then unregisters from EventBus to match the
     * register call in initviews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBannerLayout.clearBanner();
        mBannerLayout = null;
        EventBus.getDefault().unregister(this);
    }


}
