/*
 * Shows a RecyclerView of fixed text rows through MyFocusAdapter. initPrepare fills the list and
 * attaches the adapter, and initData loads nothing.
 */
package com.zenterix.app.ui.center;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenterix.app.R;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.ui.center.adapter.MyFocusAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注*
 */
public class MyFocusFragment extends LazyFragment {

    private View mView;
    private RecyclerView mRecyclerView;
    private MyFocusAdapter mFocusAdapter;
    private List<String> mList = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout params from its root element are not
        // applied. The view is also kept in mView.
        mView = inflater.inflate(R.layout.fragment_my_focus, null);
        return mView;
    }

    @Override
    protected void initPrepare() {
        // Four fixed rows are appended. mList is not cleared, so each run of initPrepare adds four
        // more.
        mList.add("1234567");
        mList.add("1234567");
        mList.add("1234567");
        mList.add("1234567");
        // The RecyclerView is looked up in mRootView, the root the base class holds.
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.RecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets mList itself, so the rows appended above are what it shows.
        mFocusAdapter = new MyFocusAdapter(mList, mContext);
        mRecyclerView.setAdapter(mFocusAdapter);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {

    }
}
