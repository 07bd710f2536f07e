/*
 * Shows played games as rows from ispalygame_item, each with a cover image, name, subtitle and
 * check mark. The adapter gives the layout and builds IsPlayGameHolder, which caches its four
 * views; bindHolder fills them from a HomeGameDbModle. Image loads are skipped when the view's tag
 * already holds the same url. The check mark follows the item's ischick() flag, so the checked
 * state lives in the model objects and not in the holder.
 */
package com.zenterix.app.ui.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.rvutils.RvAdapter;
import com.zenterix.app.rvutils.RvHolder;
import com.zenterix.app.rvutils.RvListener;
import com.zenterix.app.ui.home.model.HomeGameDbModle;

import java.util.List;

/**
 * 已玩游戏
 */
public class IsPlayGameAdapter extends RvAdapter<HomeGameDbModle> {


    public IsPlayGameAdapter(Context context, List<HomeGameDbModle> list, RvListener listener) {
        super(context, list, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.ispalygame_item;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new IsPlayGameHolder(view, viewType, listener);
    }

    class IsPlayGameHolder extends RvHolder<HomeGameDbModle> {
        private ImageView sign_gouxuan;
        private ImageView image;
        private TextView tv_gameName;
        private TextView tv_game_slug;


        public IsPlayGameHolder(View itemView, int type, RvListener listener) {
            super(itemView, type, listener);
            sign_gouxuan = itemView.findViewById(R.id.sign_gouxuan);
            image = itemView.findViewById(R.id.image);
            tv_gameName = itemView.findViewById(R.id.tv_gameName);
            tv_game_slug = itemView.findViewById(R.id.tv_game_slug);

        }

        @Override
        public void bindHolder(final HomeGameDbModle info, int position) {


            // the tag keeps the last loaded url so the same image isn't loaded again
            if (!info.getGameImageUrl().equals(image.getTag())) {
                // A freshly created holder has a null tag, so its first bind always starts a load,
                // and the tag is set before the load so a rebind with the same url skips it.
                image.setTag(info.getGameImageUrl());
                // The SimpleTarget receives the decoded bitmap, and onResourceReady sets it on the
                // view by hand.
                Glide.with(MyApplication.getInstance()).asBitmap().load(info.getGameImageUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        image.setImageBitmap(resource);
                    }
                });
            }

            tv_gameName.setText(info.getGameName());
            tv_game_slug.setText(info.getSubtitle());
            // Visibility is set in both branches so a recycled row never keeps the previous item's
            // check mark.
            if (info.ischick()) {
                sign_gouxuan.setVisibility(View.VISIBLE);
            } else {
                sign_gouxuan.setVisibility(View.GONE);
            }

        }
    }

}
