/*
 * Builds a home screen of swipeable tabs: a channel list fetched from a tab endpoint becomes both
 * a title strip in a MagicIndicator and one page fragment per channel in a ViewPager. doBusiness
 * asks HomeTabController for the data, and the controller calls back onTabColumnDataokgonSuccess.
 * That callback fills defaultUserChannels and then builds the indicator and the pages, both of
 * which read that list, so the list must be filled first. A result code of 100 from the channel
 * screen, or a CommentsEvent with position 600, clears the child fragments and fetches the tabs
 * again directly through OkGo in initColumnData. Page 0 is always a HomeOneFragment, and each
 * later channel gets a TabsFragment.
 */
package com.zenterix.app.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.zenterix.app.MainActivity;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseFragment;
import com.zenterix.app.db.modle.ChannelItem;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.ui.home.activity.ChannelActivity;
import com.zenterix.app.ui.home.activity.SearchActivity;
import com.zenterix.app.ui.home.adapter.NewsFragmentPagerAdapter;
import com.zenterix.app.ui.home.controller.HomeTabController;
import com.zenterix.app.ui.home.model.AllGameModleRes;
import com.zenterix.app.ui.home.model.HomeTabModleRes;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.ToastUtils;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMainFragment extends BaseFragment implements HomeTabController.TabIndexListener {

    private HomeTabController mHomeTabController;
    private int columnSelectIndex = 0;


    private AllGameModleRes mAllGameModleRes;
    @BindView(R.id.button_more_columns)
    ImageView mButtonMoreColumns;
    @BindView(R.id.ll_more_columns)
    LinearLayout mLlMoreColumns;
    @BindView(R.id.mViewPager)
    ViewPager mMViewPager;
    @BindView(R.id.MagicIndicator)
    MagicIndicator mMagicIndicator;

    /**
     * Page list kept index-aligned with defaultUserChannels, so pager position i shows channel i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Index 0 is always a fixed entry with id 1, added locally; the server's items follow it in
     * response order.
     */
    List<ChannelItem> defaultUserChannels = new ArrayList<>();
    List<ChannelItem> defaultOtherChannels = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.fragment_home_main;
    }

    @Override
    public void initView() {
        // Registering here lets onMoonEvent receive CommentsEvent on the main thread; onDestroyView
        // unregisters.
        EventBus.getDefault().register(this);

        // Opens ChannelActivity with request code 10 only when isLogin() is true, and its result
        // comes back through onActivityResult; the cast requires the hosting context to be a
        // MainActivity.
        mButtonMoreColumns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent_channel = new Intent(mContext, ChannelActivity.class);
                    startActivityForResult(intent_channel, 10);
                    ((MainActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });
        // The search icon is not among the bound fields, so it is looked up through the root view
        // of the hierarchy that holds mLlMoreColumns.
        mLlMoreColumns.getRootView().findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // The controller is created once and reused on later calls, while the listener is set
        // again each time.
        if (mHomeTabController == null)
            mHomeTabController = new HomeTabController(getActivity());
        mHomeTabController.setTabIndexListener(this);
        mHomeTabController.getTabColumnData("http://test.mapp.example/v1/app/game-tab");
    }

    private void setChangelView() {
        initTabColumn();
        initFragment();
    }

    private void initColumnData() {
        // The request is tagged with this fragment, so OkGo can cancel it by that tag.
        OkGo.<String>get("http://test.mapp.example/v1/app/game-tab").tag(this)
                .execute(new StringDialogCallback(getActivity(), false) {
                    @Override
                    protected void okgonSuccess(String response) {
                        // Cleared before parsing, so an empty response leaves no channels: the
                        // indicator then shows 0 titles, but initFragment still adds
                        // HomeOneFragment as a single page.
                        defaultUserChannels.clear();
                        if (!TextUtils.isEmpty(response)) {
                            HomeTabModleRes tabRes = JsonUtils.fromJson(response, HomeTabModleRes.class);
                            defaultUserChannels.add(new ChannelItem(1, "推荐", 1, 1, "https://static.example/sj/uploads/20180614/1528938953_412.png"));
                            // Server item i lands at channel index i + 1 and gets i as its third
                            // constructor argument; for example, 3 server items give 4 channels.
                            for (int i = 0; i < tabRes.getData().size(); i++) {
                                defaultUserChannels.add(new ChannelItem(tabRes.getData().get(i).getGame_id(), tabRes.getData().get(i).getGame_name(), i, 1, tabRes.getData().get(i).getGame_icon()));
                            }
                        }

                        initTabColumn();
                        initFragment();

                    }


                    @Override
                    protected void okgonError(String response, int code) {
                        ToastUtils.showToast(response);
                    }
                });
    }


    /**
     * 初始化Tab栏目项
     */
    private void initTabColumn() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list is treated as zero titles.
                return defaultUserChannels == null ? 0 : defaultUserChannels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(defaultUserChannels.get(index).getName());
                simplePagerTitleView.setNormalColor(Color.parseColor("#88ffffff"));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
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
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(UIUtil.dip2px(context, 2d));
                indicator.setLineWidth(UIUtil.dip2px(context, 35));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection to the indicator, so the title strip
        // follows swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mMViewPager);

    }


    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // The page list is rebuilt from scratch on each refresh, so it always matches the current
        // channel list.
        fragments.clear();// 清空
        fragments.add(new HomeOneFragment());
        int count = defaultUserChannels.size();
        // Starts at 1 because channel 0 is served by HomeOneFragment; 4 channels give
        // HomeOneFragment plus 3 TabsFragments, each given the channel's "name" and "id" as
        // arguments.
        for (int i = 1; i < count; i++) {
            Bundle data = new Bundle();
            data.putString("name", defaultUserChannels.get(i).getName());
            data.putInt("id", defaultUserChannels.get(i).getId());
            TabsFragment newfragment = new TabsFragment();
            newfragment.setArguments(data);
            fragments.add(newfragment);
        }
        NewsFragmentPagerAdapter mAdapetr = new NewsFragmentPagerAdapter(
                getChildFragmentManager(), fragments);
        // Keeps one page on each side of the current page alive.
        mMViewPager.setOffscreenPageLimit(1);
        mMViewPager.setAdapter(mAdapetr);
        mMViewPager.setOnPageChangeListener(pageListener);

    }


    /**
     * ViewPager切换监听方法
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            mMViewPager.setCurrentItem(position);

        }
    };

    /**
     * 频道管理页面回调数据
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result carrying code 100 triggers the refresh, whatever the request code.
        if (resultCode == 100) {
            // Empties the list returned by getFragments before refetching, then resets the
            // selection index.
            if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() > 0)
                getChildFragmentManager().getFragments().clear();
            columnSelectIndex = 0;
            initColumnData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onTabColumnDataokgonSuccess(String response) {
        // Cleared first, as in initColumnData, so a second doBusiness replaces the channels.
        defaultUserChannels.clear();
        // Builds the same list layout as initColumnData: the fixed entry first, then the server's
        // items.
        HomeTabModleRes tabRes = JsonUtils.fromJson(response, HomeTabModleRes.class);
        defaultUserChannels.add(new ChannelItem(1, "推荐", 1, 1, "https://static.example/sj/uploads/20180614/1528938953_412.png"));
        for (int i = 0; i < tabRes.getData().size(); i++) {
            defaultUserChannels.add(new ChannelItem(tabRes.getData().get(i).getGame_id(), tabRes.getData().get(i).getGame_name(), i, 1, tabRes.getData().get(i).getGame_icon()));
        }
        setChangelView();
    }

    /**
     * Left empty because this screen uses only the tab-column data and the error callback.
     */
    @Override
    public void onTabColumnGameAllDataokgonSuccess(String response) {

    }

    @Override
    public void onTabokgonSuccess(String response) {

    }

    @Override
    public void onGiftCodeokgonSuccess(String response) {

    }

    @Override
    public void onTabokgonError(String response) {
        // The error text from the controller is shown to the user as a toast.
        ToastUtils.showToast(response);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in initView, so each created view holds
        // one subscription.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("RestrictedApi")
    public void onMoonEvent(CommentsEvent commentsEvent) {
        // Only position 600 triggers a refresh; it runs the same refresh as a result code of 100
        // in onActivityResult.
        if (commentsEvent.getPosition() == 600) {
            if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() > 0)
                getChildFragmentManager().getFragments().clear();
            columnSelectIndex = 0;
            initColumnData();
        }
    }


}
