/*
 * Row adapter for a list of strings that inflates the post row layout but binds nothing, so each
 * row shows the layout as designed and only the list size decides how many rows appear.
 */
package com.zenterix.app.ui.center.adapter;

import android.content.Context;

import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;

import java.util.List;

public class PostAdapter extends BaseRecycleAdapter<String> {
    public PostAdapter(List<String> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.post_item;
    }
}
