/*
 * Shows the list of type-2 tasks and lets the user act on each row. initData asks
 * TaskListController for the list, and the controller reports back through onListTypeokgonSuccess
 * or onListTypeokokgonError. A successful reply is parsed into EverydayTaskModleRes and its rows
 * go into GameTaskAdapter. The adapter's button callback then reads the same listBeen rows. A
 * cleared task claims its reward through JumpTypeUtils and reloads the list when JumpTypeUtils
 * signals a refresh. Any other task opens PayWebViewActivity at its redirect URL. Both branches
 * log an analytics event keyed by the task name.
 */
package com.zenterix.app.ui.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenterix.app.R;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.ui.center.adapter.GameTaskAdapter;
import com.zenterix.app.ui.center.bean.EverydayTaskModleRes;
import com.zenterix.app.ui.center.controller.TaskListController;
import com.zenterix.app.ui.webview.PayWebViewActivity;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.JumpTypeUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameTaskFragment extends LazyFragment implements TaskListController.TaskListTypeListener {
    TextView mTvIsempty;
    private TaskListController mListController;
    /**
     * The rows the adapter shows. btnOnClick indexes into this list, so it must stay the same list
     * last passed to the adapter's refresh.
     */
    List<EverydayTaskModleRes.DataBean.ListBean> listBeen = new ArrayList<>();
    private MyListView mMyListView;
    private GameTaskAdapter mGameTaskAdapter;

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_task, container, false);
    }

    @Override
    protected void initData() {
        // The controller is created only once. The refresh listener registered in btnOnClick
        // reuses it to reload the list.
        if (mListController == null) {
            mListController = new TaskListController(getActivity());
        }
        mListController.getTaskListTypeData(2);
        mListController.setTaskListTypeListener(this);

        mTvIsempty = mRootView.findViewById(R.id.tv_isempty);

        mMyListView = mRootView.findViewById(R.id.listview);

        // The adapter is built around the still-empty listBeen. It is attached to the list view
        // only when a non-empty reply arrives.
        mGameTaskAdapter = new GameTaskAdapter(mContext, listBeen);


        //Item子控件点击
        mGameTaskAdapter.setReceiveListener(new GameTaskAdapter.TaskBtnReceiveListener() {
            @Override
            public void btnOnClick(int position) {

                // The position is taken as an index into listBeen. onListTypeokgonSuccess keeps
                // that list in step with the adapter by passing it to refresh.
                EverydayTaskModleRes.DataBean.ListBean info = listBeen.get(position);

                //鉴定是否需要领取
                if (info.getCleared() == 1) {
                    // A task with cleared equal to 1 hands its action to JumpTypeUtils to claim
                    // the reward.
                    JumpTypeUtils.getInstance().TasdkReward(getActivity(), info.getAction());
                    // After the reward call, JumpTypeUtils's refresh signal requests the type-2
                    // list again, so the rows show the claimed state.
                    JumpTypeUtils.getInstance().setListListener(new JumpTypeUtils.RefreshTaskListListener() {
                        @Override
                        public void onrefresh() {
                            if (mListController != null) {
                                mListController.getTaskListTypeData(2);
                            }
                        }
                    });

                    // The event map has one entry, from the task name to "1", and is logged as
                    // "event_taskfinish".
                    Map<String, String> map = new HashMap<>();
                    map.put(info.getName(), "1");
                    MobclickAgent.onEvent(mContext, "event_taskfinish", map);


                } else {
                    // An uncleared task opens its redirect URL under the "payUrl" extra, and the
                    // tap is logged as "event_click".
                    Intent intent = new Intent(mContext, PayWebViewActivity.class);
                    intent.putExtra("payUrl", info.getRedirect_url());
                    startActivity(intent);

                    Map<String, String> map = new HashMap<>();
                    map.put(info.getName(), "1");
                    MobclickAgent.onEvent(mContext, "event_click", map);
                }

            }
        });


    }

    @Override
    public void onListTypeokgonSuccess(String response) {

        // An empty reply is ignored, and the rows and empty text stay as they were.
        if (!TextUtils.isEmpty(response)) {
            EverydayTaskModleRes Res = JsonUtils.fromJson(response, EverydayTaskModleRes.class);
            // The field is pointed at the parsed list, so later button taps index into the new
            // rows.
            listBeen = Res.getData().getList();
            if (listBeen.size() > 0) {
                mTvIsempty.setVisibility(View.GONE);
                if (mGameTaskAdapter != null) {
                    mGameTaskAdapter.refresh(listBeen);
                    // The adapter is attached again on every non-empty reply, and the first such
                    // reply is what puts it on the list view.
                    mMyListView.setAdapter(mGameTaskAdapter);
                }
            } else {
                // No tasks: show the empty text, and the adapter drops its previous rows.
                mTvIsempty.setVisibility(View.VISIBLE);
                mGameTaskAdapter.refresh(listBeen);
            }
        }
    }

    @Override
    public void onListTypeokokgonError(String response, int code) {
        // An error only shows the message, and the current rows stay.
        ToastUtils.showToast(response);
    }
}
