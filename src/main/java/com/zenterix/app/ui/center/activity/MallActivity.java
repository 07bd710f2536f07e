/*
 * Shows the coin mall screen. initviews sets up the title bar and a MallController, and doBusiness
 * asks that controller for mall data, so initviews must run before doBusiness. The controller
 * reports back through mallokgonSuccess or mallokgonError. On success the JSON is parsed into
 * mallModleRes: its carousel fills the auto-switching banner, its categories become one
 * MallTabFragment per tab under a MagicIndicator strip, and its first three banner entries label
 * and drive the three shortcut rows. mallModleRes stays null until a response parses, and the
 * shortcut handler does nothing while it is null.
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bannerlayout.Interface.OnBannerChangeListener;
import com.bannerlayout.Interface.OnBannerClickListener;
import com.bannerlayout.modle.SimpleBannerModel;
import com.bannerlayout.widget.BannerLayout;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.ui.center.MallTabFragment;
import com.zenterix.app.ui.center.bean.MallModleRes;
import com.zenterix.app.ui.center.bean.MallTabModle;
import com.zenterix.app.ui.center.controller.MallController;
import com.zenterix.app.ui.home.adapter.NewsFragmentPagerAdapter;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.JumpTypeUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.ChildViewPager;
import com.zenterix.app.view.MyTitleBar;

import java.util.ArrayList;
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

/**
 * The type Mall activity.
 */
public class  MallActivity extends BaseActivity implements  OnBannerClickListener<SimpleBannerModel>, MallController.MallListener {


    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.BannerLayout)
    BannerLayout mBannerLayout;
    @BindView(R.id.MagicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.mViewPager)
    ChildViewPager mMViewPager;
    @BindView(R.id.tv_jinbi)
    TextView tvJinbi;
    @BindView(R.id.tv_dhjl)
    TextView tvDhjl;
    @BindView(R.id.tv_xycj)
    TextView tvXycj;

    private MallController mMallController;
    /**
     * Filled from the response's carousel and handed to the banner. Each successful response
     * appends to it.
     */
    private List<SimpleBannerModel> bannerlist = new ArrayList<>();
    /**
     * Holds one entry per category, as a string id and a name. The tab strip and the pager both
     * read this list, so their positions line up index for index.
     */
    private List<MallTabModle> tabStringData = new ArrayList<>();
    /**
     * Rebuilt by initFragment so that it runs parallel to tabStringData.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private MallModleRes mallModleRes;


    @Override
    protected void initParms(Bundle parms) {


    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_mall;
    }

    @Override
    protected void initviews() {
        mTitlebar.setCenterText("金币商城").setMyTitbar(R.drawable.back, 0).setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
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
        // The controller is created only once, so a repeated initviews keeps the same instance,
        // while the listener is set every time.
        if (mMallController == null) {
            mMallController = new MallController(this);
        }
        mMallController.setMallListener(this);

    }

    @Override
    protected void doBusiness(Context mContext) {
        // The outcome comes back to this activity through the MallListener callbacks registered in
        // initviews.
        mMallController.getMallData();

    }


    @Override
    public void onBannerClick(View view, int position, SimpleBannerModel model) {
        // Jumps only when isLogin() returns true. The value read back with getBannerTitle is
        // parsed as the integer jump type, so a non-numeric value throws NumberFormatException.
        if (isLogin())
            JumpTypeUtils.getInstance().h5JumpType(this, Integer.parseInt(model.getBannerTitle()), model.getApp_url(),"");
    }


    /**
     * Call only after tabStringData is filled. The title strip is set up before the fragments and
     * the pager adapter.
     */
    public void setTabView() {
        initTabColumn();
        initFragment();
    }

    private void initFragment() {

        fragments.clear();
        // Creates one fragment per tab and passes it the tab's name and id as the "name" and "id"
        // arguments.
        int count = tabStringData.size();
        for (int i = 0; i < count; i++) {
            Bundle data = new Bundle();
            data.putString("name", tabStringData.get(i).getName());
            data.putString("id", tabStringData.get(i).getId());
            MallTabFragment newfragment = new MallTabFragment();
            newfragment.setArguments(data);
            fragments.add(newfragment);
        }
        NewsFragmentPagerAdapter mAdapetr = new NewsFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // Keeps every tab page alive. With 4 tabs the limit is 3, so no fragment is torn down
        // while swiping; with zero or one tab the limit is 1.
        if (tabStringData.size() > 1) {
            mMViewPager.setOffscreenPageLimit(tabStringData.size() - 1);
        } else {
            mMViewPager.setOffscreenPageLimit(1);
        }

        mMViewPager.setAdapter(mAdapetr);
        // Page changes also go to pageListener, which passes the selected index to resetHeight.
        mMViewPager.setOnPageChangeListener(pageListener);
        // Stops the pager's child views from taking focus.
        mMViewPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    private void initTabColumn() {

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero when there is no list, so no titles are shown.
                return tabStringData == null ? 0 : tabStringData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // index is captured as final, so tapping a title moves the pager to that same
                // position.
                simplePagerTitleView.setText(tabStringData.get(index).getName());
                // The normal and selected colors are identical, so only the indicator line marks
                // the selected tab.
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 35dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 35));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#ffa810"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the strip to the pager so that scrolling the pager moves the indicator line.
        ViewPagerHelper.bind(mMagicIndicator, mMViewPager);
    }



    /**
     * Each shortcut row maps to a fixed banner index: ll_xycj to 0, ll_jb to 1 and ll_dhjl to 2,
     * the same indexes setTextView uses for their labels. Taps made before any data arrives are
     * ignored.
     */
    @OnClick({ R.id.ll_xycj, R.id.ll_jb, R.id.ll_dhjl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_xycj:
                if (mallModleRes != null) {
                    JumpTypeUtils.getInstance().h5JumpType(this, mallModleRes.getData().getBanner().get(0).getUrl_type(), mallModleRes.getData().getBanner().get(0).getWap_url(),"");
                }
                break;
            case R.id.ll_jb:
                if (mallModleRes != null) {
                    JumpTypeUtils.getInstance().h5JumpType(this, mallModleRes.getData().getBanner().get(1).getUrl_type(), mallModleRes.getData().getBanner().get(1).getWap_url(),"");
                }
                break;
            case R.id.ll_dhjl:
                if (mallModleRes != null) {
                    JumpTypeUtils.getInstance().h5JumpType(this, mallModleRes.getData().getBanner().get(2).getUrl_type(), mallModleRes.getData().getBanner().get(2).getWap_url(),"");
                }
                break;
        }
    }

    @Override
    public void mallokgonSuccess(String response) {
        // A null or empty response is ignored, and a parse that yields null also leaves the screen
        // unchanged.
        if (!TextUtils.isEmpty(response)) {
            mallModleRes = JsonUtils.fromJson(response, MallModleRes.class);
            if (mallModleRes != null) {
                // Each carousel item becomes a banner model built from its image, url_type and
                // wap_url. initBanner runs after the loop so the banner receives the full list.
                for (int i = 0; i < mallModleRes.getData().getCarousel().size(); i++) {
                    bannerlist.add(new SimpleBannerModel(mallModleRes.getData().getCarousel().get(i).getImage(), mallModleRes.getData().getCarousel().get(i).getUrl_type(), mallModleRes.getData().getCarousel().get(i).getWap_url()));
                }

                initBanner();

                for (int i = 0; i < mallModleRes.getData().getCategory().size(); i++) {
                    // Category ids are turned into strings by concatenation, so id 7 becomes "7".
                    tabStringData.add(new MallTabModle(mallModleRes.getData().getCategory().get(i).getId() + "", mallModleRes.getData().getCategory().get(i).getName()));
                }
                setTabView();

                setTextView(mallModleRes);

            }
        }

    }

    /**
     * Reads banner entries 0, 1 and 2, so the response must hold at least three of them.
     */
    private void setTextView(MallModleRes mallModleRes) {
        if (mallModleRes != null) {
            tvXycj.setText(mallModleRes.getData().getBanner().get(0).getName());
            tvJinbi.setText(mallModleRes.getData().getBanner().get(1).getName());
            tvDhjl.setText(mallModleRes.getData().getBanner().get(2).getName());
        }
    }

    @Override
    public void mallokgonError(String response, int code) {
        // Shows the response text as a toast; the code argument is not used.
        ToastUtils.showToast(response);

    }

    @Override
    public void mallDeatilokgonSuccess(String response) {

    }

    /**
     * 初始化banner
     */
    public void initBanner() {
        // Sets up the dot and page-number indicators, loads bannerlist and turns on auto
        // switching. Banner taps go to onBannerClick, and the page-change callbacks below do
        // nothing.
        mBannerLayout.initTips()//初始化指示dot
                .setPageNumViewSite(3)//指示器的位置
                .setDotsSite(13)//指示点的位置
                .setPageNumViewTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))//数字指示器字体颜色
                .initListResources(bannerlist)//添加数据源
                .switchBanner(true)//轮播开关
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
                });//引导页指示器滑动监听
    }


    /**
     * Assigned to the pager in initFragment. When a page is selected it sets that page as current
     * again and then calls resetHeight with its index.
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int arg0) {
            mMViewPager.setCurrentItem(arg0);
            mMViewPager.resetHeight(arg0);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

}
