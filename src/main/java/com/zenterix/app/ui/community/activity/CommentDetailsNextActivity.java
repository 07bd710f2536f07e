/*
 * Shows one comment at the top of a list of its replies, and lets the user page through the
 * replies, like them, report or delete them, and answer them. initviews builds the header from the
 * serialized ItemsData passed in and wires the pull-to-refresh layout, and doBusiness asks
 * CommentsNextController for page 1. Every network outcome comes back through the controller's
 * listener callbacks, which update the views. Fields carry state from a user action to its later
 * callback: page and flag choose replace or append, favortType and favortposition choose which
 * like button to update, and isRvItemDelete with rvitempositon choose what a deletion removes.
 */
package com.zenterix.app.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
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
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.community.adapter.CommentDatailsNextAdapter;
import com.zenterix.app.ui.community.controller.CommentsNextController;
import com.zenterix.app.ui.community.modle.ChildrenCommentsModleRes;
import com.zenterix.app.ui.community.modle.CommentsModleRes;
import com.zenterix.app.ui.community.modle.FavortModleRes;
import com.zenterix.app.ui.community.modle.ItemsData;
import com.zenterix.app.utils.DensityUtil;
import com.zenterix.app.utils.ImageUtil;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.IOSDialog;
import com.zenterix.app.view.InputTextMsgDialog;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.ReportDialog;
import com.zenterix.app.view.RoundImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the controller's listener for request results, the adapter's listener for row taps and
 * per-row buttons, the click listener for the header's like and menu buttons, and the input
 * dialog's send listener. Changes reach the calling screen through setResult codes 100, 200, 300
 * and 400. Activity.setResult keeps only the last value set, so the caller receives whichever code
 * was set last when this screen closes.
 */
public class CommentDetailsNextActivity extends BaseActivity implements BaseRecycleAdapter.RvItemOnclickListener, InputTextMsgDialog.OnTextSendListener, CommentsNextController.CommentsNextListener, View.OnClickListener, CommentDatailsNextAdapter.RvItemListener {
    private final String TAG = getClass().getName();

    @BindView(R.id.mMyTitleBar)
    MyTitleBar mTitlebar;
    @BindView(R.id.TwinklingRefreshLayout)
    TwinklingRefreshLayout mTwinklingRefreshLayout;
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Page sent to getCommentListdata. It is reset to 1 on refresh or after posting a reply, and
     * incremented on load-more.
     */
    private int page = 1;
    /**
     * True when the next list response should replace the list (first load, refresh, after a
     * reply). False when it should be appended (load-more).
     */
    private boolean flag = true;
    private CommentsNextController mNextController;
    /**
     * Reply count given by the caller. It is shown in the title until the first list response
     * replaces it with the number of loaded rows.
     */
    private int number;
    /**
     * Index of the parent comment in the caller's list. It is echoed back in every result Intent
     * so the caller knows which entry changed.
     */
    private int position;
    private CommentDatailsNextAdapter mNextAdapter;
    private LinearLayoutManager mLayoutManager;
    private ChildrenCommentsModleRes mListModleRes;
    /**
     * Loaded replies, indexed from 0 without the header. A replacing load assigns a new list
     * object to this field, which is why the adapter is handed the field again on every refresh.
     */
    private List<ItemsData> mListDatas = new ArrayList<ItemsData>();
    /**
     * The parent comment, read from the "itemsData" extra. Most actions check it for null first.
     */
    private ItemsData itemsData;
    private TextView nameTv;
    private TextView tv_time;
    private TextView tv_content;
    private TextView favort;
    /**
     * True when the pending like request is for the header comment, false when it is for the row
     * at favortposition.
     */
    private boolean favortType = true;
    private int favortposition;
    private FavortModleRes modleRes;
    /**
     * Set once the user has posted a reply, so that later list responses are also returned to the
     * caller with result code 200.
     */
    private boolean iscomments = false;
    InputTextMsgDialog mInputTextMsgDialog;
    /**
     * Comment that the next posted reply is attached to. This is the parent comment when the
     * bottom input bar is tapped, or the tapped reply when a row is clicked.
     */
    private int comment_id;
    private LinearLayout ll_comments_header_view;
    private IOSDialog mIOSDialog;
    private ReportDialog mReportDialog;
    private View view;
    /**
     * True when the open menu belongs to a row (rvitempositon), false when it belongs to the
     * header comment. onDeleteCommentsOkgoSuccess reads it to choose between removing a row and
     * closing the screen.
     */
    private boolean isRvItemDelete = true;
    private int rvitempositon;
    private ImageView iv_report;
    private ImageView mivFrame;

    @Override
    protected void initParms(Bundle parms) {
        // Both values are unboxed from Object, so the caller must put int extras under "number"
        // and "position". A missing key fails here with a NullPointerException.
        number = (int) parms.get("number");
        position = (int) parms.get("position");
        itemsData = (ItemsData) parms.getSerializable("itemsData");
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_comment_details_next;
    }

    @Override
    protected void initviews() {
        mNextController = new CommentsNextController(this);
        mNextController.setNextListener(this);

        // Before any data loads, the title shows the count passed in; for example, number 5 gives
        // "5条回复".
        mTitlebar.setCenterText(number + "条回复")
                .setMyTitbar(R.drawable.back, 0)
                .setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
                    @Override
                    public void onClickBack() {
                        finish();
                    }

                    @Override
                    public void onClickCenter() {

                    }

                    @Override
                    public void onClickRightImg() {

                    }
                });

        mNextAdapter = new CommentDatailsNextAdapter(mListDatas, mContext);
        //设置RecyclerView的点击事件
        mNextAdapter.setRvItemOnclickListener(this);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The header is inflated without a parent and later handed to the adapter through
        // setHeaderView, so it scrolls with the replies and takes the first adapter slot.
        view = LayoutInflater.from(mContext).inflate(R.layout.commentdetails_next_header, null);
        ll_comments_header_view = (LinearLayout) view.findViewById(R.id.ll_comments_header_view);

        RoundImageView ivHeader = (RoundImageView) view.findViewById(R.id.headIv);
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the avatar opens the comment author's page, keyed by user_id.
                if (itemsData != null) {
                    Intent intent = new Intent(mContext, MyCenterActivity.class);
                    intent.putExtra("user_id", itemsData.getUser().getUserId());
                    startActivity(intent);
                }
            }
        });
        nameTv = (TextView) view.findViewById(R.id.nameTv);
        mivFrame = (ImageView) view.findViewById(R.id.iv_frame);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        favort = (TextView) view.findViewById(R.id.favort);
        iv_report = (ImageView) view.findViewById(R.id.iv_report);
        favort.setOnClickListener(this);
        iv_report.setOnClickListener(this);

        // If itemsData is null, the header views keep their layout defaults.
        if (itemsData != null) {
            nameTv.setText(itemsData.getUser().getUserNickname());
            favort.setText(itemsData.getPraiseCount() + "");
            tv_time.setText(itemsData.getTime());
            tv_content.setText(itemsData.getComment());
            String frame_url = itemsData.getUser().getFrame_url();
            // An empty frame_url hides the frame with INVISIBLE, which still keeps its layout
            // space. "blue" and "purple" load a bitmap by that name. Any other non-empty value
            // shows the animated frame.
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
                    AnimationDrawable frameAnimation = (AnimationDrawable) mivFrame.getDrawable();
                    // setOneShot(false) makes the frame animation loop until the view goes away.
                    frameAnimation.setOneShot(false);
                    frameAnimation.start();
                }
            }

            String nickname_color = itemsData.getUser().getNickname_color();
            // A non-empty nickname_color must be a string Color.parseColor accepts, such as
            // "#FF0000". An empty one falls back to dark gray.
            if (TextUtils.isEmpty(nickname_color)) {
                nameTv.setTextColor(Color.parseColor("#333333"));
            } else {
                nameTv.setTextColor(Color.parseColor(nickname_color));
            }

            boolean praised = itemsData.isPraised();
            if (praised) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ico_dianzan_selected);
                // setCompoundDrawables draws nothing without bounds, so each icon's minimum size
                // is applied first. The icon sits to the right of the count.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                favort.setCompoundDrawables(null, null, drawable, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.ico_dianzan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                favort.setCompoundDrawables(null, null, drawable, null);
            }
            // The Glide request is tied to the application, so it follows the application's
            // lifecycle rather than this activity's. The bitmap is set by hand into the
            // RoundImageView.
            Glide.with(MyApplication.getInstance()).asBitmap().load(itemsData.getUser().getUserAvatar()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    ivHeader.setImageBitmap(resource);
                }
            });
        }

        mNextAdapter.setHeaderView(view);
        mRecyclerView.setAdapter(mNextAdapter);
        mNextAdapter.setItemListener(this);

        // The arrow header serves pull-to-refresh and the LoadingView footer serves load-more,
        // both around mRecyclerView.
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_a));
        mTwinklingRefreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(mContext);
        mTwinklingRefreshLayout.setBottomView(loadingView);
        mTwinklingRefreshLayout.setTargetView(mRecyclerView);

//设置下拉刷新和上啦加载监听
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pulling down resets to page 1 and replace mode. For example, after two
                // load-mores page is 3, and a refresh brings it back to 1.
                page = 1;
                flag = true;
                if (itemsData != null) {
                    comment_id = itemsData.getCommentId();
                    mNextController.getCommentListdata(comment_id, 3, page);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more asks for the next page in append mode. commentsNextokgonError gives
                // the page back if this request fails.
                page++;
                flag = false;
                if (itemsData != null) {
                    comment_id = itemsData.getCommentId();
                    mNextController.getCommentListdata(comment_id, 3, page);
                }
            }
        });

        // The input dialog is created once and reused for every reply, whether to the parent or to
        // a row.
        mInputTextMsgDialog = new InputTextMsgDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);

    }

    @Override
    protected void doBusiness(Context mContext) {
        // The first load uses the initial page 1 with flag true, so its result fills the list.
        if (itemsData != null) {
            comment_id = itemsData.getCommentId();
            mNextController.getCommentListdata(comment_id, 3, page);
        }
    }

    @Override
    public void favortokgonSuccess(String response) {
        // An empty response is ignored: no view changes and no toast.
        if (!TextUtils.isEmpty(response)) {
            try {
                modleRes = new FavortModleRes(new JSONObject(response));
                // favortType decides which like button this response belongs to: the header's or
                // the row at favortposition.
                if (favortType) {
                    favort.setText(modleRes.getData().getPraiseCount() + "");

                    boolean praised = modleRes.getData().isPraised();
                    if (praised) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.ico_dianzan_selected);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        favort.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.ico_dianzan);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        favort.setCompoundDrawables(null, null, drawable, null);
                    }

                    // Result 100 carries the updated like data and the parent position. It is
                    // delivered only when the activity finishes, and any later setResult replaces
                    // it.
                    Intent intent = new Intent();
                    intent.putExtra("modleRes", modleRes);
                    intent.putExtra("position", position);
                    setResult(100, intent);
                } else {
                    modleRes = new FavortModleRes(new JSONObject(response));
                    // favortposition is an index into mListDatas. The row's count and state are
                    // updated in place.
                    mListDatas.get(favortposition).setPraiseCount(modleRes.getData().getPraiseCount());
                    mListDatas.get(favortposition).setPraised(modleRes.getData().isPraised());

                    // The header occupies the first adapter slot, so data index favortposition
                    // maps to adapter position favortposition + 1 in the partial refresh below.
                    mRecyclerView.setHasFixedSize(true);
                    //局部刷新
                    mNextAdapter.notifyItemChanged(favortposition + 1);

                    //该句代码的作用是去掉列表刷新time时的闪动动画
                    ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

                }

                // The server message is toasted for both kinds of like.
                ToastUtils.showToast(modleRes.getData().getMsg());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param response
     * @Method commentsChildrenListokgonSuccess
     * 获取评论更多信息成功
     */
    @Override
    public void commentsChildrenListokgonSuccess(String response) {
        try {
            mListModleRes = new ChildrenCommentsModleRes(new JSONObject(response));
            // Replace mode ends the refresh indicator and swaps in the new page. Append mode ends
            // the load-more indicator and adds the page's items.
            if (flag) {
                mTwinklingRefreshLayout.finishRefreshing();
                if (mListModleRes.getData().getItems().size() > 0) {
                    mListDatas.clear();
                    // The field now points to the response's list. The clear above only emptied
                    // the previous list object.
                    mListDatas = mListModleRes.getData().getItems();
                } else {
                    mListDatas.clear();
                }
            } else {
                mTwinklingRefreshLayout.finishLoadmore();
                if (mListModleRes.getData().getItems().size() > 0) {
                    mListDatas.addAll(mListModleRes.getData().getItems());
                } else {
                    // An empty load-more page shows a toast and returns before the title, the
                    // adapter or the result are touched.
                    ToastUtils.showToast("无更多加载数据");
                    return;
                }
            }
            // After a reply has been posted, result 200 carries this response's parsed model and
            // the parent position. On load-more, that model holds only the newly loaded page.
            if (iscomments) {
                Intent intent = new Intent();
                intent.putExtra("mListModleRes", mListModleRes);
                intent.putExtra("position", position);
                setResult(200, intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The title counts loaded rows. For example, 10 rows from page 1 plus 4 from page 2 give
        // "14条回复". This line is also reached after a JSONException.
        mTitlebar.setCenterText(mListDatas.size() + "条回复");
        mNextAdapter.refresh(mListDatas);

    }

    /**
     * @param response
     * @Method commentsNextokgonError
     * 获取评论更多信息失败
     */
    @Override
    public void commentsNextokgonError(String response, int code) {
        // An error may answer either a refresh or a load-more, so both indicators are stopped. A
        // failed load-more gives its page back; flag is set so that a later failure of another
        // request takes nothing more off.
        if (!flag) {
            page--;
            flag = true;
        }
        mTwinklingRefreshLayout.finishLoadmore();
        mTwinklingRefreshLayout.finishRefreshing();
        // The error text from the controller is shown as given.
        ToastUtils.showToast(response);
    }

    @Override
    public void oninformOkgoSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                // The confirmation dialog created in IOSReport is reused. Its text becomes the
                // server message, and its confirm button now closes both it and the menu. Nothing
                // happens if no report dialog was created.
                BaseModleRes base = new BaseModleRes(new JSONObject(response));
                if (mReportDialog != null) {
                    mReportDialog.setReportDialog(base.getData().getMsg(), "感谢您的支持，我们会尽快处理", "好的");
                    mReportDialog.setReportDialogListener(new ReportDialog.ReportDialogListener() {

                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void report() {
                            mReportDialog.dismiss();
                            if (mIOSDialog != null && mIOSDialog.isShowing())
                                mIOSDialog.dismiss();
                        }
                    });

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.favort:
                // favortType true makes favortokgonSuccess update the header's count and icon.
                favortType = true;
                if (itemsData != null) {
                    mNextController.favort(itemsData.getCommentId(), 3);
                }
                break;
            case R.id.iv_report:
                // Marks the menu as the header's, so a successful delete sends result 300 and
                // closes the screen.
                isRvItemDelete = false;
                mIOSDialog = new IOSDialog(mContext);

                // The parent comment's ownership flag is passed to the menu in both branches.
                boolean ismine = itemsData.isMine();
                if (ismine) {
                    mIOSDialog.hiddenDeleteBtnView(ismine);
                } else {
                    mIOSDialog.hiddenDeleteBtnView(ismine);
                }
                // Choosing report in the menu leads to a confirmation and then infrom. Choosing
                // delete leads to the DeleteComments confirmation.
                mIOSDialog.setIOSDialogListener(new IOSDialog.IOSDialogListener() {

                    @Override
                    public void IOSCancel() {
                        mIOSDialog.dismiss();
                    }

                    @Override
                    public void IOSReport() {
                        // The confirmation is stored in mReportDialog so that oninformOkgoSuccess
                        // can later rewrite it. The menu is dismissed once the confirmation is
                        // showing.
                        mReportDialog = new ReportDialog(mContext).setReportDialog("确定要举报吗？", "多人举报后该动态将被隐藏,\n注意恶意举报会被处罚。", "取消", "举报");
                        mReportDialog.show();
                        mReportDialog.setReportDialogListener(new ReportDialog.ReportDialogListener() {

                            @Override
                            public void cancel() {
                                mReportDialog.dismiss();
                                if (mIOSDialog != null && mIOSDialog.isShowing())
                                    mIOSDialog.dismiss();
                            }

                            @Override
                            public void report() {
                                // Confirming reports the parent comment. The outcome arrives in
                                // oninformOkgoSuccess.
                                if (mNextController != null) {
                                    mNextController.infrom(itemsData.getCommentId(), 3);
                                }
                            }
                        });
                        mIOSDialog.dismiss();
                    }

                    @Override
                    public void IOSDelete() {
                        if (itemsData != null) {
                            DeleteComments(itemsData.getCommentId());
                        }
                    }
                });

                mIOSDialog.show();
                break;
        }

    }

    @Override
    public void favortOnClick(final int position) {
        // The index is kept so favortokgonSuccess can find the row, and favortType false routes
        // the response there.
        favortposition = position;
        favortType = false;
        if (mNextController != null) {
            mNextController.favort(mListDatas.get(position).getCommentId(), 3);
        }
    }

    @Override
    public void reportOnClick(final int position) {
        // The row index and row mode are kept so onDeleteCommentsOkgoSuccess removes this row if a
        // delete succeeds.
        rvitempositon = position;
        isRvItemDelete = true;
        mIOSDialog = new IOSDialog(mContext);

        // The row's ownership flag is passed to the menu in both branches.
        boolean ismine = mListDatas.get(position).isMine();
        if (ismine) {
            mIOSDialog.hiddenDeleteBtnView(ismine);
        } else {
            mIOSDialog.hiddenDeleteBtnView(ismine);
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
                        if (mIOSDialog != null && mIOSDialog.isShowing())
                            mIOSDialog.dismiss();
                    }

                    @Override
                    public void report() {
                        if (mNextController != null) {
                            // The captured position selects the row whose comment is reported.
                            mNextController.infrom(mListDatas.get(position).getCommentId(), 3);
                        }
                    }
                });
            }

            @Override
            public void IOSDelete() {
                // This deletes the row's comment, although the guard checks the parent itemsData.
                if (itemsData != null) {
                    DeleteComments(mListDatas.get(position).getCommentId());
                }
            }
        });
        mIOSDialog.show();
    }

    @Override
    public void RvItemOnclick(int position) {
        // A row tap makes that reply the target of the next posted message. Taps are ignored while
        // the list is empty.
        if (mListDatas.size() > 0) {
            comment_id = mListDatas.get(position).getCommentId();
            showInputMsgDialog();
        }
    }

    /**
     * The bottom input bar replies to the parent comment. If itemsData is null, comment_id keeps
     * whatever target it held before.
     */
    @OnClick({R.id.tv_showInputMsg})
    public void onViewClicked() {
        if (itemsData != null) {
            comment_id = itemsData.getCommentId();
        }
        showInputMsgDialog();
    }

    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        // The dialog is stretched to the full display width, and the soft keyboard is requested
        // visible when it opens.
        lp.width = display.getWidth();
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    /**
     * 参数一：json数据
     */
    @Override
    public void CommentsOkgoSuccess(String response) {
        try {
            CommentsModleRes modleRes = new CommentsModleRes(new JSONObject(response));
            if (itemsData != null) {
                comment_id = itemsData.getCommentId();
                // Setting iscomments routes this and later list responses back to the caller with
                // code 200.
                iscomments = true;
                // Reloads page 1 and replaces the list, as a refresh does.
                page = 1;
                flag = true;
                mNextController.getCommentListdata(comment_id, 3, 1);
            }

            // The posting result's message is toasted whether or not a reload was started.
            ToastUtils.showToast(modleRes.getData().getMsg());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleteCommentsOkgoSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                BaseModleRes modleRes = new BaseModleRes(new JSONObject(response));
                ToastUtils.showToast(modleRes.getData().getMsg());
                if (mReportDialog != null && mIOSDialog.isShowing()) {
                }
                // The delete confirmation and the menu are both dismissed after the server
                // answers.
                mReportDialog.dismiss();
                mIOSDialog.dismiss();

                // A row deletion removes the row from both the list and the adapter. Result 400
                // then carries the removed index, the parent position and the remaining list.
                if (isRvItemDelete) {
                    mListDatas.remove(rvitempositon);
                    mNextAdapter.remove(rvitempositon);

                    Intent intent = new Intent();
                    intent.putExtra("position", rvitempositon);
                    intent.putExtra("parentposition", position);
                    intent.putExtra("mListDatas", (Serializable) mListDatas);
                    setResult(400, intent);
                } else {
                    // Deleting the parent comment sends result 300 with its position and closes
                    // this screen.
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(300, intent);
                    finish();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除评论
     *
     * @param commentId
     */
    public void DeleteComments(final int commentId) {
        try {
            // The confirmation dialog has its body hidden, and its title size is 6dp converted to
            // pixels.
            mReportDialog = new ReportDialog(mContext).setReportDialog("确定要删除评论吗？", "", "取消", "删除").hiddenContentView(true).setTitleSize(DensityUtil.dip2px(mContext, 6));
            mReportDialog.show();
            mReportDialog.setReportDialogListener(new ReportDialog.ReportDialogListener() {

                @Override
                public void cancel() {
                    mReportDialog.dismiss();
                    if (mIOSDialog != null && mIOSDialog.isShowing())
                        mIOSDialog.dismiss();
                }

                @Override
                public void report() {
                    if (mNextController != null) {
                        // Confirming sends the delete request. Success arrives in
                        // onDeleteCommentsOkgoSuccess.
                        mNextController.deleteComments(commentId);
                    }
                }
            });

        } catch (NullPointerException e) {
            // A NullPointerException while building the dialog is logged, and no dialog is shown.
            Log.d(TAG + "---------", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        if (mNextController != null) {
            // The trimmed message is posted under comment_id. Success arrives in
            // CommentsOkgoSuccess, which reloads page 1.
            mNextController.commentsChildens(comment_id, 3, msg.trim());
        }
    }
}
