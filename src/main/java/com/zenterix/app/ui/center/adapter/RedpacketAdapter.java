/*
 * ListView adapter for daily-task rows. Each row shows the task name (with progress when the task
 * has a limit), a description, an icon, and an action button whose look depends on the task's
 * cleared state. Views are inflated once per recycled row and cached in a ViewHolder stored as the
 * view's tag. Button taps go, with the row position, to one registered listener. refresh replaces
 * the list contents in place and then asks the list view to redraw.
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

public class RedpacketAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the same list object passed to the constructor, and refresh mutates it, so the
     * caller's list changes as well.
     */
    private List<EverydayTaskModleRes.DataBean.ListBean> data;

    public RedpacketAdapter(Context context, List<EverydayTaskModleRes.DataBean.ListBean> data) {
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
        // Positions double as ids, so an id names a slot, not a task, and can point to a different
        // task after refresh.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are cached in the tag; otherwise the cached holder is reused without
        // searching the views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.everydaytask_item, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.mtv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            viewHolder.mtv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.mtv_cleared = (TextView) convertView.findViewById(R.id.tv_cleared);
            viewHolder.mXRoundImageView = (ImageView) convertView.findViewById(R.id.mXRoundImageView);
            viewHolder.FlickerTextView = (FlickerTextView) convertView.findViewById(R.id.FlickerTextView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A limit of 0 shows the bare name; otherwise progress is appended, e.g. completed 2 and
        // limit 5 gives "name(2/5)".
        if (data.get(position).getLimit() == 0) {
            viewHolder.mtv_name.setText(data.get(position).getName());
        } else {
            viewHolder.mtv_name.setText(data.get(position).getName() + "(" + data.get(position).getCompleted() + "/" + data.get(position).getLimit() + ")");
        }
        viewHolder.mtv_desc.setText(data.get(position).getDesc());
        // The placeholder image is shown while the icon loads.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.audio_default_normal);
        viewHolder.mtv_desc.setText(data.get(position).getDesc());
        Glide.with(MyApplication.getInstance()).asBitmap().load(data.get(position).getIcon()).apply(options).into(viewHolder.mXRoundImageView);

        // Cleared state 0 shows the orange do-task button and hides the flicker view. State 1
        // hides that button and shows the flickering claim button. Any other value shows the grey
        // claimed label, which is not clickable.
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

        // Listeners are attached only to buttons left clickable by the branch above. Both buttons
        // report through the same callback with only the position, so the callback alone does not
        // say which button was tapped.
        if (viewHolder.mtv_cleared.isClickable()) {
            viewHolder.mtv_cleared.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mReceiveListener != null) {
                        mReceiveListener.btnOnClick(position);
                    }
                }
            });
        }

        if (viewHolder.FlickerTextView.isClickable()) {
            viewHolder.FlickerTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mReceiveListener != null) {
                        mReceiveListener.btnOnClick(position);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Caches a row's child views so that getView can reuse them without calling findViewById
     * again.
     */
    public class ViewHolder {
        TextView mtv_name;
        TextView mtv_desc;
        ImageView mXRoundImageView;
        TextView mtv_cleared;
        FlickerTextView FlickerTextView;
    }

    /**
     * clear() runs before addAll, so datas must be a different list object from the one held;
     * passing the held list itself would leave it empty.
     */
    public void refresh(List<EverydayTaskModleRes.DataBean.ListBean> datas) {
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    public interface TaskBtnReceiveListener {
        void btnOnClick(int position);
    }

    private TaskBtnReceiveListener mReceiveListener;

    public void setReceiveListener(TaskBtnReceiveListener mReceiveListener) {
        this.mReceiveListener = mReceiveListener;
    }
}
