/*
 * Shows the user's collected articles as a paged list with pull-to-refresh and load-more. The page
 * and flag fields are shared between the refresh callbacks and the reply handler. onRefresh resets
 * page to 1 and sets flag, while onLoadMore advances page and clears flag.
 * collectionListokgonSuccess reads flag to decide whether the reply replaces the rows or is
 * appended to them. Tapping a row opens its details for a result. If that screen reports the
 * article as uncollected, onActivityResult drops the row from both the adapter and homelist.
 */
package com.zenterix.app.ui.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zenterix.app.R;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.center.adapter.InformationAdapter;
import com.zenterix.app.ui.center.controller.CollectionController;
import com.zenterix.app.ui.home.model.ArticleList;
import com.zenterix.app.ui.home.model.HomeArticlesModleRes;
import com.zenterix.app.ui.webview.HomeWebViewListDetailsActivity;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的资讯*
 */
public class InformationFragment extends LazyFragment implements CollectionController.CollectionListener,
        BaseRecycleAdapter.RvItemOnclickListener {

    private RecyclerViewForEmpty mRecyclerView;
    private TwinklingRefreshLayout mMTwinklingRefreshLayout;
    private InformationAdapter mInformationAdapter;
    private CollectionController mController;
    /**
     * The rows behind the adapter. Item taps and result removals index into this list, so it has
     * to match what the adapter shows.
     */
    private List<ArticleList> homelist = new ArrayList<>();
    /**
     * The page the next request asks for. It starts at 1.
     */
    private int page = 1;
    /**
     * True means the next reply answers a refresh and replaces the rows. False means it answers a
     * load-more and is appended.
     */
    private boolean flag = true;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_information, container, false);
    }

    @Override
    protected void initPrepare() {
        // The empty view is set up before any adapter is attached.
        mRecyclerView = (RecyclerViewForEmpty) mRootView.findViewById(R.id.RecyclerView);
        mRecyclerView.setEmptyView();

        mMTwinklingRefreshLayout = (TwinklingRefreshLayout) mRootView.findViewById(R.id.mTwinklingRefreshLayout);
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_a));
        mMTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(mContext);
        mMTwinklingRefreshLayout.setBottomView(loadingView);
        // The refresh layout watches this RecyclerView for the pull and load-more gestures.
        mMTwinklingRefreshLayout.setTargetView(mRecyclerView);
        mMTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // A refresh always restarts from page 1. For example, after two load-mores page is
                // 3, and pulling down asks for page 1 again.
                page = 1;
                flag = true;

                if (mController != null) {
                    mController.getcollectionList(page);
                }

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request. The first load-more therefore asks for
                // page 2.
                page = page + 1;

                flag = false;
                if (mController != null) {
                    mController.getcollectionList(page);
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with homelist. Later replies reach it through refresh(homelist).
        mInformationAdapter = new InformationAdapter(homelist, getContext());
        mRecyclerView.setAdapter(mInformationAdapter);

        mInformationAdapter.setRvItemOnclickListener(this);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // A new controller is made each time initData runs. Its listener is set before the first
        // request, so the reply reaches this fragment.
        mController = new CollectionController(getActivity());
        mController.setListener(this);
        if (mController != null) {
            mController.getcollectionList(page);
        }
    }

    @Override
    public void collectionListokgonSuccess(String response) {

        try {
            // If parsing throws, the trace is printed and the code falls through to refresh the
            // adapter with the current homelist.
            HomeArticlesModleRes mHomeArticlesModleRes = new HomeArticlesModleRes(new JSONObject(response));
            //判断刷新还是加载
            if (flag) {
                mMTwinklingRefreshLayout.finishRefreshing();
                if (mHomeArticlesModleRes.getData().getArticleList().size() > 0) {
                    // The old list is cleared before homelist is pointed at the reply's list. Any
                    // holder of the old list reference then sees it empty.
                    homelist.clear();
                    homelist = mHomeArticlesModleRes.getData().getArticleList();
                } else {
                    homelist.clear();
                }


            } else {  //加载
                // A load-more reply ends the bottom loading animation.
                mMTwinklingRefreshLayout.finishLoadmore();
                if (mHomeArticlesModleRes.getData().getArticleList().size() > 0) {
                    homelist.addAll(mHomeArticlesModleRes.getData().getArticleList());
                } else {
                    // An empty page shows a "no more data" toast and returns early. That skips the
                    // adapter refresh and the refresh-enable toggle below.
                    ToastUtils.showToast("无更多加载数据");
                    return;
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The adapter is handed the current homelist, whether it was replaced, cleared or appended
        // to.
        mInformationAdapter.refresh(homelist);

        // Pull-to-refresh stays on only while there are rows. After a refresh that returns no
        // articles, the pull gesture is turned off.
        if (homelist.size() > 0) {
            mMTwinklingRefreshLayout.setEnableRefresh(true);
        } else {// 没数据了，设置为空，
            mMTwinklingRefreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void collectionListokgonError(String response, int code) {
        // Both animations are finished, since the failed request may have come from either a
        // refresh or a load-more.
        mMTwinklingRefreshLayout.finishLoadmore();
        mMTwinklingRefreshLayout.finishRefreshing();
        ToastUtils.showToast(response);
    }

    @Override
    public void RvItemOnclick(int position) {
        Intent i = new Intent(mContext, HomeWebViewListDetailsActivity.class);//跳详情
        // The tapped article and its index go to the details screen, which sends the position back
        // in its result.
        i.putExtra("info", homelist.get(position));
        i.putExtra("position", position);
        // The details screen is started with request code 100.
        startActivityForResult(i, 100);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The check is on resultCode, not requestCode. Result code 100 with "collected" false
        // (the article was uncollected) removes the row at the returned position (default 0).
        if (resultCode == 100 && !data.getBooleanExtra("collected", false)) {
            // Without a "position" extra, the index defaults to 0.
            int position = data.getIntExtra("position", 0);

            // The adapter removes its row first. Only the homelist removal below is guarded by the
            // bounds check.
            mInformationAdapter.remove(position);

            if (position >= 0 && position < homelist.size()) {
                homelist.remove(position);
            }
        }

    }

}
