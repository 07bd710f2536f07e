/*
 * Shows a list of hot topic titles and opens a topic's detail screen when a logged-in user taps
 * one. initviews wires the title bar and attaches AllTopicsAdapter to mStrings. doBusiness then
 * calls getTopic, whose success callback appends the fetched titles to that same list and asks the
 * adapter to redraw. Taps come back through RvItemOnclick, which reads the title from mStrings by
 * position, so the list and the adapter's rows must stay in step.
 */
package com.zenterix.app.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.rockerhieu.emojicon.modle.JsonUtils;
import com.rockerhieu.emojicon.modle.TopicHotModle;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.community.adapter.AllTopicsAdapter;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.MyTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部话题
 */
public class AllTopicsActivity extends BaseActivity implements BaseRecycleAdapter.RvItemOnclickListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.myTitlebar)
    MyTitleBar mMyTitlebar;

    /**
     * Built over mStrings in initviews; getTopic later hands the same list to updata.
     */
    private AllTopicsAdapter mAllTopicsAdapter;
    private LinearLayoutManager mManager;
    /**
     * Backing list of titles shared by the adapter, the fetch callback and the click handler.
     * Shown code only appends to it, so each successful fetch adds to whatever is already here.
     */
    private List<String> mStrings = new ArrayList<>();

    @Override
    protected void initParms(Bundle bundle) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_all_topics;
    }

    @Override
    protected void initviews() {
        // Back icon on the left and 0 for the right icon; only the back callback acts, closing the
        // screen.
        mMyTitlebar.setCenterText("话题").setMyTitbar(R.drawable.back, 0)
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
        // The adapter starts on the empty list; rows appear once getTopic's callback fills it.
        mAllTopicsAdapter = new AllTopicsAdapter(mStrings, mContext);
        mManager = new LinearLayoutManager(mContext);
        mMRecyclerView.setLayoutManager(mManager);
        mMRecyclerView.setAdapter(mAllTopicsAdapter);
        // Registers this activity so row taps reach RvItemOnclick.
        mAllTopicsAdapter.setRvItemOnclickListener(this);
    }


    @Override
    protected void doBusiness(Context mContext) {
        // The adapter must already exist here, because the fetch callback calls updata on it.
        getTopic();
    }

    @Override
    public void RvItemOnclick(int position) {
        // Taps are ignored unless isLogin reports a logged-in user; the size check skips the
        // launch while no titles have arrived.
        if (isLogin()) {
            if (mStrings != null && mStrings.size()>0) {
                Intent intent = new Intent(mContext, TopicsDetailsActivity.class);
                // The tapped title is passed to TopicsDetailsActivity under the "title" extra.
                intent.putExtra("title", mStrings.get(position));
                startActivity(intent);
            }
        }
    }

    /**
     * 获取热点话题
     */
    public void getTopic() {
        // The request is tagged with this activity, and its result arrives in okgonSuccess or
        // okgonError below.
        OkGo.<String>get("http://test.api.example/v1/topic/hot")
                .tag(this)
                .execute(new StringDialogCallback(AllTopicsActivity.this, true) {
                    @Override
                    protected void okgonSuccess(String response) {
                        // An empty body or a null parse result leaves the list untouched.
                        if (!TextUtils.isEmpty(response)) {
                            TopicHotModle res = JsonUtils.fromJson(response, TopicHotModle.class);
                            if (res != null) {
                                // Copies each returned title in order; for example, a reply with
                                // three titles grows an empty list to size 3, and updata then
                                // redraws it.
                                for (int i = 0; i < res.getData().getList().size(); i++) {
                                    mStrings.add(res.getData().getList().get(i));
                                }
                                mAllTopicsAdapter.updata(mStrings);
                            }
                        }
                    }

                    @Override
                    protected void okgonError(String response, int code) {
                        // Shows the error text as a toast; the list keeps what it had.
                        ToastUtils.showToast(response);
                    }
                });
    }

}
