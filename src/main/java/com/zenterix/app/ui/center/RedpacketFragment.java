/*
 * Shows the list of type-3 tasks and reloads it when a CommentsEvent with position 20 arrives over
 * EventBus. initData registers for events, asks TaskListController for the list and wires
 * RedpacketAdapter's button callback. onListTypeokgonSuccess parses the reply into
 * EverydayTaskModleRes and refreshes the adapter. A tap on a cleared task opens
 * TaskRedpacketsWebviewActivity at its URL. Any other tap is routed by JumpTypeUtils.JumpType
 * using the task's redirect type, URL and hint. onDestroy unregisters from EventBus if initData
 * registered it.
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
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.ui.center.adapter.RedpacketAdapter;
import com.zenterix.app.ui.center.bean.EverydayTaskModleRes;
import com.zenterix.app.ui.center.controller.TaskListController;
import com.zenterix.app.ui.webview.TaskRedpacketsWebviewActivity;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.JumpTypeUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网页活动
 */
public class RedpacketFragment extends LazyFragment implements TaskListController.TaskListTypeListener {

    TextView mTvIsempty;
    /**
     * The rows the adapter shows. btnOnClick indexes into this list, so it must stay the list last
     * passed to refresh.
     */
    List<EverydayTaskModleRes.DataBean.ListBean> listBeen = new ArrayList<>();
    private TaskListController mListController;
    private RedpacketAdapter mRedpacketAdapter;
    private MyListView mMyListView;

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_redpacket, container, false);
    }

    @Override
    protected void initData() {

        // Lets onMoonEvent receive events on the main thread. EventBus throws if the same instance
        // registers twice, so initData must run once per instance. Paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        // The controller is kept in a field so onMoonEvent can reuse it to reload the list.
        if (mListController == null) {
            mListController = new TaskListController(getActivity());
        }
        // Requests the type-3 task list.
        mListController.getTaskListTypeData(3);
        mListController.setTaskListTypeListener(this);


        mMyListView = mRootView.findViewById(R.id.listview);
        mTvIsempty = mRootView.findViewById(R.id.tv_isempty);
        // The adapter starts on the empty listBeen. It is attached to the list view only when a
        // non-empty reply arrives.
        mRedpacketAdapter = new RedpacketAdapter(mContext, listBeen);


        mRedpacketAdapter.setReceiveListener(new RedpacketAdapter.TaskBtnReceiveListener() {
            @Override
            public void btnOnClick(int position) {

                // The position is taken as an index into listBeen, which onListTypeokgonSuccess
                // keeps in step with the adapter.
                EverydayTaskModleRes.DataBean.ListBean info = listBeen.get(position);

                if (info.getCleared() == 1) {// 可以领取

                    Intent i = new Intent(mContext, TaskRedpacketsWebviewActivity.class);
                    // Adds the new-task flag to the intent that opens the web page for the task's
                    // redirect URL.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("url", info.getRedirect_url());
                    startActivity(i);
                } else {
                    // 跳转向导页面
                    JumpTypeUtils.getInstance().JumpType(getActivity(), info.getRedirect_type(), info.getRedirect_url(), info.getHint());
                }

                // Logged for both branches as "event_click", with the task name mapped to "1".
                Map<String, String> map = new HashMap<>();
                map.put(info.getName(), "1");
                MobclickAgent.onEvent(mContext, "event_click", map);

            }
        });


    }

    @Override
    public void onListTypeokgonSuccess(String response) {
        // An empty reply is ignored, and the rows and empty text stay as they were.
        if (!TextUtils.isEmpty(response)) {
            EverydayTaskModleRes Res = JsonUtils.fromJson(response, EverydayTaskModleRes.class);
            // The field is pointed at the parsed list, so later taps index into the new rows.
            listBeen = Res.getData().getList();
            if (listBeen.size() > 0) {
                mTvIsempty.setVisibility(View.GONE);
                if (mRedpacketAdapter != null) {
                    mRedpacketAdapter.refresh(listBeen);
                    // The adapter is attached again on each non-empty reply.
                    mMyListView.setAdapter(mRedpacketAdapter);
                }
            } else {
                // No tasks: show the empty text, and the adapter drops its previous rows.
                mTvIsempty.setVisibility(View.VISIBLE);
                mRedpacketAdapter.refresh(listBeen);
            }
        }
    }


    @Override
    public void onListTypeokokgonError(String response, int code) {
        // Errors are shown as a toast, and the current rows stay.
        ToastUtils.showToast(response);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initData, which registers, runs only once the tab has been shown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 收到位置为20的事件时刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CommentsEvent commentsEvent) {
        if (commentsEvent.getPosition() == 20) {
            if (mListController == null) {
                mListController = new TaskListController(getActivity());
            }
            // The reloaded list comes back through onListTypeokgonSuccess, which replaces listBeen
            // and refreshes the adapter.
            mListController.getTaskListTypeData(3);
        }

    }
}
