/*
 * Lists news articles for one game, paged from the server, with pull-to-refresh and load-more
 * through TwinklingRefreshLayout. The game id and name come from the launch bundle, and the name
 * becomes the title. Refresh and load-more set the page and flag fields before calling
 * getHomeListData. The response callback reads flag to decide whether to replace homelist or
 * append to it, then refreshes the adapter. Tapping a row opens the article detail for a result
 * that updates that row's collected state.
 */
package com.zenterix.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lzy.okgo.OkGo;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.home.adapter.MoreAnnouncementAdapter;
import com.zenterix.app.ui.home.model.ArticleList;
import com.zenterix.app.ui.home.model.HomeArticlesModleRes;
import com.zenterix.app.ui.webview.HomeWebViewListDetailsActivity;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.MyTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多新闻公告
 */
public class MoreAnnouncementActivity extends BaseActivity implements BaseRecycleAdapter.RvItemOnclickListener {
    @BindView(R.id.myTitlebar)
    MyTitleBar mMyTitlebar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.mTwinklingRefreshLayout)
    TwinklingRefreshLayout mMTwinklingRefreshLayout;
    /**
     * Next page to request; starts at 1 and is reset to 1 on refresh.
     */
    private int page = 1;
    /**
     * True when the pending load replaces the list and false when it appends; it starts true, so
     * the first load from doBusiness is treated as a refresh.
     */
    private boolean flag = true;
    private List<ArticleList> homelist = new ArrayList<>();
    private MoreAnnouncementAdapter mMoreAnnouncementAdapter;
    private int game_id;
    private HomeArticlesModleRes mHomeArticlesModleRes;
    private String game_name;
    @BindView(R.id.iv_isMyGift)
    ImageView mIvIsMyGift;

    @Override
    protected void initParms(Bundle parms) {
        // The bundle must carry an Integer under game_id, since the cast unboxes it; the name is
        // cast as a String.
        game_id = (int) parms.get("game_id");
        game_name = (String) parms.get("name");
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_more_announcement;
    }

    @Override
    protected void initviews() {
        mMyTitlebar.setMyTitbar(R.drawable.back, 0).setCenterText(game_name)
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

        mMoreAnnouncementAdapter = new MoreAnnouncementAdapter(homelist, mContext);
        mMoreAnnouncementAdapter.setRvItemOnclickListener(this);
        mMRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMRecyclerView.setAdapter(mMoreAnnouncementAdapter);

        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_a));
        mMTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(mContext);
        mMTwinklingRefreshLayout.setBottomView(loadingView);
        mMTwinklingRefreshLayout.setTargetView(mMRecyclerView);
        mMTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh always goes back to page 1 and marks the load as a replacement.
                page = 1;
                flag = true;
                getHomeListData(page, game_id + "");

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load more asks for the page after the last one; for example, after pages 1 and 2
                // it requests page 3.
                page = page + 1;
                flag = false;
                getHomeListData(page, game_id + "");
            }
        });

    }

    @Override
    protected void doBusiness(Context mContext) {
        getHomeListData(page, game_id + "");
    }

    /**
     * 获取列表新闻数据
     *
     * @param page
     * @param grame_id
     */
    public void getHomeListData(int page, String grame_id) {
        // With the callers here the id is game_id plus an empty string, so it is never empty and
        // game_id is always sent.
        Map<String, String> prams = new HashMap<>();
        prams.put("page", page + "");
        if (!TextUtils.isEmpty(grame_id)) {
            prams.put("game_id", grame_id);
        }
        OkGo.<String>get("http://test.mapp.example/v1/app/articles")//
                .tag(this)//
                .params(prams)
                .execute(new StringDialogCallback(this, true) {

                    @Override
                    protected void okgonSuccess(String response) {

                        try {
                            mHomeArticlesModleRes = new HomeArticlesModleRes(new JSONObject(response));
                            // For a refresh, including the first load, finishRefreshing is called
                            // before the list changes.
                            if (flag) {
                                mMTwinklingRefreshLayout.finishRefreshing();


                                if (mHomeArticlesModleRes.getData().getArticleList().size() > 0) {
                                    mIvIsMyGift.setVisibility(View.GONE);
                                    // Clearing first empties the old list object the adapter was
                                    // built with; homelist is then re-pointed at the response's
                                    // list.
                                    homelist.clear();
                                    homelist = mHomeArticlesModleRes.getData().getArticleList();

                                } else {
                                    homelist.clear();
                                    // An empty first page shows the empty-state image instead of
                                    // rows.
                                    mIvIsMyGift.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mMTwinklingRefreshLayout.finishLoadmore();

                                if (mHomeArticlesModleRes.getData().getArticleList().size() > 0) {
                                    // Appends the new page; for example, 10 rows plus a page of 10
                                    // gives 20 before the adapter refresh.
                                    homelist.addAll(mHomeArticlesModleRes.getData().getArticleList());
                                } else {
                                    ToastUtils.showToast("无更多加载数据");
                                    // Returns before the adapter refresh, so the list stays as it
                                    // was.
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure still falls through to the adapter refresh, which
                            // shows homelist as it was.
                            e.printStackTrace();
                        }
                        mMoreAnnouncementAdapter.refresh(homelist);

                    }

                    // The method parameter named page hides the field, so the decrement names the
                    // activity's field explicitly.
                    @Override
                    protected void okgonError(String response, int code) {
                        // Both gestures are ended; a failed load more (flag false) gives its page
                        // back, so the next load more asks for it again.
                        if (!flag) MoreAnnouncementActivity.this.page--;
                        mMTwinklingRefreshLayout.finishLoadmore();
                        mMTwinklingRefreshLayout.finishRefreshing();
                        ToastUtils.showToast(response);
                    }
                });
    }

    @Override
    public void RvItemOnclick(int pos) {


            // The article at pos and its index are both sent so the detail screen can return the
            // index along with its collected state.
            Intent intent = new Intent(mContext,
                    HomeWebViewListDetailsActivity.class);
            intent.putExtra("info", homelist.get(pos));
            intent.putExtra("position", pos);
            startActivityForResult(intent, 100);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This checks the result code, not the request code, so the detail activity must finish
        // with result code 100 and put position and collected extras; a missing position falls
        // back to row 0.
        if (resultCode == 100) {
            int position = data.getIntExtra("position", 0);
            boolean collected = data.getBooleanExtra("collected", false);
            homelist.get(position).setCollected(collected);

            // The adapter has no header, so the adapter position is the homelist index. Turning off
            // change animations stops the row flashing when only its collected state changes.
            mMoreAnnouncementAdapter.notifyItemChanged(position);
            ((DefaultItemAnimator) mMRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }
}
