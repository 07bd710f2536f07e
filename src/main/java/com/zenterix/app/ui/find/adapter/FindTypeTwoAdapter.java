/*
 * Adapts a list of Mid items for an RvAdapter-based list. getHolder builds a FindTypeTwoHolder for
 * every view type and hands it the adapter's listener. Each holder sizes its center block and
 * loads the item's image through Glide.
 */
package com.zenterix.app.ui.find.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.rvutils.RvAdapter;
import com.zenterix.app.rvutils.RvHolder;
import com.zenterix.app.rvutils.RvListener;
import com.zenterix.app.ui.find.modle.Mid;
import com.zenterix.app.utils.DensityUtil;
import com.zenterix.app.utils.ScreenUtils;
import com.zenterix.app.view.XRoundImageView;

import java.util.List;

public class FindTypeTwoAdapter extends RvAdapter<Mid> {


    public FindTypeTwoAdapter(Context context, List<Mid> list, RvListener rListener) {
        super(context, list, rListener);
    }




    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.find_twotype_rv_item;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {

        return new FindTypeTwoHolder(view, viewType, this.listener);
    }

    /**
     * Looks up its two views once in the constructor, so bindHolder only resizes and reloads them.
     */
    class FindTypeTwoHolder extends RvHolder<Mid>{

         LinearLayout mll_center;
         XRoundImageView imageView;
        public FindTypeTwoHolder(View itemView, int viewType, RvListener listener) {
            super(itemView, viewType, listener);

            this.mll_center = (LinearLayout) itemView.findViewById(R.id.ll_center);
            this.imageView = (XRoundImageView) itemView.findViewById(R.id.imageView);
        }

        @Override
        public void bindHolder(Mid info, int position) {
            // Integer division comes first: on a 1080-pixel-wide screen, 1080 / 3 = 360, and times
            // 2 gives 720 pixels, two thirds of the width. The height is a fixed 80dp converted to
            // pixels.
            int width= ScreenUtils.getScreenWidth(mContext)/3*2;

            LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(width, DensityUtil.dip2px(mContext,80.0F));

             mll_center.setLayoutParams(params1);

            // Loads through the application context; binding a new Mid into the same image view
            // makes Glide clear the view's earlier request.
            Glide.with(MyApplication.getInstance()).asBitmap().load(info.getImage())
                    .into(new BitmapImageViewTarget(imageView));

        }
    }


}
