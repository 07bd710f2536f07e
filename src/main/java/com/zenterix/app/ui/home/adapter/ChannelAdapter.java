/*
 * Shows each ChannelItem of the list as a row with its name and a delete button; a tap on the
 * button reports the row's position to the listener set on the base adapter.
 */
package com.zenterix.app.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenterix.app.R;
import com.zenterix.app.db.modle.ChannelItem;
import com.zenterix.app.rvutils.BaseRecycleAdapter;

import java.util.List;

/**
 * 频道管理 rows: the channel's name and "删除", which reports the row to the click listener.
 */
public class ChannelAdapter extends BaseRecycleAdapter<ChannelItem> {
    public ChannelAdapter(List<ChannelItem> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(datas.get(position).getName());
        // The position is captured when the row is bound, so it stays correct only while the list
        // is not changed without rebinding.
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (mRvItemOnclickListener != null) {
                    mRvItemOnclickListener.RvItemOnclick(position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.channel_item;
    }
}
