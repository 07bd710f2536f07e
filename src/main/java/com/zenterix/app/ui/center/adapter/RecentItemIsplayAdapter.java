/*
 * Fills one text view per row with a play record's role name and server name.
 */
package com.zenterix.app.ui.center.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.home.model.UserRecords;

import java.util.List;

public class RecentItemIsplayAdapter extends BaseRecycleAdapter<UserRecords> {

    public RecentItemIsplayAdapter(List<UserRecords> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        TextView mtv_content = (TextView) holder.getView(R.id.tv_content);
        // The two names are joined by two spaces, e.g. role "Knight" on server "S2" shows as
        // "Knight  S2".
        mtv_content.setText(datas.get(position).getRoleName() + "  " + datas.get(position).getServerName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.recentitemisplay_item;
    }
}
