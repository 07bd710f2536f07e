/*
 * Binds one second-level comment row: the author's avatar, nickname, praise count with a liked or
 * unliked icon, time, an optional avatar frame and the comment text. For a reply, the text is
 * prefixed with the target user's name. Each bind rebuilds all three click listeners, capturing
 * the row position. Taps on the praise count and report icon go to the RvItemListener set through
 * setItemListener. Taps on the whole comment area go to the row listener held by the base adapter.
 */
package com.zenterix.app.ui.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.community.modle.ItemsData;
import com.zenterix.app.utils.ImageUtil;
import com.zenterix.app.view.RoundImageView;

import java.util.List;

public class CommentDatailsNextAdapter extends BaseRecycleAdapter<ItemsData> {
    public CommentDatailsNextAdapter(List<ItemsData> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseRecycleAdapter<ItemsData>.BaseViewHolder holder, final int position) {
        final ItemsData info = datas.get(position);
        final RoundImageView headIv = (RoundImageView) holder.getView(R.id.headIv);
        TextView nameTv = (TextView) holder.getView(R.id.nameTv);
        TextView favort = (TextView) holder.getView(R.id.favort);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        ImageView iv_report = (ImageView) holder.getView(R.id.iv_report);
        ImageView mivFrame = (ImageView) holder.getView(R.id.iv_frame);
        LinearLayout ll_comments_view = (LinearLayout) holder.getView(R.id.ll_comments_view);
        // The image request is tied to the application rather than to an activity, so the load is
        // not cancelled with the screen; the BitmapImageViewTarget draws the decoded bitmap into
        // the round view.
        Glide.with(MyApplication.getInstance()).asBitmap().load(info.getUser().getUserAvatar()).into(new BitmapImageViewTarget(headIv));
        nameTv.setText(info.getUser().getUserNickname());
        // Appending to "" turns the count into text; passing the int to setText directly would be
        // read as a string resource id.
        favort.setText(info.getPraiseCount() + "");
        tv_time.setText(info.getTime());
        // For a reply the text reads "回复@" + target nickname + ": " + comment. For example, with
        // target "Lily" (4 chars), "回复" is 0–2, "@" is 2, "Lily" is 3–7, and ": ok" starts at 7.
        if (info.getIsToUser()) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder("回复@" + info.getTargetUser().getUserNickname() + ": " + info.getComment());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            // No span covers the "@" at index 2.
            spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan colorSpans = new ForegroundColorSpan(Color.parseColor("#333333"));
            // Starts at nickname length + 3, the colon right after the target name, so ": " and
            // the comment body are both gray.
            spannableString.setSpan(colorSpans, info.getTargetUser().getUserNickname().length() + 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            ForegroundColorSpan colorSpanss = new ForegroundColorSpan(Color.parseColor("#3abee9"));
            // Colours only the target nickname, from index 3 up to nickname length + 3 (3–7 for
            // "Lily"), so it stands out in blue from the gray prefix and body.
            spannableString.setSpan(colorSpanss, 3, info.getTargetUser().getUserNickname().length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_content.setText(spannableString);
        } else {
            tv_content.setText(info.getComment());
            // Without a reply prefix there are no spans, so the colour is set on the whole view.
            tv_content.setTextColor(Color.parseColor("#333333"));
        }
        if (info.isPraised()) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan_selected);
            // setCompoundDrawables does not size the drawable itself, so bounds must be set first
            // or the icon is drawn with empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            favort.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            favort.setCompoundDrawables(null, null, drawable, null);
        }
        String frame_url = info.getUser().getFrame_url();
        // Null or empty hides the frame with INVISIBLE, which keeps its space in the layout.
        // "blue" and "purple" load the bitmap of that name through ImageUtil.
        if (TextUtils.isEmpty(frame_url)) {
            mivFrame.setVisibility(View.INVISIBLE);
        } else {
            if (frame_url.equals("blue")) {
                mivFrame.setVisibility(View.VISIBLE);
                mivFrame.setImageBitmap(ImageUtil.getResImage(mContext, "blue"));
            } else if (frame_url.equals("purple")) {
                mivFrame.setVisibility(View.VISIBLE);
                mivFrame.setImageBitmap(ImageUtil.getResImage(mContext, "purple"));
            } else {
                // Any other non-empty value shows the same looping frame animation; the string's
                // content is not used to pick the image.
                mivFrame.setVisibility(View.VISIBLE);
                mivFrame.setImageResource(R.drawable.header_frame_animation);
                // The cast holds only as long as header_frame_animation is an animation-list
                // drawable; a different drawable type there would throw here.
                AnimationDrawable animationDrawable = (AnimationDrawable) mivFrame.getDrawable();
                animationDrawable.setOneShot(false);
                animationDrawable.start();
            }
        }
        String nickname_color = info.getUser().getNickname_color();
        if (TextUtils.isEmpty(nickname_color)) {
            nameTv.setTextColor(Color.parseColor("#333333"));
        } else {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the server value must be a valid colour such as a "#RRGGBB" form.
            nameTv.setTextColor(Color.parseColor(nickname_color));
        }

        // The position is the one captured at bind time; the listener reports that index even if
        // the list shifts before the row is rebound.
        favort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.favortOnClick(position);
                }
            }
        });
        iv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.reportOnClick(position);
                }
            }
        });
        // This tap goes to the base adapter's row listener, not to mItemListener, so a screen must
        // set both to receive every kind of tap.
        ll_comments_view.setOnClickListener(new View.OnClickListener() {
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
        return R.layout.comments_children_item;
    }

    /**
     * Callbacks for the praise and report taps, each given the adapter position of the tapped row.
     */
    public interface RvItemListener {
        void favortOnClick(int position);

        void reportOnClick(int position);
    }

    public RvItemListener getItemListener() {
        return mItemListener;
    }

    public void setItemListener(RvItemListener itemListener) {
        this.mItemListener = itemListener;
    }

    /**
     * Stays null until setItemListener is called; until then praise and report taps are ignored by
     * the null checks.
     */
    private RvItemListener mItemListener;
}
