/*
 * Shows the user's recently played games. initPrepare sets up the empty view and layout manager
 * but attaches no adapter. initData creates MyGameController and requests the game list.
 * mygameokgonSuccess parses the reply into MyGameModleRes, and when it has games, attaches a new
 * RecentlyIsplayAdapter built on them. The other two success callbacks of the controller's
 * interface are left empty.
 */
package com.zenterix.app.ui.center;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenterix.app.R;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.ui.center.adapter.RecentlyIsplayAdapter;
import com.zenterix.app.ui.home.controller.MyGameController;
import com.zenterix.app.ui.home.model.HomeGameDbModle;
import com.zenterix.app.ui.home.model.MyGameModleRes;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最近玩过
 */
public class RecentlyIsplayFragment extends LazyFragment implements MyGameController.MyGameListener {

    private View mView;
    private RecyclerViewForEmpty mRecyclerView;
    private MyGameController mController;
    private RecentlyIsplayAdapter mIsplayAdapter;
    private List<HomeGameDbModle> mlists = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated without a parent, so layout params from its root element are not
        // applied.
        mView = inflater.inflate(R.layout.fragment_recently_isplay, null);
        return mView;
    }

    @Override
    protected void initPrepare() {

        mRecyclerView = (RecyclerViewForEmpty) mRootView.findViewById(R.id.mRecyclerView);
        // The empty view is set before any adapter exists. The list stays empty until a non-empty
        // reply arrives.
        mRecyclerView.setEmptyView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // A new controller is made each time initData runs. Its listener is set before the
        // request.
        mController = new MyGameController(getActivity());
        mController.setGameListener(this);
        if (mController != null) {
            mController.getMyGameData();
        }
    }

    @Override
    public void mygameokgonSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {


            try {
                // If parsing throws, the trace is printed and the shown list is left as it was.
                MyGameModleRes res = new MyGameModleRes(new JSONObject(response));

                mlists = res.getData();
                // A new adapter is built and attached on each non-empty reply. An empty reply
                // leaves the previous adapter in place.
                if (mlists.size() > 0) {
                    mIsplayAdapter = new RecentlyIsplayAdapter(mlists, mContext);
                    mRecyclerView.setAdapter(mIsplayAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void mygameokgonError(String response, int code) {
        // Errors are shown as a toast only.
        ToastUtils.showToast(response);
    }

    /**
     * Not used by this screen. The interface requires the method, so the body is empty.
     */
    @Override
    public void myAllGameokgonSuccess(String response) {

    }

    /**
     * Not used by this screen, so the body is empty.
     */
    @Override
    public void myGameClassokGoSuccess(String response) {

    }
}
