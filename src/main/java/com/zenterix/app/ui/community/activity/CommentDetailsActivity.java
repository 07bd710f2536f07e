/*
 * Shows one community post passed in through the intent, with its author header, images and
 * praiser avatars above a paged list of comments, and lets the user praise, comment on, share,
 * report or delete it. initParms reads the post and wires a CommentsController, initviews builds
 * the header row and the list, and doBusiness starts the first loads. The controller's replies
 * come back through the listener callbacks in this class. The fields page, flag and isComment
 * decide whether a comment page replaces or extends mListDatas, and favort decides whether a
 * praise reply belongs to the post or to a comment. Changes made here or in
 * CommentDetailsNextActivity are reported to the previous screen as CommentsEvent posts on
 * EventBus.
 */
package com.zenterix.app.ui.community.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.cache.BigImagePagerActivity;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.sharesdk.ShareSdkDialog;
import com.zenterix.app.ui.community.adapter.CommentDetailsAdapter;
import com.zenterix.app.ui.community.controller.CommentsController;
import com.zenterix.app.ui.community.modle.Children;
import com.zenterix.app.ui.community.modle.ChildrenCommentsModleRes;
import com.zenterix.app.ui.community.modle.CommentListModleRes;
import com.zenterix.app.ui.community.modle.CommentsModleRes;
import com.zenterix.app.ui.community.modle.Data;
import com.zenterix.app.ui.community.modle.FavortModleRes;
import com.zenterix.app.ui.community.modle.GiveLikeList;
import com.zenterix.app.ui.community.modle.GivelikeListModleRes;
import com.zenterix.app.ui.community.modle.ItemsData;
import com.zenterix.app.utils.DensityUtil;
import com.zenterix.app.utils.ImageUtil;
import com.zenterix.app.utils.TextUrlUtil;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.FlowLayout;
import com.zenterix.app.view.IOSDialog;
import com.zenterix.app.view.InputTextMsgDialog;
import com.zenterix.app.view.MultiImageView;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.ReportDialog;
import com.zenterix.app.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for the comment input dialog, the controller's network replies and the
 * adapter's praise and reply clicks, so all of them land on this one instance and share its
 * fields.
 */
public class CommentDetailsActivity extends BaseActivity implements InputTextMsgDialog.OnTextSendListener
        , CommentsController.CommentsListener, BaseRecycleAdapter.RvItemOnclickListener, CommentDetailsAdapter.CommentsItemListtener
{

    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.mTwinklingRefreshLayout)
    TwinklingRefreshLayout mMTwinklingRefreshLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    /**
     * Header-row views, looked up in initviews from the inflated commentdetails_head layout rather
     * than bound by ButterKnife, because that layout is not part of the activity's content view.
     */
    TextView mNameTv;
    TextView mTimeTv;
    TextView mContentTv;
    ViewStub mLinkOrImgViewStub;
    RoundImageView mHeadIv;
    private int commentsitemposition;
    private FlowLayout mFlowLayout;
    private  ImageView mivFrame;
    /**
     * Comment page to request next. A refresh, a new comment, a praise reply or a deletion resets
     * it to 1, and each load-more raises it by one.
     */
    private int page = 1;
    /**
     * True when the pending comment list request is a refresh or a first page whose reply replaces
     * mListDatas; false when it is a load-more whose reply is appended.
     */
    private boolean flag = true;
    AnimationDrawable animationDrawable;

    /**
     * Which kind of praise request is pending: 2 for the post's own button, 3 for a comment row.
     * favortokgonSuccess reads it to route the reply, so it must be set before favort is called.
     */
    private int favort = 2;
    /**
     * The post being shown, read from the "info" extra; most handlers check it for null before
     * using its blog id.
     */
    private Data info;
    private CommentsController mCommentsController;
    @BindView(R.id.favort)
    TextView mfavort;
    TextView tv_commentsnumber;
    /**
     * Lets the comment input open by itself only once, on the first list reply for a post that
     * arrived with zero comments.
     */
    private boolean isshow=true;

    /**
     * Comment rows under the header. After a replacing list reply, this field points at the list
     * object taken from that reply, not at the list created here.
     */
    private List<ItemsData> mListDatas = new ArrayList<>();
    private CommentDetailsAdapter mDetailsAdapter;
    private  TextView tv_givelike;
    InputTextMsgDialog mInputTextMsgDialog;
    private ReportDialog mReportDialog;
    private IOSDialog mIOSDialog;
    /**
     * Set after a successful comment so that the reload it triggers replaces the list even if an
     * earlier load-more left flag false; each load-more clears it.
     */
    private boolean isComment = false;
    private ShareSdkDialog mShareSdkDialog;
    private FavortModleRes modleRes;
    /**
     * Last parsed comment list reply; its comment count is the base for the number shown after a
     * deletion.
     */
    private CommentListModleRes mListModleRes;
    /**
     * Row of this post in the screen that opened it, sent back in every CommentsEvent so that
     * screen can update that row.
     */
    private int position;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Index in mListDatas of the comment whose praise is pending, read when the praise reply
     * arrives.
     */
    private int positionIndex;

    /**
     * Praisers shown as avatars, trimmed to the last ten; the index the flow layout reports on a
     * click maps straight into this list.
     */
    ArrayList<GiveLikeList> lists = new ArrayList<>();
    ArrayList<GiveLikeList> newList = new ArrayList<>();

    @Override
    protected void initParms(Bundle parms) {
        // The extra names "info" and "position" are the contract with the launching screen;
        // position defaults to 0 when absent.
        info = (Data) getIntent().getSerializableExtra("info");
        position = getIntent().getIntExtra("position",0);
        // The controller reports back through this activity's CommentsListener methods, so the
        // listener must be set before doBusiness issues the first request.
        mCommentsController = new CommentsController(this);
        mCommentsController.setCommentsListener(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_comment_details;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initviews() {
        // The praise icon shows the praised state the post arrived with until a praise reply
        // updates it.
        if (info != null) {
            refreshfavortBtn(info.isPraised());
        }
        // The right image opens a menu dialog built fresh on each click. Report and delete each
        // open a ReportDialog confirmation whose report() button sends the request; the replies
        // arrive in oninformOkgoSuccess and onDeleteBlogOkgoSuccess.
        mTitlebar.setCenterText("详情").setMyTitbar(R.drawable.back, R.drawable.more_selector).setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickCenter() {

            }

            @Override
            public void onClickRightImg() {
                mIOSDialog = new IOSDialog(mContext);
                if (info != null) {
                    boolean ismine = info.isMine();
                    if (ismine) {
                        mIOSDialog.hiddenDeleteBtnView(ismine);
                    } else {
                        mIOSDialog.hiddenDeleteBtnView(ismine);
                    }
                }
                mIOSDialog.setIOSDialogListener(new IOSDialog.IOSDialogListener() {
                    @Override
                    public void IOSCancel() {
                        mIOSDialog.dismiss();

                    }

                    @Override
                    public void IOSReport() {
                        mReportDialog = new ReportDialog(mContext).setReportDialog("确定要举报吗？", "多人举报后该动态将被隐藏,\n注意恶意举报会被处罚。", "取消", "举报");
                        mReportDialog.show();
                        mReportDialog.setReportDialogListener(new ReportDialog.ReportDialogListener() {
                            @Override
                            public void cancel() {
                                mReportDialog.dismiss();
                                if (mIOSDialog != null) {
                                    if (mIOSDialog.isShowing()) {
                                        mIOSDialog.dismiss();
                                    }
                                }

                            }

                            @Override
                            public void report() {
                                if (mCommentsController != null && info != null) {
                                    // Sends the report for this post; oninformOkgoSuccess then
                                    // shows the server's answer in this same dialog.
                                    mCommentsController.infrom(info.getBlogId(), 2);
                                }
                            }
                        });
                        // The menu is dismissed once the report confirmation is shown, whereas the
                        // delete path below leaves it open until cancel or the delete reply closes
                        // it.
                        mIOSDialog.dismiss();


                    }

                    @Override
                    public void IOSDelete() {
                        // Delete confirmation: the content area is hidden so only the title and
                        // two buttons remain, and the title size is converted from dp to pixels.
                        mReportDialog = new ReportDialog(mContext).setReportDialog("确定要删除吗？", "", "取消", "删除").hiddenContentView(true).setTitleSize(DensityUtil.dip2px(mContext, 6));
                        mReportDialog.show();
                        mReportDialog.setReportDialogListener(new ReportDialog.ReportDialogListener() {
                            @Override
                            public void cancel() {
                                mReportDialog.dismiss();
                                if (mIOSDialog != null) {
                                    if (mIOSDialog.isShowing()) {
                                        mIOSDialog.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void report() {
                                if (mCommentsController != null && info != null) {
                                    // Sends the delete; the reply in onDeleteBlogOkgoSuccess
                                    // closes both dialogs and finishes the activity.
                                    mCommentsController.deleteBlog(info.getBlogId());

                                }
                            }
                        });

                    }
                });


                mIOSDialog.show();

            }
        });
        // The adapter reports praise taps to RvItemOnclick and reply taps to CommentsItemOnckick
        // and CommentsMoreOnclick.
        mDetailsAdapter = new CommentDetailsAdapter(mListDatas, mContext);
        mDetailsAdapter.setRvItemOnclickListener(this);
        mDetailsAdapter.setCommentsItemListtener(this);

        // Inflated without a parent because it becomes the adapter's header row at setHeaderView
        // below, so its child views must be looked up from this view, not from the activity.
        View view = LayoutInflater.from(mContext).inflate(R.layout.commentdetails_head, null);
        mNameTv = view.findViewById(R.id.nameTv);
        mivFrame = view.findViewById(R.id.iv_frame);
        tv_givelike = view.findViewById(R.id.tv_givelike);
        tv_commentsnumber = view.findViewById(R.id.tv_commentsnumber);
        mHeadIv = view.findViewById(R.id.headIv);
        mHeadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) {
                    Intent mIntent = new Intent(mContext, MyCenterActivity.class);
                    mIntent.putExtra("user_id", info.getUser().getUserId());
                    startActivity(mIntent);
                }

            }
        });
        mTimeTv = view.findViewById(R.id.timeTv);
        mContentTv = view.findViewById(R.id.contentTv);
        mLinkOrImgViewStub = view.findViewById(R.id.linkOrImgViewStub);
        mFlowLayout = view.findViewById(R.id.flow_layout);

        if (info != null) {
            // Loaded through the application context, so the request is not tied to this
            // activity's lifecycle; onResourceReady places the bitmap on the avatar by hand.
            Glide.with(MyApplication.getInstance()).asBitmap().load(info.getUser().getUserAvatar()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    mHeadIv.setImageBitmap(resource);
                }
            });
            mNameTv.setText(info.getUser().getUserNickname());
            mTimeTv.setText(info.getTime());
            mContentTv.setText(info.getContent());
            // The text is first set plainly, then TextUrlUtil processes a SpannableString of the
            // same content for mContentTv and reports which marked string was tapped.
            SpannableString spannableString = new SpannableString(info.getContent());
            TextUrlUtil.dealContent(spannableString, mContentTv, R.color.link_url_textcolor, new TextUrlUtil.OnClickString() {
                @Override
                public void OnClick(String mString) {
                    if (mString.contains(".")) {
                        if (mString.startsWith("http")) {
                            openUrl(mString);
                        } else {
                            openUrl("http://" + mString);
                        }
                    } else if (mString.contains("#")) {
                        // The topic is the text between the first and the last '#': for "#news#",
                        // indexOf gives 0 and lastIndexOf gives 5, so substring(1, 5) is "news".
                        // An empty topic, as in "##", opens nothing.
                        String topic = mString.substring(mString.indexOf("#") + 1, mString.lastIndexOf("#"));
                        if (!TextUtils.isEmpty(topic)) {
                            Intent intent = new Intent(mContext, TopicsDetailsActivity.class);
                            intent.putExtra("title", topic);
                            startActivity(intent);
                        }
                    }
                }

            });
            mContentTv.setVisibility(TextUtils.isEmpty(info.getContent()) ? View.GONE : View.VISIBLE);
            // The stub gets its layout and is inflated once here; inflating replaces the stub in
            // the header with that layout, which is why the MultiImageView is then found from
            // view.
            mLinkOrImgViewStub.setLayoutResource(R.layout.item_circle_viewstub_imgbody);
            mLinkOrImgViewStub.inflate();
            final MultiImageView multiImageView = view.findViewById(R.id.multiImagView);
            final List<String> photos = info.getImage();
            // Images are shown only when the list has entries, and tapping one opens the
            // full-screen pager at that index.
            if (photos != null && photos.size() > 0) {
                multiImageView.setVisibility(View.VISIBLE);
                multiImageView.setList(photos);
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        BigImagePagerActivity.startImagePagerActivity((Activity) mContext, photos, position);
                    }
                });
            } else {
                multiImageView.setVisibility(View.GONE);
            }
            // An empty frame value hides the frame but keeps its space (INVISIBLE). "blue" and
            // "purple" use fixed images, and any other non-empty value plays the looping frame
            // animation, which onDestroy stops.
            String frame_url = info.getUser().getFrame_url();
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
                    animationDrawable = (AnimationDrawable) mivFrame.getDrawable();
                    animationDrawable.setOneShot(false);
                    animationDrawable.start();
                }
            }
            // An empty nickname color falls back to dark grey. Any other value goes straight to
            // Color.parseColor, which expects forms such as "#RRGGBB" or "#AARRGGBB".
            String nickname_color = info.getUser().getNickname_color();
            if (TextUtils.isEmpty(nickname_color)){
                mNameTv.setTextColor(Color.parseColor("#333333"));
            }else {
                mNameTv.setTextColor(Color.parseColor(nickname_color));
            }
            // Praise count label; favortokgonSuccess replaces it when the post's praise changes.
            tv_givelike.setText(info.getPraiseCount() + "人点赞");

        }

        // The header goes to the adapter after it is filled in. Its row sits before the comment
        // rows, which is why the handlers below add 1 to a comment index when notifying the
        // adapter.
        mDetailsAdapter.setHeaderView(view);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mMRecyclerView.setLayoutManager(linearLayoutManager);
        mMRecyclerView.setAdapter(mDetailsAdapter);
        // Pull-down uses the Sina-style header with a custom arrow and grey text, and pull-up
        // shows LoadingView; setTargetView tells the layout which scrolling child to watch.
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_a));
        mMTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(mContext);
        mMTwinklingRefreshLayout.setBottomView(loadingView);
        mMTwinklingRefreshLayout.setTargetView(mMRecyclerView);
        mMTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts at page 1 with flag true, so commentlistokgonSuccess replaces
                // the list.
                page = 1;
                flag = true;
                if (info != null) {
                    mCommentsController.getCommentListdata(info.getBlogId(), 2, page);

                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // A load-more asks for the next page with flag false, so its reply is appended; a
                // failure gives the page back in commentsookgonError.
                page++;
                flag = false;
                isComment = false;
                if (info != null) {
                    mCommentsController.getCommentListdata(info.getBlogId(), 2, page);

                }
            }
        });

    }

    @Override
    protected void doBusiness(Context mContext) {
        // First load: page is 1 and flag is true at this point, so the first list reply replaces
        // the empty list and ends any refresh indicator.
        getLikeListData();
    }

    /**
     * 获取评论列表与点赞列表数据
     */
    public void getLikeListData() {
        // Issues two independent requests whose replies arrive separately, in
        // commentlistokgonSuccess and ongivelikeListOkgoSuccess, in no fixed order.
        if (info != null) {
            mCommentsController.getCommentListdata(info.getBlogId(), 2, page);
            mCommentsController.givelikeList(info.getBlogId(), 2, 10);
        }
    }


    @OnClick({R.id.ll_btn_share, R.id.ll_btn_comments, R.id.favortBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_btn_share:
                if (info != null) {
                    mShareSdkDialog = new ShareSdkDialog(mContext);
                    // All four share values come from the post's share info.
                    mShareSdkDialog.setShareSDKData(info.getShareInfo().getTitle(), info.getShareInfo().getShare_description(), info.getShareInfo().getShare_link(), info.getShareInfo().getCover_image());
                    mShareSdkDialog.show();
                }
                break;
            case R.id.ll_btn_comments:
                // Commenting and praising go ahead only when isLogin() returns true; sharing has
                // no such check.
                if (isLogin()) {
                    showInputMsgDialog();
                }


                break;
            case R.id.favortBtn:
                if (isLogin()) {
                    // favort is set to 2 before sending, so the reply is handled as the post's own
                    // praise.
                    favort = 2;
                    mCommentsController.favort(info.getBlogId(), favort);

                }

                break;
        }
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {//评论
        if (mCommentsController != null) {
            // The message is trimmed before sending, and the reply arrives in
            // commentsokgonSuccess.
            mCommentsController.comments(info.getBlogId(), 2, msg.trim());

        }


    }

    private void showInputMsgDialog() {
        // A new input dialog is built on each call, with this activity as its send listener.
        mInputTextMsgDialog = new InputTextMsgDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }

        });
        mInputTextMsgDialog.setmOnTextSendListener(this);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = mInputTextMsgDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The dialog is sized to the full display width by writing the window attributes back, and
        // it opens with the soft keyboard visible.
        p.width = d.getWidth(); //宽度设置为屏幕
        mInputTextMsgDialog.getWindow().setAttributes(p);     //设置生效
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        mInputTextMsgDialog.show();
    }


    @Override
    public void commentsokgonSuccess(String response) {//评论
        // isComment and page are set before the reload so that its reply replaces the list from
        // page 1, whatever flag holds.
        isComment = true;
        try {
            CommentsModleRes modleRes = new CommentsModleRes(new JSONObject(response));
            ToastUtils.showToast(modleRes.getData().getMsg());
            if (info != null) {
                page = 1;
                mCommentsController.getCommentListdata(info.getBlogId(), 2, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Type 0 is posted even when the reply cannot be parsed, because the post sits outside the
        // try block.
        EventBus.getDefault().post(new CommentsEvent(0, position));

    }

    @Override
    public void commentsookgonError(String response, int code) {
        // The error callback does not say which request failed, so both the refresh and load-more
        // indicators are stopped. A failed load-more gives its page back; flag is set so that a
        // later failure of another request takes nothing more off.
        if (!flag) {
            page--;
            flag = true;
        }
        mMTwinklingRefreshLayout.finishLoadmore();
        mMTwinklingRefreshLayout.finishRefreshing();

        // The server's message is shown only when it is non-empty.
        if (!TextUtils.isEmpty(response)) {
            ToastUtils.showToast(response);
        }


    }

    @SuppressLint("SetTextI18n")
    @Override
    public void favortokgonSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                modleRes = new FavortModleRes(new JSONObject(response));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // favort tells which request this reply answers: 2 updates the post's icon and label
            // and informs the previous screen through a type 1 event, and any other value updates
            // the comment at positionIndex.
            if (favort == 2) {
                EventBus.getDefault().post(new CommentsEvent(1, modleRes.getData().getPraiseCount(), position,modleRes.getData().isPraised()));
                refreshfavortBtn(modleRes.getData().getPraised());
                ToastUtils.showToast(modleRes.getData().getMsg());
                tv_givelike.setText(modleRes.getData().getPraiseCount() + "人点赞");
            } else {
                // The comment's count and praised state are written into the list first. Its row
                // is then redrawn at positionIndex + 1 because of the header row, with the list
                // size passed along as the payload.
                mListDatas.get(positionIndex).setPraiseCount(modleRes.getData().getPraiseCount());
                mListDatas.get(positionIndex).setPraised(modleRes.getData().getPraised());
                mDetailsAdapter.notifyItemChanged( positionIndex+1,mListDatas.size());
                ((DefaultItemAnimator) mMRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                ToastUtils.showToast(modleRes.getData().getMsg());
            }

        }
        // Reloads the first comment page (replacing the list) and the liker avatars after every
        // praise response, including an empty one.
        page = 1;
        flag = true;
        getLikeListData();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void commentlistokgonSuccess(String response) {
        try {
            mListModleRes = new CommentListModleRes(new JSONObject(response));
            // The comment count label comes from each list reply, load-more pages included.
            tv_commentsnumber.setText("评论" + "(" + mListModleRes.getData().getCommentCount() + ")");
            // Choosing the branch: after two load-mores, page is 3 and flag is false, so page 3's
            // items are appended. A pull-down sets page 1 and flag true, so the reply replaces
            // everything.
            if (flag) {
                mMTwinklingRefreshLayout.finishRefreshing();
                if (mListModleRes.getData().getItems().size() > 0) {
                    mListDatas.clear();
                    // The field now refers to the reply's own item list, and the next replacing
                    // reply clears that list before swapping in its own.
                    mListDatas = mListModleRes.getData().getItems();
                } else {
                    mListDatas.clear();
                }

            } else {
                mMTwinklingRefreshLayout.finishLoadmore();
                // After a new comment, isComment makes this reply replace the list even though
                // flag is still false from an earlier load-more.
                if (isComment) {
                    mListDatas.clear();
                    mListDatas = mListModleRes.getData().getItems();
                } else {
                    if (mListModleRes.getData().getItems().size() > 0) {
                        mListDatas.addAll(mListModleRes.getData().getItems());
                    } else {
                        ToastUtils.showToast("无更多加载数据");
                        // An empty load-more page returns early, so the adapter is not refreshed
                        // and the auto-open check below is skipped.
                        return;
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter receives the current list object each time, which matters because replacing
        // replies change which list the field points to.
        mDetailsAdapter.refresh(mListDatas);
        if (info!=null) {
            // Uses the comment count the post arrived with, so a post with no comments opens the
            // input dialog after the first list reply; isshow keeps it from opening again.
            if (info.getCommentCount() == 0&&isshow) {
                showInputMsgDialog();
                isshow=false;
            }
        }
    }

    @Override
    public void oninformOkgoSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                BaseModleRes base = new BaseModleRes(new JSONObject(response));
                if (mReportDialog != null) {
                    // The open report dialog is reused for the result: the server message as its
                    // title, a thank-you line and one button whose report() callback closes it and
                    // the menu dialog.
                    mReportDialog.setReportDialog(base.getData().getMsg(), "感谢您的支持，我们会尽快处理", "好的");
                    mReportDialog.setReportDialogListener(new ReportDialog.ReportDialogListener() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void report() {
                            mReportDialog.dismiss();
                            if (mIOSDialog != null) {
                                if (mIOSDialog.isShowing()) {
                                    mIOSDialog.dismiss();
                                }
                            }

                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onDeleteBlogOkgoSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                BaseModleRes modleRes = new BaseModleRes(new JSONObject(response));
                // After a successful delete, the server message is shown, both dialogs are closed,
                // the previous screen gets a type 3 event for this row and the activity finishes.
                ToastUtils.showToast(modleRes.getData().getMsg());
                if (mReportDialog != null) {
                    if (mIOSDialog.isShowing()) {
                    }
                }
                mReportDialog.dismiss();
                mIOSDialog.dismiss();
                EventBus.getDefault().post(new CommentsEvent(3, position));
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }




    }

    @SuppressLint("SetTextI18n")
    @Override
    public void ongivelikeListOkgoSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                GivelikeListModleRes res = new GivelikeListModleRes(new JSONObject(response));
                lists = res.getData().getList();
                // Only the last ten praisers are kept: with 13 entries, subList(3, 13) copies
                // entries 3 to 12 into newList before the original list is cleared.
                if (lists.size() > 10) {
                    newList = new ArrayList<>(lists.subList(lists.size() - 10, lists.size()));
                    lists.clear();
                    lists = newList;
                }
                List<String> approveList = new ArrayList<>();
                approveList.clear();
                // Avatar URLs are collected in the same order as lists, so the index the flow
                // layout reports maps to the same praiser.
                for (int i = 0; i < lists.size(); i++) {
                    approveList.add(lists.get(i).getUserAvatar());
                }
                mFlowLayout.ResetUrls(approveList);
                // The click listener is set again on each reply and reads the trimmed lists field.
                mFlowLayout.setFlowLayoutListener(new FlowLayout.FlowLayoutListener() {
                    @Override
                    public void FlowLayoutItemOnclick(int in) {
                        GiveLikeList info = lists.get(in);
                        Intent mIntent = new Intent(mContext, MyCenterActivity.class);
                        mIntent.putExtra("user_id", info.getUserId());
                        startActivity(mIntent);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void RvItemOnclick(int position) {
        // The index is stored so favortokgonSuccess can update this comment, and favort 3 marks
        // the reply as a comment praise; the comment's own id is what gets praised.
        positionIndex=position;
        favort = 3;
        mCommentsController.favort(mListDatas.get(position).getCommentId(), favort);

    }

    @Override
    public void CommentsItemOnckick(int position) {
        commentsitemposition = position;
        // Both reply taps open the reply screen with the comment, its child count and its index.
        // That screen's result code, not the request code 100, selects the branch in
        // onActivityResult.
        int number = mListDatas.get(position).getChildCount();
        ItemsData itemsData = mListDatas.get(position);
        Intent intent = new Intent(mContext, CommentDetailsNextActivity.class);
        intent.putExtra("number", number);
        intent.putExtra("itemsData", itemsData);
        intent.putExtra("position", position);
        startActivityForResult(intent, 100);

    }

    @Override
    public void CommentsMoreOnclick(int position) {
        commentsitemposition = position;
        int number = mListDatas.get(position).getChildCount();
        ItemsData itemsData = mListDatas.get(position);
        Intent intent = new Intent(mContext, CommentDetailsNextActivity.class);
        intent.putExtra("number", number);
        intent.putExtra("itemsData", itemsData);
        intent.putExtra("position", position);
        startActivityForResult(intent, 100);

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 100 to 400 come from the reply screen and differ from RESULT_OK and
        // RESULT_CANCELED, so a screen closed with Back falls through every branch.
        if (resultCode == 100) {
            // Result 100: a praise changed in the reply screen, and the praise reply it returned
            // updates that comment's count and state at the returned index.
            FavortModleRes modleRes = (FavortModleRes) data.getSerializableExtra("modleRes");
            int position = data.getIntExtra("position", 0);
            mListDatas.get(position).setPraiseCount(modleRes.getData().getPraiseCount());
            mListDatas.get(position).setPraised(modleRes.getData().isPraised());
            // Turning off change animations after the notify stops the default cross-fade when the
            // row is redrawn; the cast relies on the RecyclerView still using DefaultItemAnimator.
            mDetailsAdapter.notifyItemChanged(position+1);
          ((DefaultItemAnimator) mMRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } else if (resultCode == 200) {
            // Result 200: the reply screen returned its reply list. Each item's eight fields are
            // copied into a Children, and the adapter takes the list together with the server's
            // comment count for that parent.
            int position = data.getIntExtra("position", 0);
            ChildrenCommentsModleRes mListModleRes = (ChildrenCommentsModleRes) data.getSerializableExtra("mListModleRes");
            List<ItemsData> datas = mListModleRes.getData().getItems();
            List<Children> childrens = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                Children info = new Children();

                info.setPraised(datas.get(i).isPraised());
                info.setPraiseCount(datas.get(i).getPraiseCount());
                info.setChildCount(datas.get(i).getChildCount());
                info.setComment(datas.get(i).getComment());
                info.setCommentId(datas.get(i).getCommentId());
                info.setIsToUser(datas.get(i).getIsToUser());
                info.setUser(datas.get(i).getUser());
                info.setTargetUser(datas.get(i).getTargetUser());
                childrens.add(info);
            }
            if (mDetailsAdapter != null) {
                mDetailsAdapter.setChildrenList(childrens, position, mListModleRes.getData().getCommentCount());
                mDetailsAdapter.notifyItemChanged(position+1);
                ((DefaultItemAnimator) mMRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }

        } else if (resultCode == 300) {
            int position = data.getIntExtra("position", 0);
            // The list and the adapter are both updated, so the data and the rows stay in step.
            // The shown count is the server's total less the deleted comment and its replies.
            int count = mListModleRes.getData().getCommentCount() - 1 - mListDatas.get(position).getChildCount();
            // The count has to be computed before this remove because it reads the removed
            // comment's child count: with a server total of 20 and 3 replies, 20 - 1 - 3 gives 16.
            mListDatas.remove(position);
            tv_commentsnumber.setText("评论" + "(" + count + ")");
            mDetailsAdapter.remove(position);
            ((DefaultItemAnimator) mMRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // Type 4 tells the previous screen the new number of comments for this post, at the
            // post's row (the field, not the deleted comment's index).
            EventBus.getDefault().post(new CommentsEvent(4, count, this.position));
            // Page 1 is loaded again, so the next deletion starts from the server's new total.
            page = 1;
            flag = true;
            getLikeListData();


        } else if (resultCode == 400) {
            // Result 400: works like 200, except that the count given to the adapter is the size
            // of the returned list rather than a server total.
            int parentposition = data.getIntExtra("parentposition", 0);
            // This local list shadows the mListDatas field for the rest of the branch, so the
            // field is not touched here.
            List<ItemsData> mListDatas = (List<ItemsData>) data.getSerializableExtra("mListDatas");
            List<Children> childrens = new ArrayList<>();
            for (int i = 0; i < mListDatas.size(); i++) {
                Children info = new Children();

                info.setPraised(mListDatas.get(i).isPraised());
                info.setPraiseCount(mListDatas.get(i).getPraiseCount());
                info.setChildCount(mListDatas.get(i).getChildCount());
                info.setComment(mListDatas.get(i).getComment());
                info.setCommentId(mListDatas.get(i).getCommentId());
                info.setIsToUser(mListDatas.get(i).getIsToUser());
                info.setUser(mListDatas.get(i).getUser());
                info.setTargetUser(mListDatas.get(i).getTargetUser());
                childrens.add(info);
            }
            if (mDetailsAdapter != null) {
                mDetailsAdapter.setChildrenList(childrens, parentposition, mListDatas.size());
                mDetailsAdapter.notifyItemChanged(parentposition+1);
                ((DefaultItemAnimator) mMRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }

        }


    }

    /**
     * Picks the selected or the plain praise icon. setCompoundDrawables draws with the drawable's
     * current bounds, so the bounds are set to its minimum size first, or the icon would not show.
     */
    public void refreshfavortBtn(boolean praised) {
        if (praised) {
            if (mContext != null) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan_selected);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                mfavort.setCompoundDrawables(drawable, null, null, null);
            }

        } else {
            if (mContext != null) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                mfavort.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animation exists only when the header used the animated frame.
        if (animationDrawable!=null){
            animationDrawable.stop();
        }

    }

    /**
     * 用系统浏览器打开链接
     *
     * @param url 要打开的地址
     */
    private void openUrl(String url) {
        // Builds a view intent for the URL, as used by link taps in the post text.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Targets a fixed browser activity by package and class name; where that browser is
        // missing, the system chooses a handler.
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // setComponent(null) drops the explicit browser, so the same intent goes to whatever
            // handles ACTION_VIEW for that URI.
            mContext.startActivity(intent.setComponent(null));
        }
    }
}
