/*
 * A recycler adapter over plain strings that inflates focusfragment_item for each row; bindData
 * sets nothing, so each row shows only what its layout contains.
 */
package com.zenterix.app.ui.center.adapter;

import android.content.Context;

import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;

import java.util.List;

/**
 * 我的关注  adapter
 */
public class MyFocusAdapter extends BaseRecycleAdapter<String> {


    public MyFocusAdapter(List<String> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(final BaseViewHolder holder, final int position) {

    }

    //为每个ItemView指定一个布局文件
    @Override
    public int getLayoutId() {
        return R.layout.focusfragment_item;
    }
}
