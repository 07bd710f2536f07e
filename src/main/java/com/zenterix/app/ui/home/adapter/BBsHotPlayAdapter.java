/*
 * Adapter for the forum's hot-play list. RvAdapter inflates bbs_hotplay_item for each Info in the
 * list and wraps it in a BBsHotPlayHolder. bindHolder sets nothing, so every row shows only what
 * the layout itself defines, and the row count is the only thing taken from the data.
 */
package com.zenterix.app.ui.home.adapter;

import android.content.Context;
import android.view.View;

import com.zenterix.app.Info;
import com.zenterix.app.R;
import com.zenterix.app.rvutils.RvAdapter;
import com.zenterix.app.rvutils.RvHolder;
import com.zenterix.app.rvutils.RvListener;

import java.util.List;

/**
 * @Describe 论坛大佬热打适配器adapter
 */
public class BBsHotPlayAdapter extends RvAdapter<Info> {
    public BBsHotPlayAdapter(Context context, List<Info> list, RvListener listener) {
        super(context, list, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.bbs_hotplay_item;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new BBsHotPlayHolder(view,viewType,listener);
    }

    class BBsHotPlayHolder extends RvHolder<Info> {
        public BBsHotPlayHolder(View itemView, int type, RvListener listener) {
            super(itemView, type, listener);
        }

        @Override
        public void bindHolder(Info info, int position) {

        }
    }
}
