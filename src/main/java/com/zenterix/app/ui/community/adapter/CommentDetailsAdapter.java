/*
 * Binds a top-level comment row with the same avatar, name colour, frame, time and praise fields
 * as the reply rows. It also nests a RecyclerView of that comment's children, driven by a
 * CommentsAdapter. Each bind builds a new "look more" footer, a new layout manager and a new child
 * adapter, and stores them in instance fields. Those fields therefore always refer to the most
 * recently bound row. setChildrenList edits a row's child list in place and records the total
 * reply count that the footer text is derived from.
 */
package com.zenterix.app.ui.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.community.modle.Children;
import com.zenterix.app.ui.community.modle.ItemsData;
import com.zenterix.app.utils.ImageUtil;
import com.zenterix.app.view.RoundImageView;

import java.util.List;

public class CommentDetailsAdapter extends BaseRecycleAdapter<ItemsData> {
    /**
     * These four fields are reassigned on every bindData call, so after scrolling they describe
     * whichever row was bound last, not any particular position.
     */
    private TextView tv_look_more;
    private LinearLayoutManager mLayoutManager;
    public CommentDetailsAdapter(List<ItemsData> datas, Context mContext) {
        super(datas, mContext);
    }
    private CommentsAdapter mCommentsAdapter;
    private View view;

    @Override
    protected void bindData(BaseRecycleAdapter<ItemsData>.BaseViewHolder holder, final int position) {
        LinearLayout ll_details_next = (LinearLayout) holder.getView(R.id.ll_details_next);
        // Inflated with a null parent, so the root gets no layout params from XML; they are
        // supplied explicitly further down.
        view = LayoutInflater.from(mContext).inflate(R.layout.look_more, null);
        tv_look_more = view.findViewById(R.id.tv_look_more);
        LinearLayout ll__more_view=view.findViewById(R.id.ll__more_view);
        // The footer's tap reports this row's position so the caller can open the full reply list
        // for that comment.
        ll__more_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentsItemListtener!=null){
                    mCommentsItemListtener.CommentsMoreOnclick(position);
                }
            }
        });
        TextView nameTv = (TextView) holder.getView(R.id.nameTv);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        TextView favort = (TextView) holder.getView(R.id.favort);
        ImageView mivFrame = (ImageView) holder.getView(R.id.iv_frame);
        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.RecyclerView);
        mRecyclerView.setHasFixedSize(true);//如果你的RecyclerView子项的宽高是固定的，那么可以将这个属性设置为true。这个属性可以提高性能。
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The child adapter is handed the row's own children list, the same list object
        // setChildrenList clears and refills.
        mCommentsAdapter = new CommentsAdapter(datas.get(position).getChildren(), mContext);
        // The footer counts replies beyond the two shown. For example, a child count of 5 gives
        // number = 3, shown as "查看更多3条回复". A count of 2 or fewer hides the text.
        if (datas.get(position).getChildCount()>2){
            int number=datas.get(position).getChildCount()-2;
            tv_look_more.setText("查看更多"+number+"条回复");
            tv_look_more.setVisibility(View.VISIBLE);
        }else {
            tv_look_more.setVisibility(View.GONE);
        }
        // Gives the footer full width and content height, since inflation with a null parent left
        // it without params.
        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The footer is attached before the adapter is set on the RecyclerView, so the first
        // layout already includes it.
        mCommentsAdapter.setFooterView(view);
        mRecyclerView.setAdapter(mCommentsAdapter);
        final RoundImageView headIv = (RoundImageView) holder.getView(R.id.headIv);
        Glide.with(MyApplication.getInstance()).asBitmap().load(datas.get(position).getUser().getUserAvatar()).into(new BitmapImageViewTarget(headIv));
        nameTv.setText(datas.get(position).getUser().getUserNickname());
        tv_content.setText(datas.get(position).getComment());
        tv_time.setText(datas.get(position).getTime());
        favort.setText(datas.get(position).getPraiseCount()+"");
        String frame_url = datas.get(position).getUser().getFrame_url();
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
                mivFrame.setVisibility(View.VISIBLE);
                mivFrame.setImageResource(R.drawable.header_frame_animation);
                AnimationDrawable animationDrawable = (AnimationDrawable) mivFrame.getDrawable();
                animationDrawable.setOneShot(false);
                animationDrawable.start();
            }
        }
        String nickname_color = datas.get(position).getUser().getNickname_color();
        if (TextUtils.isEmpty(nickname_color)) {
            nameTv.setTextColor(Color.parseColor("#333333"));
        } else {
            nameTv.setTextColor(Color.parseColor(nickname_color));
        }
        if (datas.get(position).isPraised()){
            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.ico_dianzan_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            favort.setCompoundDrawables(null, null,drawable, null);
        }else {
            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.ico_dianzan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            favort.setCompoundDrawables(null, null,drawable, null);
        }
        // In this adapter the praise tap goes to the base row listener, unlike the reply rows,
        // where praise has its own callback.
        favort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRvItemOnclickListener!=null){
                    mRvItemOnclickListener.RvItemOnclick(position);
                }
            }
        });
        // Tapping the comment body reports the row through CommentsItemOnckick, separately from
        // the footer's CommentsMoreOnclick.
        ll_details_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentsItemListtener!=null){
                    mCommentsItemListtener.CommentsItemOnckick(position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.commentdetails_item;
    }

    /**
     * Keeps at most the first two entries of childrenList in the row's children. For example, 5
     * given keeps 2, 1 keeps 1, and an empty list leaves it empty. Only the data changes here; the
     * row shows it on its next bind.
     */
    public void setChildrenList(List<Children> childrenList,int pisition,int commentNumber) {
        datas.get(pisition).getChildren().clear();
        if (childrenList.size()>=2){
            datas.get(pisition).getChildren().add(childrenList.get(0));
            datas.get(pisition).getChildren().add(childrenList.get(1));

        }else if (childrenList.size()>0){
            datas.get(pisition).getChildren().add(childrenList.get(0));
        }
        // commentNumber is stored as given, whatever childrenList held, and bindData subtracts 2
        // from it for the "more replies" text.
        datas.get(pisition).setChildCount(commentNumber);
    }
    /**
     * Callbacks for a tap on a comment body and on its "look more" footer, each given that
     * comment's adapter position.
     */
    public interface CommentsItemListtener {
        void CommentsItemOnckick(int position);
        void  CommentsMoreOnclick(int position);
    }

    public void setCommentsItemListtener(CommentsItemListtener commentsItemListtener) {
        this.mCommentsItemListtener = commentsItemListtener;
    }

    private CommentsItemListtener mCommentsItemListtener;
}
