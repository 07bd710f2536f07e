/*
 * Shows a RecyclerView of fixed text rows through PostAdapter. It logs each LazyFragment hook with
 * the tag "------" to trace the call order. initPrepare builds the list and adapter, and initData
 * only logs.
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
import com.zenterix.app.ui.center.adapter.PostAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *  帖子 *
 */
public class PostFragment extends LazyFragment {

    private RecyclerView mrecyclerView;
    private PostAdapter mPostAdapter;
    private List<String> mList = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("------", "PostFragment-------initView");
        // The layout is inflated against the container without attaching to it. The base class
        // attaches the returned view.
        return inflater.inflate(R.layout.fragment_post, container, false);


    }

    @Override
    protected void initPrepare() {
        Log.d("------", "PostFragment--------initPrepare");

        mrecyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Five fixed rows are appended. The list is not cleared, so each run of initPrepare adds
        // five more.
        mList.add("dsfsd");
        mList.add("dsfsd");
        mList.add("dsfsd");
        mList.add("dsfsd");
        mList.add("dsfsd");
        mPostAdapter = new PostAdapter(mList, mContext);
        // The adapter is attached at once, since no data is fetched later.
        mrecyclerView.setAdapter(mPostAdapter);


    }

    @Override
    protected void onInvisible() {
        // Only logs when the fragment stops being visible.
        Log.d("------", "PostFragment-------onInvisible");
    }

    @Override
    protected void initData() {
        Log.d("------", "PostFragment--------initData");
    }
}
