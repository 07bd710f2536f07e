/*
 * Lays out a strip of check-in days. Each cell is sized to one seventh of the screen width minus a
 * margin, is labelled with the day's text, and shows one of three status icons. Connector lines on
 * each cell are hidden at the two ends, so the line runs only between days.
 */
package com.zenterix.app.ui.center.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.center.bean.TaskCenterModleRes;
import com.zenterix.app.utils.DensityUtil;
import com.zenterix.app.utils.ScreenUtils;

import java.util.List;

public class SignAdapter extends BaseRecycleAdapter<TaskCenterModleRes.DataBean.CheckInStatusBean> {

    public SignAdapter(List<TaskCenterModleRes.DataBean.CheckInStatusBean> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        TaskCenterModleRes.DataBean.CheckInStatusBean info = datas.get(position);
        ImageView miv_line1 = (ImageView) holder.getView(R.id.iv_line1);
        ImageView miv_line2 = (ImageView) holder.getView(R.id.iv_line2);
        ImageView miv_sign_status = (ImageView) holder.getView(R.id.iv_sign_status);
        TextView mtv_time = (TextView) holder.getView(R.id.tv_time);
        mtv_time.setText(info.getLabel());

        // The first cell has no left connector and the last cell none on the right; a one-item
        // list hides both.
        if (position == 0) {
            miv_line1.setVisibility(View.INVISIBLE);
        } else {
            miv_line1.setVisibility(View.VISIBLE);
        }
        if (position == datas.size() - 1) {
            miv_line2.setVisibility(View.INVISIBLE);
        } else {
            miv_line2.setVisibility(View.VISIBLE);
        }

        RelativeLayout mrel = (RelativeLayout) holder.getView(R.id.rel);

        // Uses integer division, e.g. a 1080 px screen at density 3 gives (1080 - 60) / 7 = 145 px
        // per cell with the remainder dropped. The parent of rel must be a LinearLayout for these
        // params to apply.
        int width = (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 20f)) / 7;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, DensityUtil.dip2px(mContext, 55f));
        params.gravity = Gravity.CENTER;
        mrel.setLayoutParams(params);

        // A checked day without a gift shows the selected icon. When that test fails, the next
        // condition reduces to isGift() being false, so an unchecked plain day shows the no-gift
        // icon and every gift day, checked or not, shows the gift icon.
        if (info.isChecked() && !info.isGift()) {
            miv_sign_status.setImageResource(R.mipmap.sign_selected);
        } else if (!info.isGift() && (!info.isGift() || info.isChecked()) && (info.isChecked() || !info.isGift())) {
            miv_sign_status.setImageResource(R.mipmap.sign_no_gift);
        } else {
            miv_sign_status.setImageResource(R.mipmap.sign_gift);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sign_layout_item;
    }
}
