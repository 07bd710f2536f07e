/*
 * Hosts the community screen: two swipeable pages under a tab strip, and a title bar button that
 * opens the publish screen. A press first checks isLogin and isNickname. With no nickname, it
 * shows NikeNameDialog. The entered text goes to EditInforController.updateUserInfo, and its
 * success triggers getUserInfo. That result is saved in shared preferences, closes the dialog and
 * posts a CommentsEvent on EventBus. doBusiness must register this fragment as the controller's
 * listener for any of those results to arrive.
 */
package com.zenterix.app.ui.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenterix.app.R;
import com.zenterix.app.base.BaseFragment;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.ui.center.controller.EditInforController;
import com.zenterix.app.ui.community.activity.PublishedAboutActivity;
import com.zenterix.app.ui.community.adapter.MyViewPagerAdapter;
import com.zenterix.app.utils.SharedPreferencesUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.NikeNameDialog;
import com.umeng.analytics.MobclickAgent;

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
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityFragment extends BaseFragment implements NikeNameDialog.NickNameListener, EditInforController.EditInforListener {


    @BindView(R.id.titlebar_back)
    ImageView mTitlebarBack;
    @BindView(R.id.MagicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.ViewPager)
    ViewPager mViewPager;
    @BindView(R.id.titlebar_right_img)
    ImageView mTitlebarRightImg;
    @BindView(R.id.ll_center)
    LinearLayout mLlCenter;
    @BindView(R.id.titlebarbg)
    RelativeLayout mTitlebarbg;
    private MyViewPagerAdapter mMyViewPagerAdapter;


    private EditInforController mEditInforController;

    private NikeNameDialog mnikenameDialog;

    @BindView(R.id.view_line)
    View mViewLine;

    /**
     * Tab labels are looked up by page index, so this array needs an entry for every fragment
     * added in initView. A third fragment without a third title would throw
     * ArrayIndexOutOfBoundsException in getTitleView.
     */
    private String[] titles = {"推荐", "关注"};
    private List<Fragment> fragments = new ArrayList<>();
    private RecommendedFragment mRecommendedFragment = new RecommendedFragment();//关注 (follow-list)
    private FocusonFragment mFocusonFragment = new FocusonFragment();//推荐 (blog/index)


    @Override
    public int bindLayout() {
        return R.layout.fragment_player;
    }

    @Override
    public void initView() {

        // Insertion order fixes page order: page 0 shows mFocusonFragment under titles[0], and
        // page 1 shows mRecommendedFragment under titles[1].
        fragments.add(mFocusonFragment);
        fragments.add(mRecommendedFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        mMyViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mMyViewPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list is created at its declaration and never reassigned, so the null branch
                // does not occur and the count is 2.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours
                // while the pager scrolls: translucent white (alpha 0x88) when idle, opaque white
                // when selected.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);

                simplePagerTitleView.setNormalColor(Color.parseColor("#88ffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setTextSize(15);
                // A tap on a title jumps the pager to that page. index is final so the anonymous
                // listener can capture it.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is sized to its title text; the 2dp radius and 3dp height are converted
                // to pixels for the device density.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // The bind forwards the pager's scroll and selection events to the indicator, which keeps
        // the highlighted tab in step with swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void doBusiness(Context mContext) {

        // The controller is created once and reused. The listener is set again on every call so
        // this fragment keeps receiving the edit and user-info results.
        if (mEditInforController == null) {
            mEditInforController = new EditInforController(getActivity());
        }
        mEditInforController.setInforListener(this);

    }

    @Override
    public void etNickname(String etmesg) {
        // Only a non-empty nickname is sent, as updateUserInfo's first argument, with the five
        // other fields as empty strings. An empty entry only shows a toast and leaves the dialog
        // open.
        if (!TextUtils.isEmpty(etmesg)) {
            if (mEditInforController != null) {
                mEditInforController.updateUserInfo(etmesg, "", "", "", "", "");
            }
        } else {
            ToastUtils.showToast("昵称不能为空哦");
        }
    }

    @Override
    public void editInforokgonSuccess(String response) {

        // On success, the server message is toasted and user info is fetched again so the stored
        // copy can be refreshed. If the JSON fails to parse, the stack trace is printed and no
        // refetch happens.
        if (!TextUtils.isEmpty(response)) {
            try {
                BaseModleRes BaseRes = new BaseModleRes(new JSONObject(response));
                ToastUtils.showToast(BaseRes.getData().getMsg());

                if (mEditInforController != null) {
                    mEditInforController.getUserInfo();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void editInforokgonError(String response, int resultocd) {
        // The error text is toasted as it is; the nickname dialog stays open.
        ToastUtils.showToast(response);
    }

    @Override
    public void userInfookgonSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            // Any earlier UserInfo entry is removed before the new response is stored under the
            // same key.
            if (SharedPreferencesUtils.getInstance().contains(mContext, "UserInfo")) {
                SharedPreferencesUtils.getInstance().remove(mContext, "UserInfo");
            }
            SharedPreferencesUtils.getInstance().put(mContext, "UserInfo", response);

            // The dialog is closed only here, after the profile fetch succeeds, and only if it is
            // still showing.
            if (mnikenameDialog != null && mnikenameDialog.isShowing()) {
                mnikenameDialog.dismiss();
            }
        }
        // The event is posted even when the response is empty.
        EventBus.getDefault().post(new CommentsEvent(600));
    }

    @OnClick(R.id.titlebar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back://发布
                // The analytics event below is logged on every click, whether or not the user is
                // logged in or the publish screen opens.
                if (isLogin()) {
                    if (isNickname()) {
                        Intent intent = new Intent(mContext, PublishedAboutActivity.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_to);
                    } else {
                        // A new dialog is built on each click without a nickname. This fragment is
                        // set as its listener, so the entered text arrives in etNickname.
                        mnikenameDialog = new NikeNameDialog(getContext());
                        mnikenameDialog.setNameListener(this);
                        mnikenameDialog.show();
                    }
                }
                MobclickAgent.onEvent(mContext,"event_messageedit");
                break;

            default:

                break;

        }

    }

}
