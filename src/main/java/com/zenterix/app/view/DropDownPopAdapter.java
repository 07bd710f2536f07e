/*
 * Binds a list of game entries into grid cells that show a name, a remote image and a check mark
 * on the single selected cell. The owner marks a cell through setCurrentIndex, which redraws every
 * cell, and taps on a cell's image are reported by position through the listener inherited from
 * the base adapter.
 */
package com.zenterix.app.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.home.model.HomeGameDbModle;

import java.util.List;

public class DropDownPopAdapter extends BaseRecycleAdapter<HomeGameDbModle> {
    /**
     * Position of the marked cell; -1, the starting value, matches no position, so no cell shows
     * the mark.
     */
    private int currentIndex = -1;

    public DropDownPopAdapter(List<HomeGameDbModle> lists, Context context) {

        super(lists, context);

    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final XRoundImageView imageView = (XRoundImageView) holder.getView(R.id.fiv);
        TextView gameName = (TextView) holder.getView(R.id.tv_gameName);

        ImageView miv_ischick = (ImageView) holder.getView(R.id.iv_ischick);


        if (currentIndex == position) {
            miv_ischick.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so a cell keeps the same layout
            // whether or not it is selected.
            miv_ischick.setVisibility(View.INVISIBLE);

        }

        gameName.setText(datas.get(position).getGameName());

        // The bitmap arrives asynchronously; a new bind cancels the view's earlier load.
        Glide.with(mContext).asBitmap().load(datas.get(position).getGameImageUrl()).into(new BitmapImageViewTarget(imageView));

        // Only the image takes the click, and the position captured here is the one this cell was
        // bound with.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRvItemOnclickListener != null) {

                    mRvItemOnclickListener.RvItemOnclick(position);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dropdown_item;
    }


    public void setCurrentIndex(int currentIndex) {

        this.currentIndex = currentIndex;

        // Rebinding every cell is needed because both the newly marked cell and the previously
        // marked one change.
        notifyDataSetChanged();

    }
}
