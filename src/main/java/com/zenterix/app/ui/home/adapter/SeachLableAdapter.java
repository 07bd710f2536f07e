/*
 * Maps a list of strings to label items by overriding two hooks of the RvAdapter base: getLayoutId
 * always returns the seach_label_item layout, and getHolder builds a holder that receives the
 * RvListener. Each time the holder is bound, it gives its TextView a fixed width of one third of
 * the usable screen width and then sets the label text.
 */
package com.zenterix.app.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenterix.app.R;
import com.zenterix.app.rvutils.RvAdapter;
import com.zenterix.app.rvutils.RvHolder;
import com.zenterix.app.rvutils.RvListener;
import com.zenterix.app.utils.DensityUtil;
import com.zenterix.app.utils.ScreenUtils;

import java.util.List;

public class SeachLableAdapter extends RvAdapter<String> {
    public SeachLableAdapter(Context context, List<String> data, RvListener listener) {
        super(context, data, listener);
    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.seach_label_item;
    }
    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new SeachLableViewHolder(view, viewType, listener);
    }
    class SeachLableViewHolder extends RvHolder<String> {
        private TextView mtv_seach_label;

        public SeachLableViewHolder(View itemView, int type, RvListener listener) {
            super(itemView, type, listener);
            // The TextView is looked up once, when the holder is created, so each later bind only
            // resizes and relabels it.
            mtv_seach_label = (TextView) itemView.findViewById(R.id.tv_seach_label);
        }

        @Override
        public void bindHolder(String string, int position) {
            // three labels per row, sharing the screen width minus 32dp
            int mWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 32.0F);
            // For example, if the screen is 1080px wide and dip2px gives 96px for 32dp, the usable
            // width is 984 and each label gets 328px. Integer division drops any remainder, so a
            // usable width of 985 also gives 328.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The layout params are built again on every bind from the current screen width, so a
            // recycled holder still gets the right size.
            mtv_seach_label.setLayoutParams(params);

            mtv_seach_label.setText(string);
        }
    }
}
