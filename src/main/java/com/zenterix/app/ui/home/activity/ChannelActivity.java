/*
 * Shows the user's home channels in a RecyclerView after fetching them from the server and
 * mirroring them into a local feed cache. Each add or delete goes through changeChannel, which
 * posts one game id. On success it sets the result and calls loadChannels again, so the list, the
 * cache and the adapter are rebuilt from the server rather than patched locally. The activity
 * subscribes to EventBus in initviews and unsubscribes in onDestroy. The one channels list is
 * filled by loadChannels and indexed by the row positions the adapter reports.
 */
package com.zenterix.app.ui.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.zenterix.app.Config;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.db.DbDao;
import com.zenterix.app.db.GameDbDao;
import com.zenterix.app.db.modle.ChannelItem;
import com.zenterix.app.event.MessageEvent;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.home.adapter.ChannelAdapter;
import com.zenterix.app.ui.home.model.HomeGameDbModle;
import com.zenterix.app.ui.home.model.HomeTabModleRes;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.DropDownPopupWindow;
import com.zenterix.app.view.MyTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理: the user's game channels. A tap on "删除" removes one; the title opens the games picked
 * before (GameDbDao) with "更多游戏" leading to MoreGameActivity, whose pick arrives as a
 * MessageEvent. Every change is saved on the server and sets result 100, so that the home strip
 * reloads.
 */
public class ChannelActivity extends BaseActivity implements MyTitleBar.MyTitlebarListener,
        DropDownPopupWindow.DropDownPopupWindowRvItemListener, BaseRecycleAdapter.RvItemOnclickListener {

    private MyTitleBar mTitlebar;
    private DropDownPopupWindow mDropDownPopupWindow;
    private ChannelAdapter mChannelAdapter;
    /**
     * Filled only by loadChannels; row positions from ChannelAdapter index into it.
     */
    private List<ChannelItem> channels = new ArrayList<>();
    private GameDbDao mGameDbDao;
    private DbDao mDbDao;

    @Override
    protected int bindLayout() {
        return R.layout.activity_channel;
    }

    @Override
    protected void initParms(Bundle parms) {
    }

    @Override
    protected void initviews() {
        // This pairs with the unregister in onDestroy; without it onMessageEvent never receives
        // picks from MoreGameActivity.
        EventBus.getDefault().register(this);
        mGameDbDao = new GameDbDao(this);
        mDbDao = new DbDao(this);
        mTitlebar = (MyTitleBar) findViewById(R.id.titlebar);
        mTitlebar.setCenterText("添加游戏").setMyTitlebarListener(this);
        // The drop-down is anchored to the title bar and reports picks back through
        // DropDownPopItem.
        mDropDownPopupWindow = new DropDownPopupWindow(this, mTitlebar);
        mDropDownPopupWindow.setDropDownPopupListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mChannelAdapter = new ChannelAdapter(channels, this);
        mChannelAdapter.setRvItemOnclickListener(this);
        recyclerView.setAdapter(mChannelAdapter);
    }

    @Override
    protected void doBusiness(Context mContext) {
        loadChannels();
    }

    private void loadChannels() {
        OkGo.<String>get(Config.EDIT_TAB_LIST).tag(this).execute(new StringDialogCallback(this, true) {
            @Override
            protected void okgonSuccess(String jsonString) {
                HomeTabModleRes res = JsonUtils.fromJson(jsonString, HomeTabModleRes.class);
                // The in-memory list and the feed table are both emptied before refilling, so
                // entries removed on the server disappear from both; if parsing yields null, the
                // loop never runs and both stay empty.
                channels.clear();
                mDbDao.clearFeedTable();
                for (int i = 0; res != null && i < res.getData().size(); i++) {
                    HomeTabModleRes.DataBean game = res.getData().get(i);
                    // The list index i becomes the item's stored position, so the order of data[]
                    // is kept; for example, the third game gets 2.
                    ChannelItem item = new ChannelItem(game.getGame_id(), game.getGame_name(), i, 1, game.getGame_icon());
                    channels.add(item);
                    mDbDao.addCache(item);
                }
                mChannelAdapter.refresh(channels);
            }

            @Override
            protected void okgonError(String onFailMSG, int code) {
                ToastUtils.showToast(onFailMSG);
            }
        });
    }

    private void changeChannel(String url, String gameId) {
        // Add and delete share this path: only the URL differs, and the game id is sent as a form
        // parameter.
        OkGo.<String>post(url).tag(this).params("game_id", gameId).execute(new StringDialogCallback(this, true) {
            @Override
            protected void okgonSuccess(String jsonString) {
                // A reply that isn't valid JSON only logs the error; the result code and the
                // reload below still run.
                try {
                    ToastUtils.showToast(new BaseModleRes(new JSONObject(jsonString)).getData().getMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Result 100 tells the caller that channels changed. It is set after each
                // successful change, before the list is reloaded from the server.
                setResult(100);
                loadChannels();
            }

            @Override
            protected void okgonError(String onFailMSG, int code) {
                ToastUtils.showToast(onFailMSG);
            }
        });
    }

    /**
     * A game picked in MoreGameActivity: remembered for the drop-down and added as a channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events without ids are ignored, so no missing game id is posted.
        if (event.getIds() == null) {
            return;
        }
        // The local history is keyed by game name here: a name already stored is not inserted
        // again, but the channel add is still sent.
        if (!mGameDbDao.hasData(event.getGameName())) {
            mGameDbDao.insertData(event.getIds(), event.getGameImageUrl(), event.getGameName(), event.getClassification(), event.getSubtitle());
        }
        changeChannel(Config.ADD_GAME_TAB_URL, event.getIds());
    }

    @Override
    public void DropDownPopItem(HomeGameDbModle info, int position) {
        // A game picked from history is already in GameDbDao, so only the server call is made.
        changeChannel(Config.ADD_GAME_TAB_URL, info.getIds());
    }

    @Override
    public void RvItemOnclick(int position) {
        // The position comes from that row's delete button and must still match channels, which
        // holds as long as the list changes only together with the adapter refresh in
        // loadChannels.
        changeChannel(Config.DELETE_GAME_TAB, String.valueOf(channels.get(position).getId()));
    }

    @Override
    public void onClickBack() {
        finish();
    }

    @Override
    public void onClickCenter() {
        // The popup's data is queried fresh on every open, so games inserted by onMessageEvent
        // appear the next time.
        mDropDownPopupWindow.setPopWindowData(mGameDbDao.queryData());
        mDropDownPopupWindow.showPricePopup(mTitlebar);
    }

    @Override
    public void onClickRightImg() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
