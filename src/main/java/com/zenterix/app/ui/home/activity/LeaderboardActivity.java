/*
 * Shows an income leaderboard. initviews builds a list with a header view that holds the current
 * user's rank, income and avatar, and doBusiness fetches the ranking once with OkGo. On success
 * the parsed response fills the header fields directly and hands its rank list to the adapter. On
 * failure the response text is shown as a toast. The header's child views are cached in fields
 * during setup so that the network callback can reach them later.
 */
package com.zenterix.app.ui.home.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.OkGo;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.ui.center.adapter.LeaderboardAdapter;
import com.zenterix.app.ui.home.model.LeaderboardModleRes;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.RecyclerViewForEmpty;
import com.zenterix.app.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入排行榜
 */
public class LeaderboardActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.mRecyclerView)
    RecyclerViewForEmpty mMRecyclerView;
    /**
     * Holds the last parsed response; it is set only when the JSON parses to a non-null object.
     */
    private LeaderboardModleRes mLeaderboardModleRes;
    private LeaderboardAdapter mLeaderboardAdapter;
    private TextView mtv_user_rank;
    private TextView mtv_user_income;
    private RoundImageView Ivuser_avatar;
    /**
     * Starts empty and is handed to the adapter at setup; after a successful load it points at the
     * response's rank list.
     */
    private List<LeaderboardModleRes.DataBean.RankListBean> rank_list = new ArrayList<>();
    private View mheader;

    @Override
    protected void initParms(Bundle parms) {
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_leaderboard;
    }

    @Override
    protected void initviews() {
        mTitlebar.setMyTitbar(R.drawable.back, 0).setCenterText("收入排行榜")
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
        mLeaderboardAdapter = new LeaderboardAdapter(rank_list, mContext);
        // Inflated without a parent, so the root's layout attributes are not applied; the next
        // lines look up the header's own views and give it explicit full-width, wrap-height
        // params.
        mheader = LayoutInflater.from(mContext).inflate(R.layout.leaderboard_header, null);
        mtv_user_rank = mheader.findViewById(R.id.tv_user_rank);
        mtv_user_income = mheader.findViewById(R.id.tv_user_income);
        Ivuser_avatar = mheader.findViewById(R.id.Ivuser_avatar);
        mheader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLeaderboardAdapter.setHeaderView(mheader);
        mMRecyclerView.setEmptyView();
        mMRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMRecyclerView.setAdapter(mLeaderboardAdapter);
    }

    @Override
    protected void doBusiness(Context mContext) {
        OkGo.<String>get("http://test.mapp.example/v1/task-card/income-rank")//
                .tag(this)//
                .execute(new StringDialogCallback(this, true) {
                    @Override
                    protected void okgonSuccess(String response) {

                        // An empty body leaves the header and list unchanged, and so does JSON
                        // that parses to null.
                        if (!TextUtils.isEmpty(response)) {
                            mLeaderboardModleRes = JsonUtils.fromJson(response, LeaderboardModleRes.class);
                            if (mLeaderboardModleRes != null) {
                                // Concatenation turns each value into a String, so the
                                // CharSequence form of setText is used; the rank also gets two
                                // trailing spaces.
                                mtv_user_rank.setText(mLeaderboardModleRes.getData().getMy_rank().getUser_rank() + "  ");
                                mtv_user_income.setText(mLeaderboardModleRes.getData().getMy_rank().getUser_income() + "");
                                // The avatar is loaded as a Bitmap under the application context
                                // and set by hand when ready, so the request is not tied to this
                                // activity's lifecycle.
                                Glide.with(MyApplication.getInstance()).asBitmap().load(mLeaderboardModleRes.getData().getMy_rank().getUser_avatar())
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                                Ivuser_avatar.setImageBitmap(resource);
                                            }
                                        });
                                // The field is re-pointed at the new list before refresh, so later
                                // reads of rank_list see the server's data.
                                rank_list = mLeaderboardModleRes.getData().getRank_list();
                                mLeaderboardAdapter.refresh(rank_list);
                            }

                        }
                    }

                    @Override
                    protected void okgonError(String response, int code) {

                        // Shows the text the callback passes for the failure; the code is not
                        // used.
                        ToastUtils.showToast(response);
                    }
                });
    }
}
