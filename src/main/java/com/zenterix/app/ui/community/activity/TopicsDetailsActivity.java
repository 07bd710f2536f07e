/*
 * Shows the posts under one topic in a pull-to-refresh list, with a title bar that fades in as the
 * list scrolls. The topic name arrives in the launch bundle, is shown wrapped in '#', and is sent
 * with a page number to the topic-list endpoint. The flag field decides whether a response
 * replaces the list (refresh) or is appended to it (load more). Row actions from CircleAdapter
 * either open other activities or go through DynamicController, whose callbacks return here and
 * patch the row at a remembered position. EventBus events from other screens update counts, remove
 * rows or trigger a reload, so registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.zenterix.app.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lzy.okgo.OkGo;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.sharesdk.ShareSdkDialog;
import com.zenterix.app.ui.community.adapter.CircleAdapter;
import com.zenterix.app.ui.community.controller.DynamicController;
import com.zenterix.app.ui.community.modle.Data;
import com.zenterix.app.ui.community.modle.DynamicModleRes;
import com.zenterix.app.ui.community.modle.FavortModleRes;
import com.zenterix.app.ui.community.modle.ShareInfo;
import com.zenterix.app.ui.community.modle.ShareModleRes;
import com.zenterix.app.utils.DensityUtil;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.IOSDialog;
import com.zenterix.app.view.ReportDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for every row action the adapter exposes and for the controller's network
 * results, so each callback here indexes into Dynamiclist by the position the adapter reports.
 */
public class TopicsDetailsActivity extends BaseActivity implements CircleAdapter.FavortListener, CircleAdapter.CommentsListener, CircleAdapter.ShareSDKListener, CircleAdapter.MoreListener, CircleAdapter.JumpCenterListener, DynamicController.DynamicControllerListener {
    @BindView(R.id.titlebar_back)
    ImageView mTitlebarBack;
    @BindView(R.id.titlebar_right_img)
    ImageView mTitlebarRightImg;
    @BindView(R.id.title)
    TextView mtitle;
    @BindView(R.id.titlebarbg)
    RelativeLayout mTitlebarbg;
    @BindView(R.id.mTwinklingRefreshLayout)
    TwinklingRefreshLayout mMTwinklingRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    /**
     * Running total of vertical scroll in pixels, summed from each onScrolled dy, and used to
     * compute the title bar's opacity.
     */
    private int mDistanceY;
    private LinearLayoutManager linearLayoutManager;
    private CircleAdapter mCircleAdapter;
    private DynamicController mController;
    private DynamicModleRes mDynamicModleRes;
    private ReportDialog mReportDialog;
    private IOSDialog mIOSDialog;
    /**
     * Posts currently shown. A refresh makes this field point at the response's own list, while
     * load-more appends to whatever list it points at.
     */
    private List<Data> Dynamiclist = new ArrayList<>();
    private String title;
    private ShareSdkDialog mShareSdkDialog;
    /**
     * Positions of the rows being deleted, liked and shared, kept because the controller callbacks
     * return only the server response and not the position.
     */
    private int deleteposition;
    private int favareposition = 0;
    private int shareposition = 0;
    /**
     * True for a first load or pull-to-refresh (replace the list), false for load-more (append);
     * the success handlers read it to choose which finish call and which list update to make.
     */
    private boolean flag = true;
    /**
     * Page number sent to the server; it resets to 1 on refresh and is incremented before each
     * load-more request.
     */
    private int page = 1;
    private View view;
    private TextView mTvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for CommentsEvent delivery in onMoonEvent; onDestroy unregisters, so the two
        // must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initParms(Bundle bundle) {
        // The topic name is both the "topic" query parameter and the text shown in the title bar
        // and list header.
        title = (String) bundle.get("title");
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_topics_details;
    }

    @Override
    protected void initviews() {
        mtitle.setText("#" + title + "#");
        mIOSDialog = new IOSDialog(mContext);
        mController = new DynamicController(this);
        mController.setControllerListener(this);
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
                // A refresh always starts over from page 1 and switches the success handler into
                // replace mode.
                page = 1;
                flag = true;
                getDataLists(title, page);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request; if the request fails, okgonError steps
                // it back.
                page++;
                flag = false;
                getDataLists(title, page);
            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        mMRecyclerView.setLayoutManager(linearLayoutManager);
        mCircleAdapter = new CircleAdapter(mContext);
        // The inflated header becomes adapter position 0, so every post sits at adapter position
        // index + 1, which is why the notifyItemChanged calls below add 1.
        view = LayoutInflater.from(mContext).inflate(R.layout.topicsdetails_layout_header, null);
        LinearLayout mll_head = (LinearLayout) view.findViewById(R.id.ll_head);
        mll_head.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTitle.setText("#" + title + "#");
        // The header must be set before setAdapter so the first layout already includes it.
        mCircleAdapter.setHeaderView(view);
        mMRecyclerView.setAdapter(mCircleAdapter);
        mCircleAdapter.setFavortListener(this);
        mCircleAdapter.setCommentsListener(this);
        mCircleAdapter.setJumpCenterListener(this);
        mCircleAdapter.setShareSDKListener(this);
        mCircleAdapter.setMoreListener(this);



        // Fades the title bar from transparent to white over the first 70dp of scroll, then
        // switches to the solid bar with dark icons and text.
        mMRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll distance is accumulated from deltas because RecyclerView reports only
                // the change per event, not an absolute offset.
                mDistanceY += dy;
                //toolbar的高度
                int toolbarHeight = DensityUtil.dip2px(mContext, 70);
                //当滑动的距离 <= toolbar高度的时候，改变Toolbar背景色的透明度，达到渐变的效果
                if (mDistanceY <= toolbarHeight) {
                    // Example: at density 3 the toolbar height is 210px; after 105px of scroll the
                    // scale is 0.5, the alpha is 127.5, and the cast gives 127.
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = (255 * scale);
                    mTitlebarbg.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                     mtitle.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                    // The alpha is exactly 0 only when the accumulated distance is 0, i.e. back at
                    // the top, where the light-on-dark scroll icons are restored.
                    if (alpha==0.0){
                        mTitlebarBack.setImageResource(R.drawable.back_scroll);
                        mTitlebarRightImg.setImageResource(R.drawable.iv_huifu);
                    }

                } else {
                    // Past the threshold the bar becomes opaque white with the normal back and
                    // reply icons and gray title text.
                    mTitlebarbg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    mTitlebarBack.setImageResource(R.drawable.back);
                    mTitlebarRightImg.setImageResource(R.drawable.iv_huifu_normal);
                    mtitle.setTextColor(ContextCompat.getColor(mContext, R.color.gray_3));
                }
            }
        });

    }

    @Override
    protected void doBusiness(Context mContext) {
        // The first load uses page 1 with flag true, so it takes the replace path.
        getDataLists(title, page);
    }

    /**
     * Requests one page of posts for the topic. The callback finishes whichever refresh or
     * load-more is running and then hands the resulting list to the adapter.
     */
    private void getDataLists(String title, int page) {
        Map<String, String> prams = new HashMap<>();
        prams.put("topic", title);
        prams.put("page", page + "");
        OkGo.<String>get("http://test.mapp.example/v1/blog/topic-list").tag(this)
                .params(prams).execute(new StringDialogCallback(this, true) {
            @Override
            protected void okgonSuccess(String response) {
                try {
                    mDynamicModleRes = new DynamicModleRes(new JSONObject(response));
                    // In refresh mode an empty response clears the list and shows the empty image,
                    // and a non-empty one replaces the list.
                    if (flag) {
                        mMTwinklingRefreshLayout.finishRefreshing();
                        if (mDynamicModleRes.getData().size() > 0) {
                            Dynamiclist.clear();
                            mIvEmpty.setVisibility(View.GONE);
                            // The old list is cleared first, and then the field is pointed at the
                            // response's list, so later load-more pages are appended to this new
                            // list.
                            Dynamiclist = mDynamicModleRes.getData();
                        } else {
                            Dynamiclist.clear();
                            mIvEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // In load-more mode a non-empty page is appended; an empty page shows a
                        // toast and returns before the adapter reset, leaving the rows as they
                        // were.
                        mMTwinklingRefreshLayout.finishLoadmore();
                        if (mDynamicModleRes.getData().size() > 0) {
                            mIvEmpty.setVisibility(View.GONE);
                            Dynamiclist.addAll(mDynamicModleRes.getData());
                        } else {
                            ToastUtils.showToast("无更多加载数据");
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This also runs after a JSONException, so the adapter is reset with the list as
                // it stood before the failed parse.
                mCircleAdapter.reset(Dynamiclist);

            }

            @Override
            protected void okgonError(String response, int code) {
                // Both refresh and load-more are finished because either one may be in progress
                // when the error arrives. A failed load-more gives its page back.
                if (!flag) {
                    TopicsDetailsActivity.this.page--;
                }
                mMTwinklingRefreshLayout.finishLoadmore();
                mMTwinklingRefreshLayout.finishRefreshing();
                ToastUtils.showToast(response);
            }
        });
    }

    /**
     * 点赞
     *
     * @param position
     */
    @Override
    public void favort(int position) {
        if (isLogin()) {
            favareposition = position;
            // Remembers the row so onfavortOkgoSuccess can update its praise count and state. The
            // call passes the blog id and the constant 2, the same constant passed to share and
            // infrom.
            mController.favort(Dynamiclist.get(position).getBlogId(), 2);
        }
    }


    /**
     * 评论
     *
     * @param position
     */
    @Override
    public void comments(int position) {
        if (isLogin()) {
            Intent intent = new Intent(mContext, CommentDetailsActivity.class);
            // The post and its position are passed on so the comment screen can send back a
            // CommentsEvent carrying this position, which onMoonEvent uses to patch the row.
            intent.putExtra("info", Dynamiclist.get(position));
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * 跳转个人中心
     *
     * @param position
     */
    @Override
    public void jumpCenter(int position) {
        Intent intent = new Intent(mContext, MyCenterActivity.class);
        intent.putExtra("user_id", Dynamiclist.get(position).getUser().getUserId());
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void shouShare(final int position) {
        // Stored for onShareOkgoSuccess, which updates the share count of this row once the
        // statistics call returns.
        shareposition = position;
        mShareSdkDialog = new ShareSdkDialog(mContext);
        ShareInfo shareInfo = Dynamiclist.get(position).getShareInfo();
        mShareSdkDialog.setShareSDKData(shareInfo.getTitle(), shareInfo.getShare_description(), shareInfo.getShare_link(), shareInfo.getCover_image());
        mShareSdkDialog.show();
        mShareSdkDialog.setSdkListener(new ShareSdkDialog.ShareSdkListener() {
            @Override
            public void sharestatistical(String type) {
                // Runs after the user picks a share target in the dialog; the chosen type is sent
                // to the server with the post's blog id.
                if (mController != null)
                    mController.share(Dynamiclist.get(position).getBlogId(), 2, "android", type);
            }
        });
    }

    @Override
    public void moreOnclick(final int position) {
        if (isLogin()) {
            deleteposition = position;
            // The more-actions dialog receives the post's isMine value, which is the only input
            // that differs between the two branches.
            boolean ismine = Dynamiclist.get(position).isMine();
            if (ismine) {
                mIOSDialog.hiddenDeleteBtnView(ismine);
            } else {
                mIOSDialog.hiddenDeleteBtnView(ismine);
            }
            // The listener is replaced on each open so its report and delete actions refer to the
            // row that was just tapped.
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
                            if (mIOSDialog != null && mIOSDialog.isShowing()) {
                                mIOSDialog.dismiss();
                            }
                        }

                        @Override
                        public void report() {
                            // The report dialog stays open; oninformOkgoSuccess rewrites it with
                            // the server's message once the report succeeds.
                            if (mController != null)
                                mController.infrom(Dynamiclist.get(position).getBlogId(), 2);

                        }
                    });
                }

                @Override
                public void IOSDelete() {
                    mReportDialog = new ReportDialog(mContext).setReportDialog("确定要删除吗？", "", "取消", "删除").hiddenContentView(true).setTitleSize(DensityUtil.dip2px(mContext, 6));
                    mReportDialog.show();
                    mReportDialog.setReportDialogListener(new ReportDialog.ReportDialogListener() {
                        @Override
                        public void cancel() {
                            mReportDialog.dismiss();
                            if (mIOSDialog != null && mIOSDialog.isShowing()) {
                                mIOSDialog.dismiss();
                            }
                        }

                        @Override
                        public void report() {
                            // On success onDeleteCommentsgoSuccess removes the row at
                            // deleteposition and closes both dialogs.
                            if (mController != null)
                                mController.delete(Dynamiclist.get(position).getBlogId());

                        }
                    });
                }
            });
            mIOSDialog.show();
        }
    }

    @Override
    public void onDynamicOkgoSuccess(String response) {
        try {
            // Follows the same replace/append rule as the getDataLists callback, using flag to
            // pick refresh or load-more handling.
            mDynamicModleRes = new DynamicModleRes(new JSONObject(response));
            if (flag) {
                mMTwinklingRefreshLayout.finishRefreshing();
                if (mDynamicModleRes.getData().size() > 0) {
                    Dynamiclist.clear();
                    mIvEmpty.setVisibility(View.GONE);
                    Dynamiclist = mDynamicModleRes.getData();
                } else {
                    Dynamiclist.clear();
                    mIvEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                mMTwinklingRefreshLayout.finishLoadmore();
                if (mDynamicModleRes.getData().size() > 0) {
                    mIvEmpty.setVisibility(View.GONE);
                    Dynamiclist.addAll(mDynamicModleRes.getData());
                } else {
                    Toast.makeText(mContext, "无更多加载数据", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mCircleAdapter.reset(Dynamiclist);
    }

    @Override
    public void onDynamicOkgoError(String response, int code) {
        mMTwinklingRefreshLayout.finishLoadmore();
        mMTwinklingRefreshLayout.finishRefreshing();
        // On any controller list error the empty image is shown, whether or not rows are already
        // on screen.
        mIvEmpty.setVisibility(View.VISIBLE);
        Toast.makeText(mContext, response, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onfavortOkgoSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                FavortModleRes modleRes = new FavortModleRes(new JSONObject(response));
                if (mCircleAdapter != null) {
                    List<Data> dataList = mCircleAdapter.getData();
                    // Praise count and state are taken from the server response rather than
                    // toggled locally, so the row matches the server after the request.
                    dataList.get(favareposition).setPraiseCount(modleRes.getData().getPraiseCount());
                    dataList.get(favareposition).setPraised(modleRes.getData().getPraised());
                    // Adds 1 for the header row; payload 0 is the value used for praise updates
                    // here and in onMoonEvent type 1.
                    mCircleAdapter.notifyItemChanged(favareposition + 1, 0);
                }
                Toast.makeText(mContext, modleRes.getData().getMsg(), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onTopicOkgoSuccess(String response) {

    }


    @Override
    public void oninformOkgoSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                BaseModleRes base = new BaseModleRes(new JSONObject(response));
                if (mReportDialog != null) {
                    // Reuses the open report dialog as a confirmation: the server message becomes
                    // the title, and its single button now dismisses both dialogs.
                    mReportDialog.setReportDialog(base.getData().getMsg(), "感谢您的支持，我们会尽快处理", "好的");
                    mReportDialog.setReportDialogListener(new ReportDialog.ReportDialogListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void report() {
                            mReportDialog.dismiss();
                            if (mIOSDialog != null && mIOSDialog.isShowing()) {
                                mIOSDialog.dismiss();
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
    public void onShareOkgoSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                ShareModleRes modleRes = new ShareModleRes(new JSONObject(response));
                if (mCircleAdapter != null) {
                    List<Data> dataList = mCircleAdapter.getData();
                    // Payload 2 marks a share-count update, and the + 1 skips the header row.
                    dataList.get(shareposition).setShareCount(modleRes.getData().getShareCount());
                    mCircleAdapter.notifyItemChanged(shareposition + 1, 2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDeleteCommentsgoSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                BaseModleRes modleRes = new BaseModleRes(new JSONObject(response));
                Toast.makeText(mContext, modleRes.getData().getMsg(), Toast.LENGTH_SHORT).show();
                // The post at deleteposition is removed from the activity's list and from the
                // adapter, and the empty image reflects the remaining size.
                Dynamiclist.remove(deleteposition);
                mCircleAdapter.remove(deleteposition);
                if (Dynamiclist.size() > 0) {
                    mIvEmpty.setVisibility(View.GONE);
                } else {
                    mIvEmpty.setVisibility(View.VISIBLE);
                }
                if (mReportDialog != null && mIOSDialog.isShowing()) {

                }
                mReportDialog.dismiss();
                mIOSDialog.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Unregistering here keeps EventBus from holding on to the destroyed activity and
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CommentsEvent commentsEvent) {

        // Event types: 0 adds one comment, 1 sets the praise count and state, 2 reloads from page
        // 1, 3 removes a row, and 4 sets an absolute comment count; each position is a list index,
        // so the adapter position is index + 1.
        if (commentsEvent.getType() == 0) {
            if (mCircleAdapter != null) {
                List<Data> dataList = mCircleAdapter.getData();
                // Example: a post showing 4 comments shows 5 after a type 0 event, refreshed with
                // payload 1.
                dataList.get(commentsEvent.getPosition()).setCommentCount(dataList.get(commentsEvent.getPosition()).getCommentCount() + 1);
                mCircleAdapter.notifyItemChanged(commentsEvent.getPosition() + 1, 1);
            }
        } else if (commentsEvent.getType() == 1) {
            if (mCircleAdapter != null) {
                List<Data> dataList = mCircleAdapter.getData();
                // The praise values come from the event, so this row matches whatever the other
                // screen last showed.
                dataList.get(commentsEvent.getPosition()).setPraiseCount(commentsEvent.getPraiseCount());
                dataList.get(commentsEvent.getPosition()).setPraised(commentsEvent.isPraised());
                mCircleAdapter.notifyItemChanged(commentsEvent.getPosition() + 1, 0);
            }
        } else if (commentsEvent.getType() == 2) {
            // Same reset as a pull-to-refresh: back to page 1 in replace mode.
            page = 1;
            flag = true;
            getDataLists(title, page);
        } else if (commentsEvent.getType() == 3) {
            // The removal is skipped when the list is empty.
            if (Dynamiclist.size() > 0) {
                if (mCircleAdapter != null) {
                    Dynamiclist.remove(commentsEvent.getPosition());
                    mCircleAdapter.remove(commentsEvent.getPosition());
                }
            }
        } else if (commentsEvent.getType() == 4) {
            int position = commentsEvent.getPosition();
            int commentCuont = commentsEvent.getPraiseCount();
            List<Data> dataList = mCircleAdapter.getData();
            // For type 4 the new comment count is carried in the event's praise-count field.
            dataList.get(commentsEvent.getPosition()).setCommentCount(commentCuont);
            mCircleAdapter.notifyItemChanged(position + 1, 1);
        }
    }

    @OnClick({R.id.titlebar_back, R.id.titlebar_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            case R.id.titlebar_right_img:
                // Opens the publish screen with the topic preset in the same "#title#" form used
                // in the title bar.
                Intent intent = new Intent(mContext, PublishedAboutActivity.class);
                intent.putExtra("topicsName", "#" + title + "#");
                startActivity(intent);
                break;
        }
    }

}
