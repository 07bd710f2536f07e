/*
 * Shows a vertical list in a RecyclerView inside a LazyFragment. initView inflates the fragment
 * layout, and initPrepare then fills mList, finds the RecyclerView under mRootView and attaches a
 * ReplyAdapter over that list. initPrepare therefore needs mRootView and mContext to be set by the
 * time it runs. onInvisible and initData only log.
 */
package com.zenterix.app.ui.center;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenterix.app.R;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.ui.center.adapter.ReplyAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReplyFragment extends LazyFragment {
    /**
     * The same list instance is handed to ReplyAdapter, and it is never cleared.
     */
    private List<String> mList=new ArrayList<>();
    private RecyclerView recyclerView;
    private ReplyAdapter mReplyAdapter;
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("------","ReplyFragment-------initView");
        return inflater.inflate(R.layout.fragment_reply, container, false);
    }

    @Override
    protected void initPrepare() {
        Log.d("------","ReplyFragment--------initPrepare");
        // Each call to initPrepare appends ten more identical entries, so a second call would
        // leave twenty rows.
        mList.add("fdsf");
        mList.add("fdsf");
        mList.add("fdsf");
        mList.add("fdsf");
        mList.add("fdsf");
        mList.add("fdsf");
        mList.add("fdsf");
        mList.add("fdsf");
        mList.add("fdsf");
        mList.add("fdsf");
        recyclerView= (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        // LinearLayoutManager lays rows out vertically by default, giving a simple scrolling list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mReplyAdapter=new ReplyAdapter(mList,mContext);
        recyclerView.setAdapter(mReplyAdapter);
    }

    @Override
    protected void onInvisible() {
        Log.d("------","ReplyFragment-------onInvisible");
    }

    @Override
    protected void initData() {
        Log.d("------","ReplyFragment--------initData");
    }
}
