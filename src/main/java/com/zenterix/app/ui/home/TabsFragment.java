/*
 * Shows one game's home tab: a header with cover image, round icon, site and forum links and an
 * announcement list, above a list of gifts. initData builds the views and asks HomeTabController
 * for the tab data of the game id taken from the fragment arguments. The controller reports back
 * through onTabokgonSuccess or onTabokgonError, which parse the JSON into HomeTabIndexModle and
 * feed both adapters. Tapping a gift's receive button records its position and, when logged in,
 * requests a gift code; the success callback marks that gift unavailable and shows the code in a
 * dialog that copies it. Pull-to-refresh repeats the tab request.
 */
package com.zenterix.app.ui.home;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.ui.home.activity.MoreAnnouncementActivity;
import com.zenterix.app.ui.home.adapter.AnnouncementAdapter;
import com.zenterix.app.ui.home.adapter.NewsAdapter;
import com.zenterix.app.ui.home.controller.HomeTabController;
import com.zenterix.app.ui.home.model.CodeModle;
import com.zenterix.app.ui.home.model.HomeTabIndexModle;
import com.zenterix.app.ui.webview.HomeWebViewListDetailsActivity;
import com.zenterix.app.ui.webview.WebViewActivity;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.CodeDialog;
import com.zenterix.app.view.XpRoundImageView;

import java.util.ArrayList;
import java.util.List;


/**
 * desc   : 首页 - 礼包详情
 */
public class TabsFragment extends LazyFragment implements NewsAdapter.ReceiveListener, HomeTabController.TabIndexListener {
    /**
     * Refresh container around the gift list; both tab callbacks call finishRefreshing so the pull
     * animation ends on success or error.
     */
    private TwinklingRefreshLayout mMTwinklingRefreshLayout;

    private NewsAdapter mNewsAdapter;
    private RecyclerView mrecyclerView;
    private ImageView miv_game_cover_image;
    private XpRoundImageView mXRoundImageView;
    /**
     * Position in gift_list of the last tapped receive button, read later by
     * onGiftCodeokgonSuccess to know which row to update.
     */
    private int rvIndex = 0;
    /**
     * Replaced wholesale by the server's list on each successful load, so it can become null after
     * a response.
     */
    List<HomeTabIndexModle.DataBean.ArticleListBean> article_list = new ArrayList<>();
    private View  header;

    private int game_id;
    private String name;
    private HomeTabController mHomeTabController;
    /**
     * Stays null until the first successful tab response; the site and forum clicks do nothing
     * before then.
     */
    private HomeTabIndexModle mhomeTabModle;
    private AnnouncementAdapter mAnnouncementAdapter;
    private LinearLayoutManager manager;
    private RecyclerView mannouncementRecyclerview;
    private LinearLayout mll_more;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry an Integer under "id" and a String under "name"; the casts
        // unbox and convert them directly.
        game_id = (int) getArguments().get("id");
        name = (String) getArguments().get("name");
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initData() {
        Log.d("TabsFragment---", "game_id--" + game_id + "===>>name---" + name);
        // The controller is created once and reused; the listener is set again on every initData
        // call.
        if (mHomeTabController == null) {
            mHomeTabController = new HomeTabController(getActivity());
        }
        mHomeTabController.setTabIndexListener(this);
        // The id is sent as a string, e.g. 42 becomes "42".
        mHomeTabController.getTabIndexData(game_id + "");
        mrecyclerView = mRootView.findViewById(R.id.recyclerView);
        mMTwinklingRefreshLayout = (TwinklingRefreshLayout) mRootView.findViewById(R.id.mTwinklingRefreshLayout);
        mMTwinklingRefreshLayout.setEnableOverScroll(false);
        // The adapter starts with the empty gift_list; real data arrives later through updata.
        mNewsAdapter = new NewsAdapter(gift_list, mContext);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated without a parent and attached as the gift adapter's header at the setHeaderView
        // call, so every gift row sits one adapter position after its list index.
        header = LayoutInflater.from(mContext).inflate(R.layout.news_layout_header, null);
        miv_game_cover_image = header.findViewById(R.id.iv_game_cover_image);
        //官网
        header.findViewById(R.id.tv_site).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mhomeTabModle != null && mhomeTabModle.getData().getGame() != null) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("isGift", false);
                    intent.putExtra("url", mhomeTabModle.getData().getGame().getGame_site_link());
                    startActivity(intent);
                }
            }
        });

        //论坛
        header.findViewById(R.id.tv_forum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mhomeTabModle != null && mhomeTabModle.getData().getGame() != null) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("isGift", false);
                    intent.putExtra("url", mhomeTabModle.getData().getGame().getGame_forum_link());
                    startActivity(intent);
                }
            }
        });
        //公告更多
        mll_more = (LinearLayout) header.findViewById(R.id.ll_more);
        mll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MoreAnnouncementActivity.class);
                intent.putExtra("game_id", mhomeTabModle.getData().getGame().getGame_id());
                intent.putExtra("name", mhomeTabModle.getData().getGame().getGame_name());
                startActivity(intent);
            }
        });
        mXRoundImageView = (XpRoundImageView) header.findViewById(R.id.mXRoundImageView);
        mannouncementRecyclerview = (RecyclerView) header.findViewById(R.id.announcementRecyclerview);
        mAnnouncementAdapter = new AnnouncementAdapter(article_list, mContext);
        mAnnouncementAdapter.setItemListener(new AnnouncementAdapter.AnnouncementItemListener() {
            @Override
            public void ItemOnclick(int position) {
                // Guards against taps while the list is empty or null.
                if (article_list != null && article_list.size() > 0) {
                    Intent intent=new Intent(mContext, HomeWebViewListDetailsActivity.class);
                    intent.putExtra("Announcementinfo", article_list.get(position));
                    intent.putExtra("position", position);
                    // onActivityResult acts only when the returned result code is 100, reading the
                    // position and collected extras to update this row.
                    startActivityForResult(intent,100);
                }
            }
        });
        manager = new LinearLayoutManager(mContext);
        mannouncementRecyclerview.setLayoutManager(manager);
        mannouncementRecyclerview.setAdapter(mAnnouncementAdapter);
        mNewsAdapter.setHeaderView(header);
        mrecyclerView.setAdapter(mNewsAdapter);
        mNewsAdapter.setReceiveListener(this);
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_a));
        mMTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(mContext);
        mMTwinklingRefreshLayout.setBottomView(loadingView);
        // Load more is off, so the onLoadMore override below is never needed for paging.
        mMTwinklingRefreshLayout.setEnableLoadmore(false);
        mMTwinklingRefreshLayout.setTargetView(mrecyclerView);
        mMTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh simply repeats the initial request; the callbacks end the refresh
                // animation.
                mHomeTabController.getTabIndexData(game_id + "");
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
    }

    @Override
    public void btnReceiveOnClick(int position) {
        // Stored before the login check, so the index changes even when no code request is sent.
        rvIndex = position;

        if(isLogin()){
            // Only checks that the list is non-empty; the position itself comes from the adapter.
            if (mHomeTabController != null && gift_list.size() > 0) {
                mHomeTabController.getGiftCodeData(gift_list.get(position).getGift_id() + "");
            }
        }
    }


    @Override
    public void onTabokgonSuccess(String response) {
        // Called before any parsing so the spinner stops even for an empty or unparsable response.
        mMTwinklingRefreshLayout.finishRefreshing();
        if (!TextUtils.isEmpty(response)) {
            mhomeTabModle = JsonUtils.fromJson(response, HomeTabIndexModle.class);
            if (mhomeTabModle != null) {
                Glide.with(MyApplication.getInstance()).load(mhomeTabModle.getData().getGame().getGame_cover_image()).into(miv_game_cover_image);
                Glide.with(MyApplication.getInstance())
                        .asBitmap()
                        .load(mhomeTabModle.getData().getGame().getGame_icon())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                mXRoundImageView.setImageBitmap(resource);
                            }
                        });
                // The new list reference is handed to the adapter; the "more" link is made
                // INVISIBLE rather than GONE, keeping its space when there are no articles.
                article_list = mhomeTabModle.getData().getArticle_list();
                mAnnouncementAdapter.updata(article_list);
                if (article_list != null && article_list.size() > 0) {
                    mll_more.setVisibility(View.VISIBLE);
                } else {
                    mll_more.setVisibility(View.INVISIBLE);
                }
                // If parsing fails, the previous gift_list is kept and redisplayed below.
                gift_list = mhomeTabModle.getData().getGift_list();

            }
            View view = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null);
            LinearLayout mll = (LinearLayout) view.findViewById(R.id.ll_empty);
            mll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The empty footer is added only for a list that is present but empty: a list of 0
            // items gets the footer, a null list does not.
            if (gift_list != null && gift_list.size() == 0) {
                mNewsAdapter.setFooterView(view);
            }
            mNewsAdapter.updata(gift_list);
        }
    }

    @Override
    public void onTabokgonError(String response) {
        // The message passed in is shown directly as a toast.
        mMTwinklingRefreshLayout.finishRefreshing();
        // The callbacks pass the server's message itself, not the JSON body.
        ToastUtils.showToast(response);
    }

    private CodeDialog mCodeDialog;

    @Override
    public void onGiftCodeokgonSuccess(String response) {
        //status 礼包  是否可用，不可用请，更新数据
        gift_list.get(rvIndex).setAvailable(false);
        // Offset by one for the header view at adapter position 0; e.g. rvIndex 2 refreshes
        // adapter item 3.
        mNewsAdapter.notifyItemChanged(rvIndex + 1);
        CodeModle modle = JsonUtils.fromJson(response, CodeModle.class);
        if (modle != null && modle.getData() != null) {

            // A new dialog is created for each successful code request, replacing the previous
            // reference.
            mCodeDialog = new CodeDialog(mContext);
            mCodeDialog.setDialogData(modle.getData().getCode());
            mCodeDialog.setCodelistener(new CodeDialog.CodeListener() {
                @Override
                public void setViewData(String mTvCode) {
                    // Copies only non-empty text to the clipboard, then confirms with a toast and
                    // closes the dialog.
                    if (!TextUtils.isEmpty(mTvCode)) {
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(mTvCode);
                        ToastUtils.showToast("兑奖码复制成功");
                        mCodeDialog.dismiss();
                    }
                }
            });
            mCodeDialog.show();
        } else {
            ToastUtils.showToast("数据错误");
        }
    }


    /**
     * Shared by btnReceiveOnClick, onTabokgonSuccess and onGiftCodeokgonSuccess; its index matches
     * rvIndex.
     */
    private List<HomeTabIndexModle.DataBean.GiftListBean> gift_list = new ArrayList<>();


    @Override
    public void onTabColumnDataokgonSuccess(String response) {

    }

    @Override
    public void onTabColumnGameAllDataokgonSuccess(String response) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code, not the request code, so any child returning 100 is handled
        // here.
        if(resultCode == 100){
            // Falls back to position 0 when the extra is absent.
            int position = data.getIntExtra("position", 0);
            boolean collected = data.getBooleanExtra("collected", false);
            // Updates the collected flag in place and redraws only that announcement row, with
            // change animations then switched off for the announcement list.
            article_list.get(position).setCollected(collected);
            mAnnouncementAdapter.notifyItemChanged(position);
            ((DefaultItemAnimator)mannouncementRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }
}
