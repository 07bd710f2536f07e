/*
 * Binds red-packet tasks from redpacketpop_item, each row showing an icon, a name with progress, a
 * description and an action control chosen by getCleared(). The action is either the plain
 * tv_cleared text or a FlickerTextView. Clicks on whichever of them is clickable are forwarded to
 * mRvItemOnclickListener with the row position.
 */
package com.zenterix.app.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.home.model.HomeRedpacketsModleRes;
import com.zenterix.app.view.FlickerTextView;
import com.zenterix.app.view.RoundImageView;

import java.util.List;

public class RedpacketPopAdapter extends BaseRecycleAdapter<HomeRedpacketsModleRes.DataBean.TaskListBean> {

    public RedpacketPopAdapter(List<HomeRedpacketsModleRes.DataBean.TaskListBean> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        HomeRedpacketsModleRes.DataBean.TaskListBean info = datas.get(position);


        final RoundImageView nmXRoundImageView = (RoundImageView) holder.getView(R.id.mXRoundImageView);
        TextView mtv_name = (TextView) holder.getView(R.id.tv_name);
        TextView mtv_desc = (TextView) holder.getView(R.id.tv_desc);
        TextView mtv_cleared = (TextView) holder.getView(R.id.tv_cleared);
        FlickerTextView mFlickerTextView = (FlickerTextView) holder.getView(R.id.FlickerTextView);

        // A limit of 0 shows the bare name; otherwise progress is appended, so 2 completed of a
        // limit of 5 shows Name(2/5).
        if (info.getLimit() == 0) {
            mtv_name.setText(info.getName() + "");
        } else {
            mtv_name.setText(info.getName() + "(" + info.getCompleted() + "/" + info.getLimit() + ")");
        }

        mtv_desc.setText(info.getDesc());


        // The icon is decoded as a bitmap and drawn through a BitmapImageViewTarget into the round
        // view.
        Glide.with(MyApplication.getInstance()).asBitmap().load(info.getIcon()).into(new BitmapImageViewTarget(nmXRoundImageView));

        // 0: task open, 1: reward ready to collect, otherwise already collected
        if (datas.get(position).getCleared() == 0) {
            mtv_cleared.setText("做任务");
            mtv_cleared.setBackgroundResource(R.drawable.tv_cleared_0_bg);
            mtv_cleared.setTextColor(Color.parseColor("#ff9a10"));
            mtv_cleared.setClickable(true);
            mtv_cleared.setVisibility(View.VISIBLE);
            mFlickerTextView.setVisibility(View.GONE);
        } else if (datas.get(position).getCleared() == 1) {
            // For a reward ready to collect, the plain text view is hidden and the FlickerTextView
            // is shown in its place, so the visible control is the flicker view.
            mtv_cleared.setBackgroundResource(R.drawable.get_bg);
            mtv_cleared.setText("领取");
            mtv_cleared.setClickable(true);
            mtv_cleared.setVisibility(View.GONE);
            mFlickerTextView.setVisibility(View.VISIBLE);
            mFlickerTextView.setClickable(true);
        } else {
            mtv_cleared.setText("已领取");
            mtv_cleared.setTextColor(Color.parseColor("#cccccc"));
            mtv_cleared.setBackgroundResource(R.drawable.tv_cleared_2_bg);
            // Making the view unclickable here is what stops the listener below from being
            // attached for collected tasks.
            mtv_cleared.setClickable(false);
            mtv_cleared.setVisibility(View.VISIBLE);
            mFlickerTextView.setVisibility(View.GONE);
        }


        // The listener is attached only after the branches above because isClickable() decides
        // whether to attach it; state 1 leaves tv_cleared clickable though hidden.
        if (mtv_cleared.isClickable()) {
            holder.getView(R.id.tv_cleared).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRvItemOnclickListener != null) {
                        mRvItemOnclickListener.RvItemOnclick(position);
                    }
                }
            });
        }

        // Both listeners report the same position, so the receiving listener cannot tell which of
        // the two controls was pressed.
        if (mFlickerTextView.isClickable()) {
            holder.getView(R.id.FlickerTextView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRvItemOnclickListener != null) {
                        mRvItemOnclickListener.RvItemOnclick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.redpacketpop_item;
    }


}
