/*
 * Lists game tasks in a ListView using the everydaytask_item row layout: name with optional
 * progress, description, icon and one action button per task. Rows are inflated only when the
 * ListView offers no view to recycle, and their child views are kept in a ViewHolder tag for later
 * binds. getCleared on each task picks the button state. Clicks on the active button go to the
 * TaskBtnReceiveListener with the row position. refresh empties and refills the list passed to the
 * constructor and then notifies the ListView.
 */
package com.zenterix.app.ui.center.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.ui.center.bean.EverydayTaskModleRes;
import com.zenterix.app.view.FlickerTextView;

import java.util.List;

/**
 * 游戏任务adapter
 */
public class GameTaskAdapter extends BaseAdapter {
    private Context context;
    /**
     * Same list object the caller supplied; getView reads it and refresh mutates it.
     */
    private List<EverydayTaskModleRes.DataBean.ListBean> data;

    public GameTaskAdapter(Context context, List<EverydayTaskModleRes.DataBean.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not tied to particular tasks across a
        // refresh.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Without a recycled view, inflate a row and look up its children once; otherwise reuse
        // the holder saved on the recycled view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.everydaytask_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mtv_desc = convertView.findViewById(R.id.tv_desc);
            viewHolder.mtv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.mtv_cleared = convertView.findViewById(R.id.tv_cleared);
            viewHolder.mXRoundImageView = convertView.findViewById(R.id.mXRoundImageView);
            viewHolder.FlickerTextView=convertView.findViewById(R.id.FlickerTextView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // When limit is 0 only the name is shown; otherwise completed/limit follows it, e.g.
        // "Level up" with 2 of 5 gives "Level up(2/5)".
        if (data.get(position).getLimit() == 0) {
            viewHolder.mtv_name.setText(data.get(position).getName());
        }else {
            viewHolder.mtv_name.setText(data.get(position).getName() + "(" + data.get(position).getCompleted() + "/" + data.get(position).getLimit() + ")");
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.audio_default_normal);
        viewHolder.mtv_desc.setText(data.get(position).getDesc());
        // The bitmap is loaded through the application context into this row's image view; the
        // placeholder covers the wait, and rebinding the row supersedes the earlier load.
        Glide.with(MyApplication.getInstance()).
                asBitmap().load(data.get(position).getIcon()).
                apply(options).
                into(viewHolder.mXRoundImageView);
        // A cleared value of 0 offers the orange 做任务 button, 1 shows the flickering 领取 button
        // instead, and any other value leaves a grey, unclickable 已领取 label; visibility is set for
        // both buttons in every branch since rows are recycled.
        if (data.get(position).getCleared() == 0) {
            viewHolder.mtv_cleared.setText("做任务");
            viewHolder.mtv_cleared.setBackgroundResource(R.drawable.tv_cleared_0_bg);
            viewHolder.mtv_cleared.setTextColor(Color.parseColor("#ff9a10"));
            viewHolder.mtv_cleared.setClickable(true);
            viewHolder.mtv_cleared.setVisibility(View.VISIBLE);
            viewHolder.FlickerTextView.setVisibility(View.GONE);
        } else if (data.get(position).getCleared() == 1) {
            viewHolder.mtv_cleared.setVisibility(View.GONE);
            viewHolder.FlickerTextView.setVisibility(View.VISIBLE);
            viewHolder.FlickerTextView.setBackgroundResource(R.drawable.get_bg);
            viewHolder.FlickerTextView.setText("领取");
            viewHolder.FlickerTextView.setClickable(true);
        } else {
            viewHolder.mtv_cleared.setText("已领取");
            viewHolder.mtv_cleared.setClickable(false);
            viewHolder.mtv_cleared.setTextColor(Color.parseColor("#cccccc"));
            viewHolder.mtv_cleared.setBackgroundResource(R.drawable.tv_cleared_2_bg);
            viewHolder.mtv_cleared.setVisibility(View.VISIBLE);
            viewHolder.FlickerTextView.setVisibility(View.GONE);
        }

        // Either button sends the same position, so the listener learns the state from the task's
        // getCleared value.
        if (viewHolder.mtv_cleared.isClickable()) {
            viewHolder.mtv_cleared.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mReceiveListener != null) {
                        mReceiveListener.btnOnClick(position);
                    }
                }
            });
        }
        if (viewHolder.FlickerTextView.isClickable()) {
            viewHolder.FlickerTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mReceiveListener != null) {
                        mReceiveListener.btnOnClick(position);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * 记录当前的view
     */
    public class ViewHolder {

        TextView mtv_desc;
        TextView mtv_name;
        TextView mtv_cleared;
        ImageView mXRoundImageView;
        FlickerTextView FlickerTextView;
    }

    /**
     * Keeps the same list reference, swapping its contents, and then rebinds what is on screen.
     */
    public void refresh(List<EverydayTaskModleRes.DataBean.ListBean> datas) {
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Stays null until setReceiveListener; taps are ignored while it is null.
     */
    private TaskBtnReceiveListener mReceiveListener;

    public void setReceiveListener(TaskBtnReceiveListener receiveListener) {
        mReceiveListener = receiveListener;
    }


    /**
     * The position refers to the adapter's list at the time the row was bound.
     */
    public interface TaskBtnReceiveListener {
        void btnOnClick(int position);
    }
}
