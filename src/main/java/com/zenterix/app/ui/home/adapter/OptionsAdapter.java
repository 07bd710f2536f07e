/*
 * Shows filter options from options_item, one GameClassList label per row, and styles the row
 * whose position equals index as selected. The holder finds its text view once. bindHolder sets
 * both the background and the text color on every bind, so a recycled row never keeps the other
 * style.
 */
package com.zenterix.app.ui.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zenterix.app.R;
import com.zenterix.app.rvutils.RvAdapter;
import com.zenterix.app.rvutils.RvHolder;
import com.zenterix.app.rvutils.RvListener;
import com.zenterix.app.ui.home.model.GameClassList;

import java.util.List;

/**
 * 游戏筛选内部条目
 *
 */
public class OptionsAdapter extends RvAdapter<GameClassList> {


    public OptionsAdapter(Context context, List<GameClassList> list, RvListener listener) {
        super(context, list, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.options_item;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new OptionsHolder(view, viewType, listener);
    }


    class OptionsHolder extends RvHolder<GameClassList> {
        TextView mtv_name;


        public OptionsHolder(View itemView, int type, RvListener listener) {
            super(itemView, type, listener);
            mtv_name = itemView.findViewById(R.id.tv_name);

        }

        @Override
        public void bindHolder(GameClassList info, int position) {
            // Only the row whose position equals index gets the selected style; for example, an
            // index of 2 highlights the third row, and a change to index shows only on rows that
            // are bound again.
            if (position == index) {
                mtv_name.setBackgroundResource(R.drawable.options_tv_selected);
                mtv_name.setTextColor(ContextCompat.getColor(mContext, R.color.tab_bottom_selected));

            } else {
                mtv_name.setBackgroundResource(R.drawable.options_tv_normal);
                mtv_name.setTextColor(ContextCompat.getColor(mContext, R.color.gray_3));

            }
            // Appending an empty string turns the label into text whatever its type.
            mtv_name.setText(info.getClassLabel() + "");
        }
    }

}
