/*
 * Binds ArticleList entries into more_announcement_item rows, each holding three alternative
 * layouts of which only one is shown per row. bindData fetches every view through the holder and
 * fills the shared time and author fields. It then picks a layout from getArticle_type(): "1" is a
 * text block with a right-side image, "2" is a large image with a title, and any other value is a
 * three-thumbnail strip. After that the top marker and title are set, and a click on the row
 * container goes to mRvItemOnclickListener with the row's position.
 */
package com.zenterix.app.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.home.model.ArticleList;
import com.zenterix.app.view.XRoundImageView;

import java.util.List;

/**
 * 首页更多公告布局
 */
public class MoreAnnouncementAdapter extends BaseRecycleAdapter<ArticleList> {
    public MoreAnnouncementAdapter(List<ArticleList> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        TextView mtv_time = (TextView) holder.getView(R.id.tv_time);
        ImageView mtv_category_name = (ImageView) holder.getView(R.id.tv_category_name);
        TextView mtv_title = (TextView) holder.getView(R.id.tv_title);
        TextView mtv_author = (TextView) holder.getView(R.id.tv_author);
        TextView mtv_isToptitle = (TextView) holder.getView(R.id.tv_isToptitle);

        LinearLayout mll_thumbnails = (LinearLayout) holder.getView(R.id.ll_thumbnails);
        RelativeLayout mrl_image = (RelativeLayout) holder.getView(R.id.rl_image);
        RelativeLayout mrl_text = (RelativeLayout) holder.getView(R.id.rl_text);
        ImageView mtv_isTop = (ImageView) holder.getView(R.id.tv_isTop);

        final XRoundImageView mXRoundImageView = (XRoundImageView) holder.getView(R.id.mXRoundImageView);
        ImageView mmXRoundImageView_thumbnails_one = (ImageView) holder.getView(R.id.mXRoundImageView_thumbnails_one);
        ImageView mmXRoundImageView_thumbnails_two = (ImageView) holder.getView(R.id.mXRoundImageView_thumbnails_two);
        ImageView mmXRoundImageView_thumbnails_three = (ImageView) holder.getView(R.id.mXRoundImageView_thumbnails_three);
        final XRoundImageView Right_ImageView = (XRoundImageView) holder.getView(R.id.Right_ImageView);

        TextView mtv_thumbnails_time = (TextView) holder.getView(R.id.tv_thumbnails_time);
        TextView mtv_thumbnails_title = (TextView) holder.getView(R.id.tv_thumbnails_title);
        TextView mtv_author_nickname = (TextView) holder.getView(R.id.tv_author_nickname);

        // Time and author are written into the text-layout views for every type, even when that
        // layout ends up hidden.
        String timeu = datas.get(position).getTime();
        mtv_time.setText(timeu);
        mtv_author.setText(datas.get(position).getAuthor_nickname());

        // Type codes are compared as exact strings, so "1" and "2" pick the first two layouts and
        // any other value, such as "3", falls to the thumbnail strip.
        if (datas.get(position).getArticle_type().equals("1")) {
            mrl_image.setVisibility(View.GONE);
            mll_thumbnails.setVisibility(View.GONE);
            mrl_text.setVisibility(View.VISIBLE);
            // Only the first thumbnail is used here, and only when the list is non-empty and its
            // first entry is non-null.
            if (datas.get(position).getThumbnails().size() > 0) {
                if (datas.get(position).getThumbnails().get(0) != null) {
                    if (datas.get(position).getThumbnails().size() > 0) {
                        Glide.with(MyApplication.getInstance()).asBitmap().load(datas.get(position).getThumbnails().get(0)).into(new BitmapImageViewTarget(Right_ImageView));
                    }

                }
            }

        } else if (datas.get(position).getArticle_type().equals("2")) {
            mll_thumbnails.setVisibility(View.GONE);
            mrl_text.setVisibility(View.GONE);
            mrl_image.setVisibility(View.VISIBLE);

            if (datas.get(position).getThumbnails().size() > 0) {
                // Type 2 loads its first thumbnail into the large round image and shows the title
                // in the text view over it.
                Glide.with(MyApplication.getInstance()).asBitmap().load(datas.get(position).getThumbnails().get(0)).into(new BitmapImageViewTarget(mXRoundImageView));

            }
            mtv_isToptitle.setText(datas.get(position).getTitle());
        } else {
            mrl_text.setVisibility(View.GONE);
            mrl_image.setVisibility(View.GONE);
            mll_thumbnails.setVisibility(View.VISIBLE);
            mtv_thumbnails_time.setText(datas.get(position).getTime());
            mtv_thumbnails_title.setText(datas.get(position).getTitle());
            mtv_author_nickname.setText(datas.get(position).getAuthor_nickname());

            // The strip is filled only when exactly three thumbnails exist; with two or four
            // entries no thumbnail load is started for this row.
            if (datas.get(position).getThumbnails().size() == 3) {
                if (datas.get(position).getThumbnails().size() > 0) {
                    Glide.with(MyApplication.getInstance()).load(datas.get(position).getThumbnails().get(0)).into(mmXRoundImageView_thumbnails_one);
                    Glide.with(MyApplication.getInstance()).load(datas.get(position).getThumbnails().get(1)).into(mmXRoundImageView_thumbnails_two);
                    Glide.with(MyApplication.getInstance()).load(datas.get(position).getThumbnails().get(2)).into(mmXRoundImageView_thumbnails_three);
                }
            }
        }

        // This runs after the type branch, so every layout gets the top-marker state and the main
        // title, whichever block is visible.
        if (datas.get(position).isTopArticle()) {
            mtv_isTop.setVisibility(View.VISIBLE);
            // leading spaces leave room for the top marker
            mtv_title.setText("        " + datas.get(position).getTitle());

        } else {

            mtv_isTop.setVisibility(View.GONE);
            mtv_title.setText(datas.get(position).getTitle());

        }

        // The listener is set on the row container on each bind and captures the final position,
        // so a click reports the index the row had when it was last bound. Nothing happens while
        // no item listener is set.
        holder.getView(R.id.ll_itemOnclick).setOnClickListener(new View.OnClickListener() {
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
        return R.layout.more_announcement_item;
    }
}
