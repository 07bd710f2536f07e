/*
 * Shows a pageable list of games under a horizontal row of class filters, and hands the tapped
 * game back to the host activity. initPrepare binds the views and the filter row; initData builds
 * the game list and refresh layout and sends the first game-page and class requests through
 * MyGameController, whose callbacks land in the listener methods below. Three fields are shared by
 * every request path: page, class_id, and flag, which is true when a result should replace the
 * list and false when it should be appended. A tap on an unmarked game posts a MessageEvent on the
 * default EventBus and closes the host.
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
import com.zenterix.app.decoration.SpacesItemDecoration;
import com.zenterix.app.event.MessageEvent;
import com.zenterix.app.rvutils.RvListener;
import com.zenterix.app.ui.home.activity.MoreGameActivity;
import com.zenterix.app.ui.home.adapter.AllGameAdapter;
import com.zenterix.app.ui.home.adapter.OptionsAdapter;
import com.zenterix.app.ui.home.controller.MyGameController;
import com.zenterix.app.ui.home.model.AllGameList;
import com.zenterix.app.ui.home.model.AllGameModleRes;
import com.zenterix.app.ui.home.model.GameClassList;
import com.zenterix.app.ui.home.model.GameClassModleRes;
import com.zenterix.app.ui.home.model.HomeGameDbModle;
import com.zenterix.app.utils.DensityUtil;
import com.zenterix.app.utils.SharedPreferencesUtils;
import com.zenterix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AllGameFragment extends LazyFragment implements MyGameController.MyGameListener {
    private ImageView miv_empty;
    private RecyclerView mRecyclerView;
    private TwinklingRefreshLayout mMTwinklingRefreshLayout;
    private AllGameAdapter mGameAdapter;
    private RecyclerView mOptionsRecyclerView;
    private OptionsAdapter mOptionsAdapter;
    private MyGameController mController;
    /**
     * Filter entries shown by mOptionsAdapter; the class callback appends to this list without
     * clearing it.
     */
    private ArrayList<GameClassList> gameClassLists = new ArrayList<>();
    private GameClassModleRes mClassModleRes;
    private LinearLayoutManager mManager;
    private AllGameModleRes mAllGameModleRes;
    private List<AllGameList> mAllGameLists = new ArrayList<>();
    /**
     * Page of the latest game request; starts at 1 and is reset to 1 by pull-down refresh and by
     * filter taps.
     */
    private int page = 1;
    /**
     * True for a refresh or filter request, whose result replaces mAllGameLists; false for load
     * more, whose result is appended.
     */
    private boolean flag = true;
    /**
     * Class id sent with every game request; only filter taps change it.
     */
    private String class_id = "";
    /**
     * Stored selection read from preferences under "GameInfo" after each game result and used to
     * mark the matching game.
     */
    private HomeGameDbModle minfo;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_game, container, false);
    }

    @Override
    protected void initPrepare() {
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.RecyclerView);
        miv_empty = (ImageView) mRootView.findViewById(R.id.iv_empty);
        mMTwinklingRefreshLayout = (TwinklingRefreshLayout) mRootView.findViewById(R.id.mMTwinklingRefreshLayout);
        mOptionsRecyclerView = (RecyclerView) mRootView.findViewById(R.id.OptionsRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mManager = new LinearLayoutManager(mContext);
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mOptionsRecyclerView.setLayoutManager(mManager);
        // Filter items are spaced by 8 dp, converted to pixels for the screen density.
        mOptionsRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext,8), 0));
        // Selecting a filter highlights it and restarts paging from page 1 in replace mode for
        // that class; the null check skips taps that arrive while no controller exists yet.
        mOptionsAdapter = new OptionsAdapter(mContext, gameClassLists, new RvListener() {
            @Override
            public void onItemClick(int v, int position) {
                mOptionsAdapter.setIndex(position);
                GameClassList info = gameClassLists.get(position);
                if (mController != null && info != null) {
                    page = 1;
                    flag = true;
                    class_id=info.getClassId();
                    mController.getAllGameData(page, class_id);
                }
            }
        });
        mOptionsRecyclerView.setAdapter(mOptionsAdapter);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // The adapter starts with the same list object as mAllGameLists, while clicks read
        // mAllGameLists by position, so the adapter must be handed every new list through updata
        // to keep positions in step.
        mGameAdapter = new AllGameAdapter(mContext, mAllGameLists, new RvListener() {
            @Override
            public void onItemClick(int v, int position) {
                AllGameList info = mAllGameLists.get(position);
                // ischick is set by the preference match in myAllGameokgonSuccess; only unmarked
                // games are posted, and both branches finish the host, which must be a
                // MoreGameActivity for the cast to hold.
                if (!info.ischick()) {
                    EventBus.getDefault().post(new MessageEvent(info.getGameId(), info.getGameIcon(), info.getGameName(),info.getClassLabel(),info.getGameDesc()));
                    ((MoreGameActivity) mContext).finish();
                }else{
                    ToastUtils.showToast("已在您选择的列表中...");
                    ((MoreGameActivity) mContext).finish();
                }
            }
        });
        mRecyclerView.setAdapter(mGameAdapter);
        // An existing controller is kept, so running initData again only re-registers this
        // fragment as its listener.
        if (mController == null) {
            mController = new MyGameController(getActivity());
        }
        mController.setGameListener(this);
        // Both requests start here; their answers come back through myAllGameokgonSuccess and
        // myGameClassokGoSuccess.
        mController.getAllGameData(page, class_id);
        mController.getGameClass();
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(ContextCompat.getColor(mContext,R.color.gray_a));
        mMTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(mContext);
        mMTwinklingRefreshLayout.setBottomView(loadingView);
        mMTwinklingRefreshLayout.setTargetView(mRecyclerView);
        // Pull-down reloads page 1 in replace mode; pull-up asks for the following page in append
        // mode, e.g. after page 2 is shown, page becomes 3 and flag false.
        mMTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                flag = true;
                mController.getAllGameData(page, class_id);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                flag = false;
                mController.getAllGameData(page, class_id);
            }
        });
    }

    @Override
    public void mygameokgonSuccess(String response) {

    }

    @Override
    public void mygameokgonError(String response, int errorMsgCode) {
        // Both indicators are stopped because the failing request may have come from either
        // refresh or load more; a failed load more (flag false) gives its page back.
        if (!flag) page--;
        mMTwinklingRefreshLayout.finishLoadmore();
        mMTwinklingRefreshLayout.finishRefreshing();
        ToastUtils.showToast(response);
    }

    @Override
    public void myAllGameokgonSuccess(String response) {
        if (!TextUtils.isEmpty(response)){
            try {
                mAllGameModleRes = new AllGameModleRes(new JSONObject(response));
                // Replace mode stops the refresh indicator; a non-empty result swaps in the parsed
                // list, an empty one clears the list and shows the empty image.
                if (flag){
                    mMTwinklingRefreshLayout.finishRefreshing();
                    if (mAllGameModleRes.getData().getList().size()>0){
                        // Clearing empties the old list object before the field is pointed at the
                        // parsed list.
                        mAllGameLists.clear();
                        miv_empty.setVisibility(View.INVISIBLE);
                        mAllGameLists = mAllGameModleRes.getData().getList();
                    }else{
                        mAllGameLists.clear();
                        miv_empty.setVisibility(View.VISIBLE);
                        ToastUtils.showToast("无数据...");
                    }
                }else{
                    // Append mode stops the load-more indicator; an empty page returns at once, so
                    // marking and the adapter update are skipped and the shown list stays as it
                    // was.
                    mMTwinklingRefreshLayout.finishLoadmore();
                    if (mAllGameModleRes.getData().getList().size()>0){
                        mAllGameLists.addAll(mAllGameModleRes.getData().getList());
                    }else{
                        ToastUtils.showToast("无更多加载数据");
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only the first game whose id equals the stored ids value is marked, because the loop
            // breaks on a match; the scan covers the whole list, appended pages included.
            minfo = SharedPreferencesUtils.getInstance().getObject(getActivity().getApplicationContext(),"GameInfo",HomeGameDbModle.class);
            if (minfo!=null){
                for (int i = 0; i < mAllGameLists.size(); i++) {
                    if(minfo.getIds().equals(mAllGameLists.get(i).getGameId())){
                        mAllGameLists.get(i).setIschick(true);
                        break;
                    }
                }
            }
            // Passes the current list to the adapter, which after a replace is a different object
            // from the one it was built with.
            mGameAdapter.updata(mAllGameLists);
        }
    }

    @Override
    public void myGameClassokGoSuccess(String response) {
        if (!TextUtils.isEmpty(response)){
            try {
                mClassModleRes = new GameClassModleRes(new JSONObject(response));
                // A leading entry is added whose class id equals the initial class_id, so choosing
                // it sends the same class as the first game request; the response's classes follow
                // in order.
                gameClassLists.add(new GameClassList("全部",""));
                gameClassLists.addAll(mClassModleRes.getData().getList());
                if (mOptionsAdapter!=null){
                    // The adapter receives the whole accumulated list, leading entry included.
                    mOptionsAdapter.updata(gameClassLists);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
