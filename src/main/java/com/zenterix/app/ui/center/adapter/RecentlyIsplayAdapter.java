/*
 * Shows one row per game with its name, its icon and a nested vertical list of the user's play
 * records for that game. Each bind builds a fresh layout manager and a fresh
 * RecentItemIsplayAdapter over that game's record list, so the inner list reflects the item
 * currently bound to the row.
 */
package com.zenterix.app.ui.center.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.home.model.HomeGameDbModle;
import com.zenterix.app.view.XRoundImageView;

import java.util.List;

public class RecentlyIsplayAdapter extends BaseRecycleAdapter<HomeGameDbModle> {

    /**
     * Overwritten on every bind, so it refers only to the layout manager of the most recently
     * bound row.
     */
    private LinearLayoutManager mLayoutManager;

    public RecentlyIsplayAdapter(List<HomeGameDbModle> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.mRecyclerView);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // getUserRecords() must not return null here, because size() is called on it; the
        // background image is applied only when the game has at least one record.
        if (datas.get(position).getUserRecords().size() > 0) {
            mRecyclerView.setBackgroundResource(R.mipmap.rv_bg);
        }
        mRecyclerView.setAdapter(new RecentItemIsplayAdapter(datas.get(position).getUserRecords(), mContext));

        TextView mtv_gameName = (TextView) holder.getView(R.id.tv_gameName);
        mtv_gameName.setText(datas.get(position).getGameName());

        final XRoundImageView mXRoundImageView = (XRoundImageView) holder.getView(R.id.mXRoundImageView);
        // 获取网络图片
        Glide.with(MyApplication.getInstance())
                .asBitmap()
                .load(datas.get(position).getGameImageUrl())
                .into(new BitmapImageViewTarget(mXRoundImageView));
    }

    @Override
    public int getLayoutId() {
        return R.layout.recentlyisplay_item;
    }
}
