/*
 * Shows the signed-in user's personal task card: nickname, avatar, level badge, a pile of ranking
 * avatars and three counters for invited games, invited users and total income. Once initData has
 * bound the views, and only if the user is logged in, a HomeTaskItemFourController requests the
 * card for this fragment's id and reports back through okgonSuccess or okgonError. A successful
 * response is kept in modleRes and drives both the display and four of the click targets, which do
 * nothing until it is set. A CommentsEvent with position 600 re-runs the same request, so the card
 * can be refreshed from elsewhere.
 */
package com.zenterix.app.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.ui.center.activity.TaskCenterActivity;
import com.zenterix.app.ui.home.activity.LeaderboardActivity;
import com.zenterix.app.ui.home.controller.HomeTaskItemFourController;
import com.zenterix.app.ui.home.model.PersonalinfoModleRes;
import com.zenterix.app.ui.webview.TaskRedpacketsWebviewActivity;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.PileLayout;
import com.zenterix.app.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for every tappable area and as the controller's listener, so
 * request results land in okgonSuccess and okgonError.
 */
public class HomeTaskItemTwoFragment extends LazyFragment implements View.OnClickListener,
        HomeTaskItemFourController.HomeTaskItemFourListener {
    // 头像上拉的排行view
    private PileLayout pileLayout;
    private RelativeLayout mrl_leaderboard;
    private LinearLayout mll_toTaskCenter;
    private TextView tv_user_nickname;
    private RoundImageView mmRoundImageView;
    private RelativeLayout mrl_user_info;
    private RelativeLayout rl_game, rl_yaoqing, rl_hongbao;
    /**
     * Created in initData only for a logged-in user, otherwise lazily in onMoonEvent, so it can be
     * null until one of those has run.
     */
    private HomeTaskItemFourController mFourController;
    private TextView mtv_invite_game_count, mtv_invite_user_count, mtv_total_income;
    /**
     * Ranking avatar URLs copied from the latest response; initPraises draws one avatar per entry,
     * in list order.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Last parsed response, or null before the first success or after a parse that returned null;
     * the info-area clicks check it before reading URLs and counts from it.
     */
    private PersonalinfoModleRes modleRes;
    private LinearLayout ll_dengji;
    /**
     * Card id taken from the arguments and sent with every personal-info request, both the first
     * one and each refresh.
     */
    private int id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment has to be created with arguments holding an Integer under "id", since the
        // value is cast and unboxed directly.
        id = (int) bundle.get("id");
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_task_item_two, null);
        return view;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }


    @Override
    protected void initData() {
        // Registering here means onMoonEvent can only run once this data setup has started, so a
        // refresh never needs views that are still unbound.
        EventBus.getDefault().register(this);
        pileLayout = mRootView.findViewById(R.id.pile_layout);
        mrl_leaderboard = mRootView.findViewById(R.id.rl_leaderboard);
        mll_toTaskCenter = mRootView.findViewById(R.id.ll_toTaskCenter);
        tv_user_nickname = mRootView.findViewById(R.id.tv_user_nickname);
        mmRoundImageView = mRootView.findViewById(R.id.mRoundImageView);
        mrl_user_info = mRootView.findViewById(R.id.rl_user_info);
        rl_game = mRootView.findViewById(R.id.rl_game);
        rl_yaoqing = mRootView.findViewById(R.id.rl_yaoqing);
        rl_hongbao = mRootView.findViewById(R.id.rl_hongbao);
        ll_dengji = mRootView.findViewById(R.id.ll_dengji);
        // Every tappable area routes to onClick, which picks the action by view id.
        rl_hongbao.setOnClickListener(this);
        rl_yaoqing.setOnClickListener(this);
        rl_game.setOnClickListener(this);
        mrl_user_info.setOnClickListener(this);
        mll_toTaskCenter.setOnClickListener(this);
        mrl_leaderboard.setOnClickListener(this);
        mtv_invite_game_count = mRootView.findViewById(R.id.tv_invite_game_count);
        mtv_invite_user_count = mRootView.findViewById(R.id.tv_invite_user_count);
        mtv_total_income = mRootView.findViewById(R.id.tv_total_income);
        // A logged-out user gets no request and the card keeps its layout defaults; onMoonEvent
        // does not check login and can still send the request later.
        if (isLogin()) {
            mFourController = new HomeTaskItemFourController(getActivity());
            mFourController.setFourListener(this);
            mFourController.getData("https://test.mapp.example/v1/task-card/personal-info", id);
        }
    }

    public void initPraises() {
        // Cleared first so a repeated response replaces the avatars instead of adding to them.
        pileLayout.removeAllViews();
        try {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for (int i = 0; i < urls.size(); i++) {
                // Inflated against pileLayout with attachToRoot false so the item gets
                // pileLayout's layout params, and is then added explicitly below.
                RoundImageView imageView = (RoundImageView)
                        inflater.inflate(R.layout.item_praise, pileLayout, false);
                // Loaded with the application context, so the image request is not tied to this
                // fragment's lifecycle.
                Glide.with(MyApplication.getInstance())
                        .load(urls.get(i)).into(imageView);
                pileLayout.addView(imageView);
            }
        } catch (Exception e) {
            // Any exception ends the loop; avatars added before it stay in the pile.
            Log.d("-------------", e.toString());
        }
    }

    public void onClick(View view) {
        Intent intent;
        // Leaderboard and task center need only a login; the other four areas also need modleRes,
        // because they read a URL or a count from it.
        switch (view.getId()) {
            case R.id.rl_leaderboard:
                if (isLogin()) {
                    intent = new Intent(mContext, LeaderboardActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_toTaskCenter:
                if (isLogin()) {
                    intent = new Intent(mContext, TaskCenterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_user_info:
                if (isLogin() && modleRes != null) {
                    intent = new Intent(mContext, TaskRedpacketsWebviewActivity.class);
                    intent.putExtra("url", modleRes.getData().getData().getRedirect_url());
                    startActivity(intent);
                }
                break;
            case R.id.rl_game:
                if (isLogin() && modleRes != null) {
                    // With no invited games the tap opens the response's redirect_url; with any,
                    // say 3, it opens the fixed rebate record page instead.
                    if (modleRes.getData().getData().getInvite_game_count() == 0) {
                        intent = new Intent(mContext, TaskRedpacketsWebviewActivity.class);
                        intent.putExtra("url", modleRes.getData().getData().getRedirect_url());
                        startActivity(intent);
                    } else {
                        intent = new Intent(mContext, TaskRedpacketsWebviewActivity.class);
                        intent.putExtra("url", "https://test.mapp.example/wap/rebate/record");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_yaoqing:
                if (isLogin() && modleRes != null) {
                    // Same rule for invited users: a count of 0 opens redirect_url, any other
                    // count opens the rebate relation page.
                    if (modleRes.getData().getData().getInvite_user_count() == 0) {
                        intent = new Intent(mContext, TaskRedpacketsWebviewActivity.class);
                        intent.putExtra("url", modleRes.getData().getData().getRedirect_url());
                        startActivity(intent);
                    } else {
                        intent = new Intent(mContext, TaskRedpacketsWebviewActivity.class);
                        intent.putExtra("url", "https://test.mapp.example/wap/rebate/relation");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_hongbao:
                if (isLogin() && modleRes != null) {
                    // Any nonzero total income, positive or negative, opens the rebate detail
                    // page; only exactly 0 falls back to redirect_url.
                    if (modleRes.getData().getData().getTotal_income() == 0) {
                        intent = new Intent(mContext, TaskRedpacketsWebviewActivity.class);
                        intent.putExtra("url", modleRes.getData().getData().getRedirect_url());
                        startActivity(intent);
                    } else {
                        intent = new Intent(mContext, TaskRedpacketsWebviewActivity.class);
                        intent.putExtra("url", "https://test.mapp.example/wap/rebate/detail");
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void okgonSuccess(String response) {
        // An empty body leaves the previous data and views as they were.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        // Assigned before the null check, so a null parse result also clears the previous response
        // and turns the info-area clicks off.
        modleRes = JsonUtils.fromJson(response, PersonalinfoModleRes.class);
        if (modleRes == null) {
            return;
        }
        // urls is rebuilt from the rank list and then rendered; an empty rank list leaves the pile
        // empty.
        urls.clear();
        for (int i = 0; i < modleRes.getData().getData().getRank().size(); i++) {
            urls.add(modleRes.getData().getData().getRank().get(i));
        }
        initPraises();
        // Concatenating with an empty string turns each count into text; an int passed straight to
        // setText would be taken as a string resource id.
        mtv_invite_game_count.setText("" + modleRes.getData().getData().getInvite_game_count());
        mtv_invite_user_count.setText("" + modleRes.getData().getData().getInvite_user_count());
        mtv_total_income.setText("" + modleRes.getData().getData().getTotal_income());
        tv_user_nickname.setText(modleRes.getData().getData().getUser_info().getUser_nickname());
        // The avatar is fetched as a Bitmap into a SimpleTarget and set by hand on the
        // RoundImageView once it is ready.
        Glide.with(MyApplication.getInstance())
                .asBitmap()
                .load(modleRes.getData().getData().getUser_info().getUser_avatar())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mmRoundImageView.setImageBitmap(resource);
                    }
                });
        setLevel(modleRes.getData().getData().getUser_info().getShare_level());
    }

    @Override
    public void okgonError(String response, int code) {
        // Only the response text is shown; modleRes and the views keep whatever the last success
        // set.
        ToastUtils.showToast(response);
    }

    /**
     * Values 0 through 12 each show one inflated badge layout in ll_dengji, in place of the
     * earlier one. Any other value shows none.
     */
    public void setLevel(int level) {
        ll_dengji.removeAllViews();
        if (level == 0) {
            ll_dengji.addView(LayoutInflater.from(mContext).inflate(R.layout.level_0, null));
        } else if (level == 1) {
            ll_dengji.addView(LayoutInflater.from(mContext).inflate(R.layout.level_1, null));
        } else if (level == 2) {
            ll_dengji.addView(LayoutInflater.from(mContext).inflate(R.layout.level_2, null));
        } else if (level == 3) {
            ll_dengji.addView(LayoutInflater.from(mContext).inflate(R.layout.level_3, null));
        } else if (level == 4) {
            ll_dengji.addView(LayoutInflater.from(mContext).inflate(R.layout.level_4, null));
        } else if (level == 5) {
            ll_dengji.addView(LayoutInflater.from(mContext).inflate(R.layout.level_5, null));
        } else if (level == 6) {
            ll_dengji.addView(LayoutInflater.from(mContext).inflate(R.layout.level_6, null));
        } else if (level == 7) {
            ll_dengji.addView(LayoutInflater.from(mContext).inflate(R.layout.level_7, null));
        } else if (level == 8) {
            ll_dengji.addView(LayoutInflater.from(mContext).inflate(R.layout.level_8, null));
        } else if (level == 9) {
            ll_dengji.addView(LayoutInflater.from(mContext).inflate(R.layout.level_9, null));
        } else if (level == 10) {
            ll_dengji.addView(LayoutInflater.from(mContext).inflate(R.layout.level_10, null));
        } else if (level == 11) {
            ll_dengji.addView(LayoutInflater.from(mContext).inflate(R.layout.level_11, null));
        } else if (level == 12) {
            ll_dengji.addView(LayoutInflater.from(mContext).inflate(R.layout.level_12, null));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CommentsEvent messageEvent) {
        // 600 is the only position this handler reacts to; every other CommentsEvent is ignored.
        if (messageEvent.getPosition() == 600) {
            // Built here when initData skipped it for a logged-out user; the listener is set on
            // every event so results still reach this fragment.
            if (mFourController == null) {
                mFourController = new HomeTaskItemFourController(getActivity());
            }
            mFourController.setFourListener(this);
            // Same request as in initData, so a successful reply redraws every part of the card.
            mFourController.getData("https://test.mapp.example/v1/task-card/personal-info", id);
        }
    }
}
