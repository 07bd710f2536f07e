/*
 * Shows saved search-record strings, each with a delete icon, on top of the RvAdapter base. A tap
 * on that icon sends the icon and the row's text to the OnDeleteRecordClick set through
 * setOnDeleteRecordClick. The adapter does not change its own list, so removing the record is left
 * to that listener.
 */
package com.zenterix.app.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenterix.app.R;
import com.zenterix.app.rvutils.RvAdapter;
import com.zenterix.app.rvutils.RvHolder;
import com.zenterix.app.rvutils.RvListener;

import java.util.List;

public class SeachRecordDbAdapter extends RvAdapter<String> {
    /**
     * Stays null until setOnDeleteRecordClick is called. Holders read it when a tap happens, so a
     * listener set after rows are bound still receives taps.
     */
    private OnDeleteRecordClick mOnDeleteRecordClick;
    public SeachRecordDbAdapter(Context context, List<String> data, RvListener listener) {
        super(context, data, listener);
    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.seach_record_item;
    }
    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new SeachRecordDbHolder(view, viewType, listener);
    }
    class SeachRecordDbHolder extends RvHolder<String> {
        TextView mtv_record;
        ImageView mtv_delete;

        public SeachRecordDbHolder(View itemView, int type, RvListener listener) {
            super(itemView, type, listener);
            mtv_record = (TextView) itemView.findViewById(R.id.tv_record);
            mtv_delete = (ImageView) itemView.findViewById(R.id.tv_delete);
        }

        @Override
        public void bindHolder(final String string, int position) {
            mtv_record.setText(string);
            mtv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no delete listener has been set, taps on the icon are silently ignored.
                    if (mOnDeleteRecordClick!=null){
                       mOnDeleteRecordClick.DeleteRecordItemOClick(mtv_delete,string);
                    }
                }
            });
        }
    }
    public void setOnDeleteRecordClick(OnDeleteRecordClick onDeleteRecordClick) {
        mOnDeleteRecordClick = onDeleteRecordClick;
    }

    public interface OnDeleteRecordClick{
        /**
         * Receives the delete ImageView that was tapped and the record text bound to that row.
         */
        void DeleteRecordItemOClick(View view, String msg);
    }
}
