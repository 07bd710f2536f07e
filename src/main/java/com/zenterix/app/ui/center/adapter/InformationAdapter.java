/*
 * Binds article rows in a recycler list: each row shows the author's nickname and time, the title
 * and, when the article has an image, a thumbnail beside the title. The base adapter provides the
 * datas list and the holder's view lookup, and getLayoutId names infomation_item as the row
 * layout. Tapping a row forwards its position to the inherited item listener when one is set.
 */
package com.zenterix.app.ui.center.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
 * 信息列表 adapter
 */
public class InformationAdapter extends BaseRecycleAdapter<ArticleList> {


    public InformationAdapter(List<ArticleList> datas, Context mContext) {
        super(datas, mContext);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindData(final BaseViewHolder holder, final int position) {
        final TextView mtv_time = (TextView) holder.getView(R.id.tv_time);
        final ImageView categoryName = (ImageView) holder.getView(R.id.tv_category_name);
        final TextView mtv_title = (TextView) holder.getView(R.id.tv_title);
        final TextView isTopTitle = (TextView) holder.getView(R.id.tv_isToptitle);
        final RelativeLayout imageLayout = (RelativeLayout) holder.getView(R.id.rl_image);
        final RelativeLayout textLayout = (RelativeLayout) holder.getView(R.id.rl_text);
        final ImageView isTop = (ImageView) holder.getView(R.id.tv_isTop);
        XRoundImageView roundImage = (XRoundImageView) holder.getView(R.id.mXRoundImageView);
        final ImageView Right_ImageView=(ImageView)holder.getView(R.id.Right_ImageView);
        // Two spaces separate the nickname from the time, e.g. "Lee" and "10:30" give "Lee
        // 10:30".
        mtv_time.setText(datas.get(position).getAuthor_nickname() + "  " + datas.get(position).getTime());
        mtv_title.setText(datas.get(position).getTitle());
        // A non-empty image shows the thumbnail and clamps the title to two lines ending in an
        // ellipsis; an empty one hides the thumbnail and resets line limits and ellipsis, which a
        // recycled row may still carry; a null image throws here.
        if (!datas.get(position).getImage().equals("")){
            Right_ImageView.setVisibility(View.VISIBLE);
            mtv_title.setLines(2);
            mtv_title.setEllipsize(TextUtils.TruncateAt.END);
            Glide.with(MyApplication.getInstance())
                    .asBitmap()
                    .load(datas.get(position).getImage())
                    .into(new BitmapImageViewTarget(Right_ImageView));
        }else {
            Right_ImageView.setVisibility(View.GONE);
            mtv_title.setMinLines(0);
            mtv_title.setMaxLines(Integer.MAX_VALUE);
            mtv_title.setEllipsize(null);
        }
        // The listener is set again on every bind so it carries this row's position.
        holder.getView(R.id.ll_itemOnclick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRvItemOnclickListener != null) {

                    mRvItemOnclickListener.RvItemOnclick(position);
                }
            }
        });
    }

    //为每个ItemView指定一个布局文件
    @Override
    public int getLayoutId() {
        return R.layout.infomation_item;
    }
}
