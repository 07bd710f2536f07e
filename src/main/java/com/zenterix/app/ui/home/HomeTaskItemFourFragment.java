/*
 * Shows a red-packet income card for the argument id: the balance, the most recent game with its
 * icon and invite count, a claim-or-withdraw button and a list of recent income. initData binds
 * the views, wires the list adapter over the recent_income list and requests the card from
 * CARD_INCOME_URL. okgonSuccess fills every view from the parsed mTypeItemModelRes. The button's
 * action follows that response's status field: status 1 posts a claim through getXianJinRed, and
 * any other value opens the red-packet activity. After a successful claim the card is requested
 * again, so okgonSuccess runs a second time and rebinds everything.
 */
package com.zenterix.app.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.OkGo;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.center.activity.MyRedRedpacketActivity;
import com.zenterix.app.ui.center.activity.ShareTaskActivity;
import com.zenterix.app.ui.center.bean.RedPacketModleRes;
import com.zenterix.app.ui.home.adapter.HomeTaskItemFourAdapter;
import com.zenterix.app.ui.home.controller.HomeTaskItemFourController;
import com.zenterix.app.ui.home.model.CardTypeItemModelRes;
import com.zenterix.app.ui.webview.TaskRedpacketsWebviewActivity;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.XXRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeTaskItemFourFragment extends LazyFragment implements View.OnClickListener, HomeTaskItemFourController.HomeTaskItemFourListener {

    private TextView mtv_btn_lq, tv_money, tv_frind_number, tv_game_name, mtv_money_name;
    private XXRoundImageView miv_game_icon;
    private LinearLayout mll_share;
    private int id;
    /**
     * Used both for the first load in initData and for the reload after a claim, so both responses
     * reach okgonSuccess the same way.
     */
    private static final String CARD_INCOME_URL = "http://test.api.example/v1/task-card/card-income";
    /**
     * Stays null until the first response is parsed; both click branches check it, so taps made
     * before then do nothing.
     */
    private CardTypeItemModelRes mTypeItemModelRes;
    private HomeTaskItemFourController mFourController;
    private RecyclerView mRecyclerView;
    private HomeTaskItemFourAdapter mFourAdapter;
    /**
     * Starts empty so the adapter can be built before any data arrives; okgonSuccess later points
     * this field at the list taken from the response.
     */
    private List<CardTypeItemModelRes.DataBeanX.DataBean.RecentIncomeBean> recent_income = new ArrayList<>();
    private TextView tv_empty;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = (int) getArguments().get("id");
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_task_item_four, null);
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        mtv_money_name = (TextView) mRootView.findViewById(R.id.tv_money_name);
        tv_empty = (TextView) mRootView.findViewById(R.id.tv_empty);
        mll_share = (LinearLayout) mRootView.findViewById(R.id.ll_share);
        mll_share.setOnClickListener(this);
        mtv_btn_lq = (TextView) mRootView.findViewById(R.id.tv_btn_lq);
        tv_money = (TextView) mRootView.findViewById(R.id.tv_money);
        tv_frind_number = (TextView) mRootView.findViewById(R.id.tv_frind_number);
        tv_game_name = (TextView) mRootView.findViewById(R.id.tv_game_name);
        miv_game_icon = (XXRoundImageView) mRootView.findViewById(R.id.iv_game_icon);
        mtv_btn_lq.setOnClickListener(this);
        mFourAdapter = new HomeTaskItemFourAdapter(recent_income, mContext);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mFourAdapter);
        mFourAdapter.setRvItemOnclickListener(new BaseRecycleAdapter.RvItemOnclickListener() {
            @Override
            public void RvItemOnclick(int position) {
                // Every row opens the same web page and the position is not used; the check only
                // blocks taps while the list is empty.
                if (recent_income != null && recent_income.size() > 0) {
                    Intent intent = new Intent(mContext, TaskRedpacketsWebviewActivity.class);
                    intent.putExtra("url", "http://test.api.example/wap/rebate/relation");
                    startActivity(intent);
                }
            }
        });

        mFourController = new HomeTaskItemFourController(getActivity());
        mFourController.setFourListener(this);
        // This request goes out whether or not the user is logged in, unlike the claim and share
        // actions, which check isLogin.
        mFourController.getData(CARD_INCOME_URL, id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_lq:
                if (mTypeItemModelRes != null) {
                    // Example: a response with status 1 shows the claimable styling and a tap
                    // posts the claim; after a successful claim the status is set to 2, so the
                    // same tap now opens MyRedRedpacketActivity, and that branch has no login
                    // check.
                    if (mTypeItemModelRes.getData().getData().getStatus() == 1) {
                        if (isLogin()) {
                            getXianJinRed();
                        }
                    } else {
                        Intent intent = new Intent(mContext, MyRedRedpacketActivity.class);
                        startActivity(intent);
                    }
                }


                break;
            case R.id.ll_share:
                if (isLogin()) {
                    if (mTypeItemModelRes != null) {
                        Intent intent = new Intent(mContext, ShareTaskActivity.class);
                        // Sharing hands the recent game's URL to ShareTaskActivity under the "url"
                        // extra.
                        intent.putExtra("url", mTypeItemModelRes.getData().getData().getRecent_game().getGame_url());
                        startActivity(intent);
                    }
                }

                break;
        }
    }

    @Override
    public void okgonSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            mTypeItemModelRes = JsonUtils.fromJson(response, CardTypeItemModelRes.class);
            if (mTypeItemModelRes != null) {
                // Concatenating with an empty string turns the balance value into its string form
                // for setText.
                tv_money.setText("" + mTypeItemModelRes.getData().getData().getWallet_available());
                tv_game_name.setText(mTypeItemModelRes.getData().getData().getRecent_game().getGame_name());
                tv_frind_number.setText(mTypeItemModelRes.getData().getData().getRecent_game().getInvite_count());
                // Status 1 selects white text on the claim background with the first balance
                // label; every other value selects orange text on the withdraw background, the
                // same styling getXianJinRed applies after a claim.
                if (mTypeItemModelRes.getData().getData().getStatus() == 1) {
                    mtv_btn_lq.setText("立即领取");
                    mtv_btn_lq.setTextColor(Color.parseColor("#ffffff"));
                    mtv_btn_lq.setBackgroundResource(R.mipmap.button_ljlq);
                    mtv_money_name.setText("可领取红包(元)");
                } else {
                    mtv_btn_lq.setText("提现");
                    mtv_btn_lq.setTextColor(Color.parseColor("#ffa303"));
                    mtv_btn_lq.setBackgroundResource(R.mipmap.button_tixian);
                    mtv_money_name.setText("红包余额(元)");
                }


                // The field now refers to the response's list, not the one the adapter was built
                // with, so the list is handed to the adapter through refresh below.
                recent_income = mTypeItemModelRes.getData().getData().getRecent_income();

                // A list with zero items shows the empty label; one or more items hide it.
                if (recent_income.size() > 0) {
                    tv_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }
                mFourAdapter.refresh(recent_income);
                Glide.with(MyApplication.getInstance()).asBitmap().load(mTypeItemModelRes.getData().getData().getRecent_game().getGame_icon()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        miv_game_icon.setImageBitmap(resource);
                    }
                });
            }

        }
    }

    @Override
    public void okgonError(String response, int code) {
        // The error text from the card request is shown as a toast.
        ToastUtils.showToast(response);
    }

    /**
     * Posts the claim with no parameters; the request is tagged with this fragment so OkGo can
     * find or cancel it by that tag.
     */
    public void getXianJinRed() {
        String url = "http://test.api.example/v1/rebate/receive";
        OkGo.<String>post(url)
                .tag(this)
                .execute(new StringDialogCallback(getActivity(), false) {
                    @Override
                    protected void okgonSuccess(String response) {
                        // The toast text comes from the claim response's data message.
                        RedPacketModleRes modleRes = JsonUtils.fromJson(response, RedPacketModleRes.class);
                        ToastUtils.showToast(modleRes.getData().getMsg());
                        // Status is set to 2 locally, so the next button tap opens the red-packet
                        // page instead of claiming again. The text, colour, background and label
                        // then match the non-claimable styling in okgonSuccess, and the card is
                        // loaded again for the new balance.
                        mTypeItemModelRes.getData().getData().setStatus(2);
                        mtv_btn_lq.setText("提现");
                        mtv_btn_lq.setTextColor(Color.parseColor("#ffa303"));
                        mtv_btn_lq.setBackgroundResource(R.mipmap.button_tixian);
                        mtv_money_name.setText("红包余额(元)");
                        // Reloading the card brings the balance and the income list in line with
                        // the claim.
                        mFourController.getData(CARD_INCOME_URL, id);
                    }

                    @Override
                    protected void okgonError(String response, int code) {
                        // A failed claim shows the error text and leaves the status and button
                        // styling as they were.
                        ToastUtils.showToast(response);
                    }
                });
    }
}
