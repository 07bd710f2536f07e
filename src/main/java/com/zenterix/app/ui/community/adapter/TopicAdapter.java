/*
 * Binds a list of topic names, shown each as "#name#" in a TextView. Four background images are
 * cycled by position. A tap on the name reports the position through the base adapter's row
 * listener.
 */
package com.zenterix.app.ui.community.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.utils.ImageUtil;

import java.util.List;

public class TopicAdapter extends BaseRecycleAdapter<String> {

    public TopicAdapter(List<String> datas, Context mContext) {
        super(datas, mContext);
    }
    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        TextView mtvName = (TextView) holder.getView(R.id.tv_name);
        // The topic string is wrapped in "#" on both sides, e.g. "travel" displays as "#travel#".
        mtvName.setText("#"+datas.get(position)+"#");
        mtvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRvItemOnclickListener!=null){
                    mRvItemOnclickListener.RvItemOnclick(position);
                }
            }
        });

        // The background rotates through four images by position modulo 4. For example, position 6
        // gives 6 % 4 = 2 and "topics2". Adapter positions are non-negative, so one of the four
        // branches always matches.
        if (position % 4 == 0) {
            Bitmap resImage = ImageUtil.getResImage(mContext, "topics0");
            // Each bind decodes a new bitmap through ImageUtil and wraps it in a new drawable;
            // nothing is cached between rows.
            Drawable mrawable = new BitmapDrawable(resImage);
            mtvName.setBackgroundDrawable( mrawable);
        } else if (position % 4 == 1) {
            Bitmap resImage = ImageUtil.getResImage(mContext, "topics1");
            Drawable mrawable = new BitmapDrawable(resImage);
            mtvName.setBackgroundDrawable( mrawable);

        }else if (position % 4 == 2){
            Bitmap resImage = ImageUtil.getResImage(mContext, "topics2");
            Drawable mrawable = new BitmapDrawable(resImage);
            mtvName.setBackgroundDrawable( mrawable);
        }else if (position % 4 ==3){
            Bitmap resImage = ImageUtil.getResImage(mContext, "topics3");
            Drawable mrawable = new BitmapDrawable(resImage);
            mtvName.setBackgroundDrawable( mrawable);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_item;
    }

}
