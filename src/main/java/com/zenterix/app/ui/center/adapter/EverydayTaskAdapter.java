/*
 * Fills a ListView with daily task rows, showing each task's name with progress, its description,
 * its icon and one action button taken from the list given to the constructor. getView inflates
 * everydaytask_item only when no recycled row is offered and keeps the row's child views in a
 * ViewHolder stored as the view's tag. The task's getCleared value chooses one of three button
 * states. Taps on either button are passed, with the row position, to the listener set through
 * setReceiveListener. refresh rewrites that same list in place before asking the ListView to
 * rebind.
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
 * 每日任务adapter
 */
public class EverydayTaskAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is held by reference, so refresh changes the caller's list as well.
     */
    private List<EverydayTaskModleRes.DataBean.ListBean> data;

    public EverydayTaskAdapter(Context context, List<EverydayTaskModleRes.DataBean.ListBean> data) {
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
        // Position doubles as the id, so an item's id changes when refresh reorders or shortens
        // the list.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row to reuse, so the views are looked up
        // once here and cached; a recycled row gets its holder back from the tag.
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
        // A limit of 0 shows the bare name; otherwise progress is appended, e.g. name "Sign in",
        // completed 1 and limit 3 give "Sign in(1/3)".
        if (data.get(position).getLimit() == 0) {
            viewHolder.mtv_name.setText(data.get(position).getName());
        }else {
            viewHolder.mtv_name.setText(data.get(position).getName() + "(" + data.get(position).getCompleted() + "/" + data.get(position).getLimit() + ")");
        }
        viewHolder.mtv_desc.setText(data.get(position).getDesc());
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.audio_default_normal);
        // The load uses the application context and targets the row's image view, so a rebind of a
        // recycled row replaces its earlier load; the placeholder shows until the bitmap arrives.
        Glide.with(MyApplication.getInstance())
                .asBitmap()
                .load(data.get(position).getIcon())
                .apply(options)
                .into(viewHolder.mXRoundImageView);
        // 0 shows the orange 做任务 button, 1 replaces it with the flickering 领取 button, and any
        // other value shows a grey, unclickable 已领取 label; each branch sets the visibility of both
        // buttons because a recycled row may come from another state.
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

        // Both buttons report only the position, so the callback tells them apart by the item's
        // getCleared value, not by which view was tapped.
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
     * Copies the new items into the held list instead of swapping the reference, then triggers a
     * rebind of the visible rows.
     */
    public void refresh(List<EverydayTaskModleRes.DataBean.ListBean> datas) {
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Null until setReceiveListener is called; clicks are ignored while it is null.
     */
    private TaskBtnReceiveListener mReceiveListener;

    public void setReceiveListener(TaskBtnReceiveListener receiveListener) {
        mReceiveListener = receiveListener;
    }


    /**
     * Receives the index into the adapter's list as it was when the row was last bound.
     */
    public interface TaskBtnReceiveListener {
        void btnOnClick(int position);
    }
}
