/*
 * Recycler adapter for a game list. RvAdapter inflates allgame_item for each row and asks
 * getHolder for an AllGameHolder. The holder finds the icon, name, description, class label and
 * check-mark views once, and bindHolder fills them from an AllGameList. The check mark's
 * visibility follows the item's ischick flag.
 */
package com.zenterix.app.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.rvutils.RvAdapter;
import com.zenterix.app.rvutils.RvHolder;
import com.zenterix.app.rvutils.RvListener;
import com.zenterix.app.ui.home.model.AllGameList;
import com.zenterix.app.view.XRoundImageView;

import java.util.List;

/**
 * @Describe allgame ChickAdapter
 */
public class AllGameAdapter extends RvAdapter<AllGameList> {

    public AllGameAdapter(Context context, List<AllGameList> list, RvListener listener) {
        super(context, list, listener);
    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.allgame_item;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new AllGameHolder(view, viewType, listener);
    }


    class AllGameHolder extends RvHolder<AllGameList> {

        /**
         * The check mark is visible only for items whose ischick returns true.
         */
        private ImageView sign_gouxuan;
        private XRoundImageView image;
        private TextView tv_game_name;
        private TextView game_desc;
        private TextView class_label;

        public AllGameHolder(View itemView, int type, RvListener listener) {
            super(itemView, type, listener);
            sign_gouxuan = itemView.findViewById(R.id.sign_gouxuan);
            image = itemView.findViewById(R.id.image);
            tv_game_name = itemView.findViewById(R.id.tv_game_name);
            game_desc = itemView.findViewById(R.id.game_desc);
            class_label = itemView.findViewById(R.id.class_label);
        }

        @Override
        public void bindHolder(AllGameList info, int position) {
            /**
             * @Describe 加载图片
             */
            Glide.with(MyApplication.getInstance()).asBitmap().load(info.getGameIcon()).into(new BitmapImageViewTarget(image));
            tv_game_name.setText(info.getGameName());
            game_desc.setText(info.getGameDesc());
            class_label.setText(info.getClassLabel());
            // Both branches are needed because holders are reused: a row that showed the mark for
            // a checked game would otherwise keep it for an unchecked one.
            if (info.ischick()) {
                sign_gouxuan.setVisibility(View.VISIBLE);
            } else {
                sign_gouxuan.setVisibility(View.GONE);
            }
        }
    }
}
