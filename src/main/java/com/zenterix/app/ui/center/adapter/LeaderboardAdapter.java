/*
 * Binds leaderboard rows in a recycler list with each entry's income, nickname and avatar, and a
 * rank marker drawn from the row position. The base adapter supplies datas and the view lookup,
 * and getLayoutId gives leader_board_item as the row layout. The first three rows show medal
 * images and the others show a number.
 */
package com.zenterix.app.ui.center.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.home.model.LeaderboardModleRes;
import com.zenterix.app.view.RoundImageView;

import java.util.List;

/**
 * 排行榜  adapter
 */
public class LeaderboardAdapter extends BaseRecycleAdapter<LeaderboardModleRes.DataBean.RankListBean> {


    public LeaderboardAdapter(List<LeaderboardModleRes.DataBean.RankListBean> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(final BaseViewHolder holder, final int position) {
        TextView mtv_user_income = (TextView) holder.getView(R.id.tv_user_income);
        TextView mtv_user_nickname = (TextView) holder.getView(R.id.tv_user_nickname);
        final RoundImageView mRoundImageView = (RoundImageView) holder.getView(R.id.mRoundImageView);
        // Concatenating with "" turns the income into text and shows a null nickname as the word
        // null.
        mtv_user_income.setText(""+datas.get(position).getUser_income());
        mtv_user_nickname.setText(""+datas.get(position).getUser_nickname());
        // The avatar is loaded through the application context into a target on the view, so a
        // rebind of the row cancels its earlier load.
        Glide.with(MyApplication.getInstance())
                .asBitmap()
                .load(datas.get(position).getUser_avatar())
                .into(new BitmapImageViewTarget(mRoundImageView));
        final ImageView imageView=(ImageView)holder.getView(R.id.imageView);
        TextView tv_number=(TextView)holder.getView(R.id.tv_number);
        // Positions 0 to 2 show the top1, top2 or top3 image and hide the number; later rows show
        // the 1-based rank, e.g. position 3 shows 4. Both views get their visibility set in every
        // branch because rows are recycled.
        if (position==0){
            imageView.setImageResource(R.mipmap.top1);
            tv_number.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }else if (position==1){
            imageView.setImageResource(R.mipmap.top2);
            tv_number.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }else if (position==2){
            imageView.setImageResource(R.mipmap.top3);
            tv_number.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
            tv_number.setText(""+(position+1));
            tv_number.setVisibility(View.VISIBLE);
        }
    }

    //为每个ItemView指定一个布局文件
    @Override
    public int getLayoutId() {
        return R.layout.leader_board_item;
    }
}
