/*
 * Loads the daily task list through TaskListController and shows it with an adapter whose button
 * handler either claims a finished task's reward or opens the task's target. Each successful
 * response replaces the rows and toggles the empty text. It then posts a CommentsEvent with the
 * count of rows whose cleared value is 1, preceded by a type-20 event when the load followed a
 * button tap. A type-2 CommentsEvent reloads the list; EventBus registration spans initData to
 * onDestroy.
 */
package com.zenterix.app.ui.center;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenterix.app.R;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.dialoganima.BaseAnimatorSet;
import com.zenterix.app.dialoganima.BounceTopEnter;
import com.zenterix.app.dialoganima.SlideBottomExit;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.redpackets.RedPacketsDialog;
import com.zenterix.app.ui.center.adapter.EverydayTaskAdapter;
import com.zenterix.app.ui.center.bean.EverydayTaskModleRes;
import com.zenterix.app.ui.center.controller.TaskListController;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.JumpTypeUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.MyListView;
import com.zenterix.app.view.RedPacketDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EverydayTaskFragment extends LazyFragment implements TaskListController.TaskListTypeListener {
    private MyListView mMyListView;
    private TaskListController mListController;
    private EverydayTaskAdapter mEverydayTaskAdapter;
    private RedPacketsDialog dialog;
    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;
    TextView mTvIsempty;
    private RedPacketDialog mRedPacketDialog;
    /**
     * True for loads started through getdata and false once a task button is tapped; the next
     * response posts CommentsEvent(20) only while it is false.
     */
    private boolean isResh = true;
    /**
     * Rows shown by the adapter and indexed by button positions; each response with data replaces
     * this reference.
     */
    List<EverydayTaskModleRes.DataBean.ListBean> listBeen = new ArrayList<>();
    /**
     * Finished-task count, reset at the start of each response.
     */
    int number = 0;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_everyday_task, container, false);
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        getdata();
        mMyListView = (MyListView) mRootView.findViewById(R.id.listview);
        mTvIsempty = (TextView)mRootView. findViewById(R.id.tv_isempty);
        mEverydayTaskAdapter = new EverydayTaskAdapter(getActivity(), listBeen);
        mBasIn = new BounceTopEnter();
        mBasOut = new SlideBottomExit();
        mRedPacketDialog = new RedPacketDialog(mContext).showAnim(mBasIn)
                .dismissAnim(mBasOut);
        mEverydayTaskAdapter.setReceiveListener(new EverydayTaskAdapter.TaskBtnReceiveListener() {
            @Override
            public void btnOnClick(int position) {
                isResh = false;
                EverydayTaskModleRes.DataBean.ListBean info = listBeen.get(position);
                // A cleared value of 1 hands the task's action to TasdkReward, whose refresh
                // callback reloads list type 1. Any other value follows the task's redirect type,
                // URL and hint.
                if (info.getCleared() == 1) {
                    JumpTypeUtils.getInstance().TasdkReward(getActivity(), info.getAction());
                    JumpTypeUtils.getInstance().setListListener(new JumpTypeUtils.RefreshTaskListListener() {
                        @Override
                        public void onrefresh() {
                            if (mListController
                                    != null) {
                                mListController.getTaskListTypeData(1);
                            }
                        }
                    });
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Analytics events use the task name as key with value "1", under a finish
                    // event id or a click event id.
                    map.put(info.getName(), "1");
                    MobclickAgent.onEvent(mContext, "event_taskfinish", map);
                } else {
                    JumpTypeUtils.getInstance().JumpType(getActivity(),info.getRedirect_type(),info.getRedirect_url(),info.getHint()) ;
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(info.getName(), "1");
                    MobclickAgent.onEvent(mContext, "event_click", map);
                }
            }
        });

    }

    @Override
    public void onListTypeokgonSuccess(String response) {
        number = 0;
        if (!TextUtils.isEmpty(response)) {
            // An empty response skips this block and leaves listBeen as it was, so the count below
            // then covers the previous rows.
            EverydayTaskModleRes Res = JsonUtils.fromJson(response, EverydayTaskModleRes.class);
            // On an empty list the empty text is shown and the adapter drops its previous rows.
            listBeen = Res.getData().getList();
            if (listBeen.size() > 0) {
                mTvIsempty.setVisibility(View.GONE);
                if (mEverydayTaskAdapter != null) {
                    mEverydayTaskAdapter.refresh(listBeen);
                    // The adapter is attached to the list view only when rows arrive.
                    mMyListView.setAdapter(mEverydayTaskAdapter);
                }
            } else {
                mTvIsempty.setVisibility(View.VISIBLE);
                mEverydayTaskAdapter.refresh(listBeen);
            }
        }

        if (!isResh) {
            EventBus.getDefault().post(new CommentsEvent(20));
        }
        // Counts over listBeen, the list of this response.
        for (int i = 0; i < listBeen.size(); i++) {
            if (listBeen.get(i).getCleared() == 1) {
                number++;
            }
        }
        // For example, five rows of which three have cleared 1 post CommentsEvent(5000, 3, 0).
        EventBus.getDefault().post(new CommentsEvent(5000,number, 0));
    }

    @Override
    public void onListTypeokokgonError(String response, int code) {
        ToastUtils.showToast(response);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CommentsEvent commentsEvent) {
        if (commentsEvent.getType() == 2) {
            getdata();
        }
    }

    public void getdata() {
        // Resetting isResh keeps a plain reload from posting the type-20 event. The controller is
        // created on the first call and reused afterwards.
        isResh = true;
        if (mListController == null) {
            mListController = new TaskListController(getActivity());
        }
        mListController.getTaskListTypeData(1);
        mListController.setTaskListTypeListener(this);
    }
}
