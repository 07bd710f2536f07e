/*
 * Binds a list of gift-bag records into rows showing the game name, the expiry text, the gift code
 * or an expired label, and the game icon loaded through Glide. Taps on the whole row and on the
 * copy button go to a single listener, registered through setRvItemOnClickListener, along with the
 * row position. While no listener is registered, taps do nothing.
 */
package com.zenterix.app.ui.center.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.center.bean.GiftData;
import com.zenterix.app.view.XRoundImageView;

import java.util.List;

public class MyGiftbagAdapter extends BaseRecycleAdapter<GiftData> {

    public MyGiftbagAdapter(List<GiftData> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        TextView mtv_code = (TextView) holder.getView(R.id.tv_code);
        TextView mtv_game_name = (TextView) holder.getView(R.id.tv_game_name);
        TextView mtv_expired_at = (TextView) holder.getView(R.id.tv_expired_at);
        final XRoundImageView mXRoundImageView = (XRoundImageView) holder.getView(R.id.mXRoundImageView);

        mtv_game_name.setText(datas.get(position).getName());
        mtv_expired_at.setText(datas.get(position).getExpiredAt());
        // An expired gift shows a fixed label in place of its code; otherwise the code from the
        // record is shown.
        if (datas.get(position).getExpired()) {
            mtv_code.setText("已失效");
        } else {
            mtv_code.setText(datas.get(position).getCode());
        }
        // 获取网络图片
        Glide.with(MyApplication.getInstance())
                .asBitmap()
                .load(datas.get(position).getGame().getGameIcon())
                .into(new BitmapImageViewTarget(mXRoundImageView));

        // The listener field is read when the tap happens, not when the row is bound, so the owner
        // may register it after the list is already on screen; the position is fixed at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRvListener != null) {
                    mRvListener.onItemsClick(position);
                }
            }
        });
        // The copy button reports through its own callback, so the owner can tell a copy tap from
        // a tap on the rest of the row.
        holder.getView(R.id.TvCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRvListener != null) {
                    mRvListener.onTvCopyClick(position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mygiftbag_item;
    }
    /**
     * item列表点击事件回调
     */
    public interface RvItemOnClickListener {
        void onItemsClick(int position);

        void onTvCopyClick(int position);
    }

    /**
     * The only receiver for both callbacks; it is null until set, and each new call replaces the
     * previous one.
     */
    private RvItemOnClickListener mRvListener;

    /**
     * 列表item点击事件
     */
    public void setRvItemOnClickListener(final RvItemOnClickListener mRvListener) {
        this.mRvListener = mRvListener;
    }
}
