/*
 * Shows each topic string as a tappable label in a list whose rows use R.layout.alltopics_layout,
 * using the datas list and the mRvItemOnclickListener field that come from BaseRecycleAdapter.
 */
package com.zenterix.app.ui.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;

import java.util.List;

public class AllTopicsAdapter extends BaseRecycleAdapter<String> {
    public AllTopicsAdapter(List<String> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        TextView mtvName = (TextView) holder.getView(R.id.tv_name);
        // Wraps the raw string in hash marks, so "travel" is shown as "#travel#".
        mtvName.setText("#" + datas.get(position) + "#");
        mtvName.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mRvItemOnclickListener != null) {
                                // Reports the position captured at bind time; with no listener
                                // set, the tap does nothing.
                                mRvItemOnclickListener.RvItemOnclick(position);
                            }
                        }
                    });
    }
    @Override
    public int getLayoutId() {
        return R.layout.alltopics_layout;
    }
}
