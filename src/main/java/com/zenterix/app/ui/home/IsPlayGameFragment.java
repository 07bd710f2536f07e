/*
 * Lists the user's games so one can be chosen, inside MoreGameActivity. initPrepare binds the
 * list, refresh layout and empty image; initData then sets up the adapter and the pull-to-refresh
 * header and footer and sends the first MyGameController request. Each successful reply replaces
 * or, when flag is false, extends gamelists, marks the game saved under "GameInfo" in shared
 * preferences as already chosen, and hands the list to the adapter. Tapping a game not yet chosen
 * posts a MessageEvent with its details, and tapping any game closes the host activity.
 */
package com.zenterix.app.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zenterix.app.R;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.event.MessageEvent;
import com.zenterix.app.rvutils.RvListener;
import com.zenterix.app.ui.home.activity.MoreGameActivity;
import com.zenterix.app.ui.home.adapter.IsPlayGameAdapter;
import com.zenterix.app.ui.home.controller.MyGameController;
import com.zenterix.app.ui.home.model.HomeGameDbModle;
import com.zenterix.app.ui.home.model.MyGameModleRes;
import com.zenterix.app.utils.SharedPreferencesUtils;
import com.zenterix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择游戏界面
 */
public class IsPlayGameFragment extends LazyFragment implements MyGameController.MyGameListener {
    private RecyclerView mRecyclerView;
    private IsPlayGameAdapter mGameAdapter;
    private TwinklingRefreshLayout mMTwinklingRefreshLayout;
    private MyGameController mMyGameController;//网络请求控制器
    private MyGameModleRes mMyGameModleRes;
    /**
     * Read by both the click handler and updata; a refresh can point it at the response's own
     * list, so the handler reads this field each time rather than keeping a reference.
     */
    private List<HomeGameDbModle> gamelists = new ArrayList<>();
    /**
     * The game saved under "GameInfo", reloaded on every successful reply and used to flag the
     * matching list entry.
     */
    private HomeGameDbModle minfo;
    private ImageView miv_empty;
    private boolean flag = true;//用来判断是刷新还是加载

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_is_play_game, container, false);
    }

    @Override
    protected void initPrepare() {
        mRecyclerView = mRootView.findViewById(R.id.RecyclerView);
        mMTwinklingRefreshLayout = mRootView.findViewById(R.id.mTwinklingRefreshLayout);
        miv_empty = mRootView.findViewById(R.id.iv_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        //设置适配器
        mGameAdapter = new IsPlayGameAdapter(mContext, gamelists, new RvListener() {
            @Override
            public void onItemClick(int id, int position) {
                // position indexes gamelists, which stays in step with the adapter because every
                // update hands this same list to updata.
                HomeGameDbModle model = gamelists.get(position);
                // mContext is cast to MoreGameActivity in both branches, so this fragment has to
                // be hosted by that activity.
                if (model.ischick() == false) {
                    // Only a game not already chosen is sent on, with its ids, image URL, name,
                    // subtitle and classification.
                    EventBus.getDefault().post(new MessageEvent(model.getIds(), model.getGameImageUrl(),
                            model.getGameName(), model.getSubtitle(), model.getClassification()));
                    ((MoreGameActivity) mContext).finish();
                } else {
                    // A game already chosen gets only a toast; the screen still closes, as in the
                    // other branch.
                    ToastUtils.showToast("已在您选择的列表中...");
                    ((MoreGameActivity) mContext).finish();
                }
            }
        });
        mRecyclerView.setAdapter(mGameAdapter);

        //设置可以上拉和下拉刷新
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_a));
        mMTwinklingRefreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(mContext);
        mMTwinklingRefreshLayout.setBottomView(loadingView);
        mMTwinklingRefreshLayout.setTargetView(mRecyclerView);
        // Pulling down re-requests the game list. The list is not paged, so load-more requests
        // nothing and only ends its spinner.
        mMTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mMyGameController.getMyGameData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishLoadmore();
            }
        });
        // The listener is set before the first request so its reply reaches mygameokgonSuccess.
        mMyGameController = new MyGameController(getActivity());
        mMyGameController.setGameListener(this);
        mMyGameController.getMyGameData();
    }

    @Override
    public void mygameokgonSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                mMyGameModleRes = new MyGameModleRes(new JSONObject(response));
                // When refreshing, an empty reply clears the list and shows the empty image; when
                // loading more, an empty reply only toasts and returns before the adapter is
                // touched.
                if (flag) {
                    mMTwinklingRefreshLayout.finishRefreshing();
                    if (mMyGameModleRes.getData().size() > 0) {
                        gamelists.clear();
                        miv_empty.setVisibility(View.INVISIBLE);
                        // The field now refers to the response's list, so later clicks and updata
                        // both work on it.
                        gamelists = mMyGameModleRes.getData();
                    } else {
                        gamelists.clear();
                        miv_empty.setVisibility(View.VISIBLE);
                        ToastUtils.showToast("无数据...");
                    }
                } else {
                    mMTwinklingRefreshLayout.finishLoadmore();
                    if (mMyGameModleRes.getData().size() > 0) {
                        gamelists.addAll(mMyGameModleRes.getData());
                    } else {
                        ToastUtils.showToast("无更多加载数据");
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Also reached after a JSONException, in which case the existing list is re-flagged
            // and sent to the adapter again.
            minfo = SharedPreferencesUtils.getInstance().getObject(getActivity().getApplicationContext(),
                    "GameInfo", HomeGameDbModle.class);
            if (minfo != null) {
                for (int i = 0; i < gamelists.size(); i++) {
                    // Compared by ids with equals, so the saved game's ids must not be null; only
                    // the first match is flagged. With a saved id of 7 and ids 3, 7, 9 in the
                    // list, the second entry is flagged and tapping it only toasts.
                    if (minfo.getIds().equals(gamelists.get(i).getIds())) {
                        gamelists.get(i).setIschick(true);
                        break;
                    }
                }
            }
            mGameAdapter.updata(gamelists);
        }
    }

    @Override
    public void mygameokgonError(String response, int code) {
        // Both spinners are ended because this callback does not say whether a refresh or a
        // load-more failed.
        mMTwinklingRefreshLayout.finishLoadmore();
        mMTwinklingRefreshLayout.finishRefreshing();
        ToastUtils.showToast(response);
    }

    @Override
    public void myAllGameokgonSuccess(String response) {

    }

    @Override
    public void myGameClassokGoSuccess(String response) {

    }
}
