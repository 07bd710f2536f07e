/*
 * Feeds a RecyclerView of items that each have an author, text, a time, images and praise, comment
 * and share counters, optionally preceded by one header view. The header takes adapter position 0
 * and shifts every item down by one. Each item row is a ZoneViewHolder filled in the payload-aware
 * onBindViewHolder, either as a full bind or as a partial refresh of one counter. Taps on a row's
 * controls are forwarded, as the item's index in data, to whichever of the five listener
 * interfaces has been set. The list-editing methods keep data and the RecyclerView notifications
 * in step, adding the header offset where they notify by position.
 */
package com.zenterix.app.ui.community.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.cache.BigImagePagerActivity;
import com.zenterix.app.ui.community.activity.TopicsDetailsActivity;
import com.zenterix.app.ui.community.modle.Data;
import com.zenterix.app.utils.ImageUtil;
import com.zenterix.app.utils.TextUrlUtil;
import com.zenterix.app.view.MultiImageView;
import com.zenterix.app.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Backing list. Its index is what every listener receives, which is the adapter position minus
     * one when a header is set.
     */
    private List<Data> data = new ArrayList<Data>();
    private Context mContext;
    private FavortListener mFavortListener;
    private CommentsListener mCommentsListener;
    private JumpCenterListener mCenterListener;
    private ShareSDKListener mSDKListener;
    private MoreListener mMoreListener;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    /**
     * Optional header. When non-null it occupies position 0, and getItemCount, getItemViewType and
     * the positional notify calls all add one for it.
     */
    private View mHeaderView;

    public CircleAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces the new row at position 0, so any items already shown move down one row.
        notifyItemInserted(0);
    }


    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ZoneViewHolder zoneViewHolder = null;
        // The header view itself becomes the holder's itemView. Item rows are inflated from
        // item_circle_list with attachToRoot false, because RecyclerView attaches the view itself.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            zoneViewHolder = new ZoneViewHolder(mHeaderView);
        } else {
            if (mInflater != null)
                zoneViewHolder = new ZoneViewHolder(mInflater.inflate(R.layout.item_circle_list, viewGroup,false));
        }
        return zoneViewHolder;
    }

    //获得列表的真实位置,有Head部分需要减1
    public int getRealPosition(RecyclerView.ViewHolder viewHolder) {
        // With a header, a holder at layout position 3 maps to data index 2; without a header it
        // stays 3.
        int position = viewHolder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }


    @Override
    public int getItemCount() {
        // One extra slot for the header: 10 items plus a header gives 11.
        return mHeaderView == null ? data.size() : data.size() + 1;
    }

    /**
     * Binding is done entirely in the three-argument overload below, which RecyclerView calls;
     * because that overload is overridden, it never delegates here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {

        // The header needs no binding. Returning here also avoids getRealPosition, which would
        // give -1 for it.
        if (getItemViewType(position) == TYPE_HEADER) return; //顶部的便是整个头布局
        final int pos = getRealPosition(holder);

        // pos is fixed at bind time and captured by every click listener below, so a tap reports
        // the index the row had when it was last fully bound.
        final Data info = data.get(pos);
        if (holder instanceof ZoneViewHolder) {
            final ZoneViewHolder zoneViewHolder = (ZoneViewHolder) holder;
            // An empty payload list means a full bind. A non-empty one refreshes only one counter
            // and leaves the avatar, text, images and listeners as they were. The avatar load uses
            // the application instance, so Glide ties it to the application's lifetime rather than
            // an Activity's.
            if (payloads.isEmpty()) {
                //头像
                Glide.with(MyApplication.getInstance())
                        .asBitmap()
                        .load(info.getUser().getUserAvatar())
                        .into(new BitmapImageViewTarget(zoneViewHolder.headIv));
                zoneViewHolder.nameTv.setText(info.getUser().getUserNickname());
                // The stored colour must be in a form Color.parseColor accepts, such as #RRGGBB;
                // an empty value falls back to dark grey #333333.
                if(TextUtils.isEmpty(info.getUser().getNickname_color())){
                    zoneViewHolder.nameTv.setTextColor(Color.parseColor("#333333"));
                }else{
                    zoneViewHolder.nameTv.setTextColor(Color.parseColor(info.getUser().getNickname_color()));
                }
                zoneViewHolder.contentTv.setText(info.getContent());
                // Empty text hides the content view with GONE, so no blank line is left.
                zoneViewHolder.contentTv.setVisibility(TextUtils.isEmpty(info.getContent()) ? View.GONE : View.VISIBLE);

                zoneViewHolder.tv_time.setText(info.getTime());

                SpannableString spannableString = new SpannableString(info.getContent());
                // The callback receives the tapped text from TextUrlUtil.dealContent and decides
                // between opening a web address and opening a topic.
                TextUrlUtil.dealContent(spannableString, zoneViewHolder.contentTv, R.color.link_url_textcolor, new TextUrlUtil.OnClickString() {
                    @Override
                    public void OnClick(String mString) {
                        if (mString.contains(".")) {
                            if (mString.startsWith("http")) {
                                openUrl(mString);
                            } else {
                                openUrl("http://" + mString);
                            }
                        } else if (mString.contains("#")) {
                            // Takes the text between the first and last '#', so "#travel#" opens
                            // TopicsDetailsActivity with title "travel", while "##" yields an
                            // empty string and nothing opens.
                            String substring = mString.substring(mString.indexOf("#") + 1, mString.lastIndexOf("#"));
                            if (!TextUtils.isEmpty(substring)) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, TopicsDetailsActivity.class);
                                intent.putExtra("title", substring);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });

                String frame_url = info.getUser().getFrame_url();
                // An empty frame hides the overlay with INVISIBLE, which keeps its layout space so
                // the avatar does not shift.
                if(TextUtils.isEmpty(frame_url)){
                    zoneViewHolder.mIv_frame.setVisibility(View.INVISIBLE);
                }else {
                    if(frame_url.equals("blue")){
                        zoneViewHolder.mIv_frame.setVisibility(View.VISIBLE);
                      zoneViewHolder.mIv_frame.setImageBitmap(ImageUtil.getResImage(mContext,"blue"));
                    }else  if(frame_url.equals("purple")){
                        zoneViewHolder.mIv_frame.setVisibility(View.VISIBLE);
                        zoneViewHolder.mIv_frame.setImageBitmap(ImageUtil.getResImage(mContext,"purple"));
                    }else {
                        zoneViewHolder.mIv_frame.setVisibility(View.VISIBLE);
                        // Any other non-empty value shows the animated frame regardless of its
                        // content. The cast needs header_frame_animation to be an animation-list
                        // drawable, and setOneShot(false) makes it loop.
                        zoneViewHolder.mIv_frame.setImageResource(R.drawable.header_frame_animation);
                        AnimationDrawable animationDrawable = (AnimationDrawable) zoneViewHolder.mIv_frame.getDrawable();
                        animationDrawable.setOneShot(false);
                        animationDrawable.start();
                    }
                }

                //分享数量
                if(info.getShareCount()==0){
                    // A zero count shows the label "分享" instead of "0"; the comment and praise
                    // counters below follow the same rule.
                    zoneViewHolder.tv_share.setText("分享");
                }else{
                    zoneViewHolder.tv_share.setText(info.getShareCount() + "");
                }
                //评论数量
                zoneViewHolder.snsBtn.setText(info.getCommentCount()+"");

                if(info.getCommentCount() == 0 ){
                    zoneViewHolder.snsBtn.setText("评论");
                }else{
                    zoneViewHolder.snsBtn.setText(info.getCommentCount()+"");
                }
                //点赞数量
                zoneViewHolder.favort.setText(info.getPraiseCount()+"");
                if(info.getPraiseCount() == 0){
                    zoneViewHolder.favort.setText("点赞");
                }else{
                    zoneViewHolder.favort.setText(info.getPraiseCount()+"");
                }

                if (info.isPraised()) {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan_selected);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size here; without bounds the icon would not size itself.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    zoneViewHolder.favort.setCompoundDrawables(drawable, null, null, null);
                }else {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    zoneViewHolder.favort.setCompoundDrawables(drawable, null, null, null);
                }


                final List<String> photos = info.getImage();
                // A null or empty image list hides the grid with GONE.
                if (photos != null && photos.size() > 0) {
                    zoneViewHolder.multiImageView.setVisibility(View.VISIBLE);
                    zoneViewHolder.multiImageView.setList(photos);
                    zoneViewHolder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Needs the adapter's Context to be an Activity. The index passed is
                            // the tapped image's position inside photos, not the row position.
                            BigImagePagerActivity.startImagePagerActivity((Activity) mContext, photos, position);
                        }
                    });

                } else {
                    zoneViewHolder.multiImageView.setVisibility(View.GONE);
                }


                // Each listener below is replaced on every full bind, so a recycled row never
                // keeps the previous item's callbacks. Each one does nothing while its listener
                // field is null.
                zoneViewHolder.favortBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mFavortListener != null) {
                            mFavortListener.favort(pos);
                        }
                    }
                });

                zoneViewHolder.headIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCenterListener != null) {
                            mCenterListener.jumpCenter(pos);
                        }
                    }
                });

                zoneViewHolder.ll_btn_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCommentsListener != null) {
                            mCommentsListener.comments(pos);
                        }
                    }
                });
                zoneViewHolder.ll_btn_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSDKListener != null) {
                            mSDKListener.shouShare(pos);
                        }
                    }
                });
                zoneViewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMoreListener != null) {
                            mMoreListener.moreOnclick(pos);
                        }
                    }
                });

                // The rl_jump_center area also goes to the comments listener, the same as
                // ll_btn_comments.
                zoneViewHolder.mrl_jump_center.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mCommentsListener != null) {
                                    mCommentsListener.comments(pos);
                                }
                            }
                        });


            } else {
                // Only the first payload is read, and it must be an Integer. Code 0 redraws the
                // praise text and icon, 1 the comment count and 2 the share count; any other value
                // changes nothing. For example, notifyItemChanged(adapterPosition, 0) after a like
                // redraws only the praise button.
                Integer payload = (Integer) payloads.get(0);
                switch (payload) {
                    case  0:{
                        if (info.getPraiseCount() == 0) {
                            zoneViewHolder.favort.setText("点赞");
                        } else {
                            zoneViewHolder.favort.setText(info.getPraiseCount() + "");
                        }
                        if (info.isPraised()) {
                            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan_selected);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            zoneViewHolder.favort.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            zoneViewHolder.favort.setCompoundDrawables(drawable, null, null, null);
                        }
                        break;
                    }
                    case  1:{
                        if (info.getCommentCount() == 0) {
                            zoneViewHolder.snsBtn.setText("评论");
                        } else {
                            zoneViewHolder.snsBtn.setText(info.getCommentCount() + "");
                        }
                        break;
                    }
                    case  2:{
                        if (info.getShareCount() == 0) {
                            zoneViewHolder.tv_share.setText("分享");
                        } else {
                            zoneViewHolder.tv_share.setText(info.getShareCount() + "");
                        }
                        break;
                    }
                }
            }
        }
    }

    public void setFavortListener(FavortListener mFavortListener) {
        this.mFavortListener = mFavortListener;
    }

    public void setCommentsListener(CommentsListener commentsListener) {
        this.mCommentsListener = commentsListener;
    }
    public void setJumpCenterListener(JumpCenterListener centerListener) {
        this.mCenterListener = centerListener;
    }
    public void setShareSDKListener (ShareSDKListener centerListener) {
        this.mSDKListener = centerListener;
    }

    public  MoreListener getMoreListener() {
        return mMoreListener;
    }

    public void setMoreListener(MoreListener moreListener) {
        this.mMoreListener = moreListener;
    }

    /**
     * Returns the live list itself. Editing it directly bypasses the notify calls, so the view
     * must then be told separately.
     */
    public List<Data> getData() {
        return data;
    }

    public Data get(int position) {
        // Takes a data index, not an adapter position.
        return data.get(position);
    }

    public void add(Data elem) {
        if (elem != null) {
            data.add(elem);
            // Notifies at the new item's adapter position. With a header and 5 items before the
            // add, data.size() becomes 6 and the row is 6 - 1 + 1 = 6.
            notifyItemInserted(data.size() - 1 + (mHeaderView == null ? 0 : 1));
        }
    }

    public void add(int location, Data elem) {
        if (elem != null) {
            // location must lie in 0..size or ArrayList throws. The whole list is refreshed rather
            // than one insertion.
            data.add(location, elem);
            notifyDataSetChanged();
        }
    }

    public void reset(List<Data> elems) {
        // Null input is ignored and the current items stay. Otherwise the list is cleared and
        // refilled in place, so a reference obtained from getData sees the new contents.
        if (elems != null) {
            if (data == null) {
                data = new ArrayList<>();
            }
            data.clear();
            data.addAll(elems);
            notifyDataSetChanged();
        }
    }

    public void addAll(int location, List<Data> elem) {
        if (elem != null) {
            data.addAll(location, elem);
            // location is a data index, and the header offset turns it into an adapter position:
            // location 2 with a header notifies from 3.
            notifyItemRangeInserted(location + (mHeaderView == null ? 0 : 1), elem.size());
        }
    }
    public void addAll(List<Data> elem) {
        if (elem != null) {
            // The start is the size before appending. 4 existing items with a header plus 3 new
            // ones notify positions 5 to 7.
            int positionStart = data.size();
            data.addAll(elem);
            notifyItemRangeInserted(positionStart + (mHeaderView == null ? 0 : 1), elem.size());
        }
    }

    public void remove(Data elem) {
        // Removes the first element equal to elem. The list is refreshed even if nothing matched.
        data.remove(elem);

        notifyDataSetChanged();
    }

    public void remove(int position) {
        // position is a data index. Out-of-range values are ignored without any refresh.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public int size() {
        // Both size and isEmpty treat a null list as empty.
        return data == null ? 0 : data.size();
    }

    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }

    /**
     * Holds one row's views. The header holder uses the same class, and any id absent from the
     * header view leaves its field null; those fields are never read, because header rows are not
     * bound.
     */
    class ZoneViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout favortBtn;
        public LinearLayout ll_btn_share;
        public LinearLayout ll_btn_comments;
        ViewStub linkOrImgViewStub;
        public RoundImageView headIv;
        public TextView nameTv, contentTv, snsBtn, deleteBtn,tv_share;
        public TextView favort,tv_time;
        public MultiImageView multiImageView;
        public ImageView iv_more,mIv_frame;
        public LinearLayout mrl_jump_center;

        public ZoneViewHolder(View itemView) {
            super(itemView);
            try {
                // Inflates the row's ViewStub once at construction, so the views it holds can be
                // found by the lookups below. When the itemView has no such stub, as may happen
                // with the header, the resulting exception is caught and printed.
                ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.viewStub);
                viewStub.inflate();
            } catch (Exception e) {
                e.printStackTrace();
            }

            multiImageView = (MultiImageView) itemView.findViewById(R.id.multiImagView);
            headIv = (RoundImageView) itemView.findViewById(R.id.headIv);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            contentTv = (TextView) itemView.findViewById(R.id.contentTv);
            tv_share = (TextView) itemView.findViewById(R.id.tv_share);
            deleteBtn = (TextView) itemView.findViewById(R.id.deleteBtn);
            favortBtn = (RelativeLayout) itemView.findViewById(R.id.favortBtn);
            ll_btn_share = (LinearLayout) itemView.findViewById(R.id.ll_btn_share);
            ll_btn_comments = (LinearLayout) itemView.findViewById(R.id.ll_btn_comments);
            snsBtn = (TextView) itemView.findViewById(R.id.commentBtn);
            favort = (TextView) itemView.findViewById(R.id.favort);
            mrl_jump_center = (LinearLayout) itemView.findViewById(R.id.rl_jump_center);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_share = (TextView) itemView.findViewById(R.id.tv_share);
            mIv_frame = (ImageView) itemView.findViewById(R.id.iv_frame);
        }
    }


    /**
     * 点赞和取消点赞监听
     */
    public interface FavortListener {
        /**
         * Receives the data index of the row whose praise button was tapped.
         */
        void favort(int position);
    }

    /**
     * 评论监听
     */
    public interface CommentsListener {
        /**
         * Receives the data index of the row whose comment area or rl_jump_center area was tapped.
         */
        void comments(int position);
    }

    public interface JumpCenterListener {
        /**
         * Called with the data index when the avatar is tapped.
         */
        void jumpCenter(int position);
    }

    public interface ShareSDKListener {
        /**
         * Called with the data index when the share area is tapped.
         */
        void shouShare(int position);
    }

    /**
     * 更多监听
     */
    public interface MoreListener {
        /**
         * Called with the data index when iv_more is tapped.
         */
        void moreOnclick(int position);
    }
    /**
     * The URL is sent to the stock browser's activity by explicit class name; where that browser
     * is missing, to any handler of ACTION_VIEW.
     */
    private void openUrl(String mString) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(mString);
        intent.setData(content_url);
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Clearing the explicit component lets the system resolve any ACTION_VIEW handler. If
            // none exists, this second call's ActivityNotFoundException is not caught here.
            mContext.startActivity(intent.setComponent(null));
        }
    }
}
