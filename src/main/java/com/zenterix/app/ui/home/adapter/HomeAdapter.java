/*
 * Shows Items as home_one_item rows with a title, a description and an image that Glide loads into
 * a rounded image view. A tap on the row container is reported with the row position through
 * mRvItemOnclickListener, which comes from the base adapter.
 */
package com.zenterix.app.ui.home.adapter;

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
 * @Describe 圆角形象Adapter
 */
public class HomeAdapter extends BaseRecycleAdapter<Items> {


    public HomeAdapter(List<Items> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {

        // The Glide target below loads the image into it.
        final XXRoundImageView mImageView = ((XXRoundImageView) holder.getView(R.id.mImageView));
        TextView title = ((TextView) holder.getView(R.id.title));
        TextView description = ((TextView) holder.getView(R.id.description));

        title.setText(datas.get(position).getTitle());
        description.setText(datas.get(position).getDescription());

        /**
         * @Describe GLide 加载图片BitmapImageViewTarget
         */
        Glide.with(MyApplication.getInstance()).asBitmap().load(datas.get(position).getImage()).into(new BitmapImageViewTarget(mImageView));
        /**
         * @Describe 点击事件 回调
         */
        holder.getView(R.id.ll_itemOnclick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener has been set on the base adapter.
                if(mRvItemOnclickListener != null){
                    mRvItemOnclickListener.RvItemOnclick(position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_one_item;
    }
}
