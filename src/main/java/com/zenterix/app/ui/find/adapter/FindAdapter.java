/*
 * Binds Items into rows of the layout given by getLayoutId. Each row shows the item's title,
 * description and a rounded image. A tap on the row's click area reports the row position to the
 * adapter's item listener.
 */
package com.zenterix.app.ui.find.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.find.modle.Items;
import com.zenterix.app.view.XXRoundImageView;

import java.util.List;

/**
 * 发现页面 第三种类型布局
 */
public class FindAdapter extends BaseRecycleAdapter<Items> {

    public FindAdapter(List<Items> datas, Context mContext) {

        super(datas, mContext);
    }


    @Override
    protected void bindData(BaseRecycleAdapter<Items>.BaseViewHolder holder, final int position) {

        // Rows are recycled, so every bind resets all three views from datas at this position
        // rather than relying on what the view held before.
        final XXRoundImageView mImageView = (XXRoundImageView) holder.getView(R.id.mImageView);
        TextView title = (TextView) holder.getView(R.id.title);
        TextView description = (TextView) holder.getView(R.id.description);

        title.setText(datas.get(position).getTitle());
        description.setText(datas.get(position).getDescription());

        // Loaded through the application context, so the request is not cancelled when the
        // activity stops; a new bind cancels the view's earlier request and clears the view.
        Glide.with(MyApplication.getInstance()).asBitmap().load(datas.get(position).getImage())
                .into(new BitmapImageViewTarget(mImageView));

        // The listener is read at click time, not bind time, so one set after binding still
        // receives the click; with none set, taps do nothing. The position reported is the one
        // captured at this bind.
        holder.getView(R.id.find_item_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRvItemOnclickListener != null) {
                    mRvItemOnclickListener.RvItemOnclick(position);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.find_threetype_item;
    }


}
