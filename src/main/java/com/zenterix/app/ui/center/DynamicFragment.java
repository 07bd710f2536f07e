/*
 * Shows a paged feed of posts for the user passed in through setData. The posts are loaded through
 * DynamicController and drawn by CircleAdapter inside a TwinklingRefreshLayout. Pull-to-refresh
 * and load-more both call getDynamicListData, and the flag field tells onDynamicOkgoSuccess
 * whether to replace the rows or append to them. Row actions from the adapter either open another
 * activity or send a controller request; they store the tapped position in a field that the
 * matching success callback later reads to update that row. CommentsEvent posts from other screens
 * patch counts or remove rows while the fragment is registered on EventBus, from initData until
 * onDestroy.
 */
package com.zenterix.app.ui.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.sharesdk.ShareSdkDialog;
import com.zenterix.app.ui.community.activity.CommentDetailsActivity;
import com.zenterix.app.ui.community.activity.MyCenterActivity;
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
import com.zenterix.app.view.RecyclerViewForEmpty;
import com.zenterix.app.view.ReportDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicFragment extends LazyFragment implements CircleAdapter.FavortListener, CircleAdapter.CommentsListener,CircleAdapter.ShareSDKListener,
        CircleAdapter.MoreListener, CircleAdapter.JumpCenterListener, DynamicController.DynamicControllerListener {

    /**
     * True while the pending list request is a first load or a refresh, false while it is a
     * load-more; both the success and the error callback branch on it.
     */
    private boolean flag = true;
    private CircleAdapter mCircleAdapter;
    /**
     * Page sent with the next list request: reset to 1 on refresh, incremented on load-more, and
     * it can be preset through setData before initData sends the first request.
     */
    private int page = 1;
    private DynamicController mController;
    private DynamicModleRes mDynamicModleRes;
    /**
     * Rows as last handed to the adapter, indexed by the positions that adapter callbacks report.
     * A refresh replaces this reference with the response's list instead of copying into it.
     */
    private List<Data> Dynamiclist = new ArrayList<>();
    private String user_id;
    private boolean isonRefresh;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Read from the fragment arguments; it decides whether pull-to-refresh and over-scroll are
     * enabled on the refresh layout.
     */
    private boolean isRefresh;
    private RecyclerViewForEmpty mRecyclerView;
    private ReportDialog mReportDialog;
    private IOSDialog mIOSDialog;
    /**
     * The controller's success callbacks receive only the response text, so the tapped row's
     * position is kept here for them to update or remove that row. Each field holds only the most
     * recent tap.
     */
    private int deleteposition;
    private int favareposition = 0;
    private int shareposition = 0;
    private ShareSdkDialog mShareSdkDialog;
    TwinklingRefreshLayout mMTwinklingRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null here; a missing key reads as false, which leaves
        // pull-to-refresh off.
        isRefresh = getArguments().getBoolean("isRefresh");
    }



    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic, container, false);
    }


    @Override
    protected void initPrepare() {
    }

    @Override
    protected void onInvisible() {
    }


    @Override
    protected void initData() {
        mIOSDialog = new IOSDialog(mContext);
        // Unregistered in onDestroy, so onMoonEvent receives CommentsEvent posts only between
        // these two points.
        EventBus.getDefault().register(this);
        mController = new DynamicController(getActivity());
        mController.setControllerListener(this);
        mRecyclerView = (RecyclerViewForEmpty) mRootView.findViewById(R.id.recyclerView);
        mRecyclerView.setEmptyView();
        mMTwinklingRefreshLayout = (TwinklingRefreshLayout) mRootView.findViewById(R.id.mTwinklingRefreshLayout);
        mMTwinklingRefreshLayout.setNestedScrollingEnabled(false);
        if (isRefresh) {
            mMTwinklingRefreshLayout.setEnableRefresh(true);
            mMTwinklingRefreshLayout.setEnableOverScroll(true);
        }else {
            mMTwinklingRefreshLayout.setEnableRefresh(false);
            mMTwinklingRefreshLayout.setEnableOverScroll(false);
        }
        // 创建下拉头部
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(ContextCompat.getColor(mContext,R.color.gray_a));
        mMTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(mContext);
        mMTwinklingRefreshLayout.setBottomView(loadingView);
        // The layout uses the RecyclerView as its scroll target, so pull and load-more gestures
        // are detected on the list itself.
        mMTwinklingRefreshLayout.setTargetView(mRecyclerView);
//        设置刷新监听器 - RefreshListenerAdapter
        mMTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts at page 1 and sets flag so the response replaces the current
                // rows.
                page = 1;
                flag = true;
                mController.getDynamicListData(user_id,page);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Asks for the following page; flag false makes the response append rather than
                // replace.
                page++;
                flag = false;
                mController.getDynamicListData(user_id,page);
            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mCircleAdapter = new CircleAdapter(mContext);
        mRecyclerView.setAdapter(mCircleAdapter);
        mCircleAdapter.setFavortListener(this);
        mCircleAdapter.setCommentsListener(this);
        mCircleAdapter.setJumpCenterListener(this);
        mCircleAdapter.setShareSDKListener(this);
        mCircleAdapter.setMoreListener(this);
        // The first request uses whatever user_id and page setData stored; without a setData call
        // user_id is null and page is 1.
        mController.getDynamicListData(user_id,page);
        // 上拉加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                // Load-more is switched on only when scrolling stops with the adapter's last item
                // visible. For example, with 10 items a last visible position of 9 passes the
                // check, while 8 leaves the setting unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItemPosition == totalItemCount - 1 &&
                        visibleItemCount > 0) {
                    mMTwinklingRefreshLayout.setEnableLoadmore(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    @Override
    public void favort(int position) {
        // When isLogin returns false, nothing is sent and favareposition keeps its old value.
        if (isLogin()){
            favareposition = position;
            mController.favort(Dynamiclist.get(position).getBlogId(), 2);
        }
    }




    @Override
    public void comments(int position) {
        Intent intent = new Intent(mContext, CommentDetailsActivity.class);
        intent.putExtra("info", Dynamiclist.get(position));
        // The position travels with the intent; CommentsEvent posts later address rows by the same
        // index in onMoonEvent.
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void jumpCenter(int position) {
        Intent intent = new Intent(mContext, MyCenterActivity.class);
        intent.putExtra("user_id",Dynamiclist.get(position).getUser().getUserId());
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void shouShare(final int position) {
        // Read by onShareOkgoSuccess to update this row's share count.
        shareposition = position;
        mShareSdkDialog = new ShareSdkDialog(mContext);
        ShareInfo shareInfo = Dynamiclist.get(position).getShareInfo();
        mShareSdkDialog.setShareSDKData(shareInfo.getTitle(),shareInfo.getShare_description(),shareInfo.getShare_link(),shareInfo.getCover_image());
        mShareSdkDialog.show();
        // The listener is attached after show(). Each time the dialog calls sharestatistical, a
        // share request goes out for the captured row, together with the platform string and the
        // chosen type.
        mShareSdkDialog.setSdkListener(new ShareSdkDialog.ShareSdkListener() {
            @Override
            public void sharestatistical(String type) {
                if (mController != null) {
                    mController.share(Dynamiclist.get(position).getBlogId(), 2, "android", type);
                }
            }
        });

    }

    @Override
    public void moreOnclick(final int position) {
        if (isLogin()){
            // Read by onDeleteCommentsgoSuccess to remove this row from both the local list and
            // the adapter.
            deleteposition = position;
            // hiddenDeleteBtnView receives whether the post belongs to the current user.
            boolean ismine = Dynamiclist.get(position).isMine();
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
                    // mReportDialog is reused by oninformOkgoSuccess, which rewrites its text into
                    // a result notice instead of opening a new dialog.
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
                            if (mController != null) {
                                mController.infrom(Dynamiclist.get(position).getBlogId(), 2);
                            }
                        }
                    });
                    // The action sheet closes as soon as the report confirmation opens. The delete
                    // path leaves it open until the delete succeeds or is cancelled.
                    mIOSDialog.dismiss();
                }

                @Override
                public void IOSDelete() {
                    // Delete reuses the confirmation dialog with its body hidden; the dialog's
                    // confirm callback, report(), sends the delete request here.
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
                            if (mController != null) {
                                mController.delete(Dynamiclist.get(position).getBlogId());
                            }
                        }
                    });
                }

            });
            // The listener is replaced on every tap, so each anonymous class captures the position
            // of the row just tapped.
            mIOSDialog.show();
        }

    }


    @Override
    public void onDynamicOkgoSuccess(String response) {
        try {
            // A JSON error is only printed; the method then falls through to reset the adapter
            // with the unchanged list.
            mDynamicModleRes = new DynamicModleRes(new JSONObject(response));
            // A refresh or first load replaces the rows, and an empty first page clears them.
            if (flag) {
                mMTwinklingRefreshLayout.finishRefreshing();
                if (mDynamicModleRes.getData().size() > 0) {
                    Dynamiclist.clear();
                    Dynamiclist = mDynamicModleRes.getData();
                } else {
                    Dynamiclist.clear();
                }

            } else {
                // A load-more appends the new rows. An empty page shows a no-more-data toast and
                // returns before the adapter reset, so the visible rows stay as they were.
                mMTwinklingRefreshLayout.finishLoadmore();
                if (mDynamicModleRes.getData().size() > 0) {
                    Dynamiclist.addAll(mDynamicModleRes.getData());
                } else {
                    ToastUtils.showToast("无更多加载数据");
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter receives the whole list after each handled load, which matters after a
        // refresh has swapped the list reference.
        mCircleAdapter.reset(Dynamiclist);
    }

    @Override
    public void onDynamicOkgoError(String response, int code) {
        // Either a refresh or a load-more may be pending, so both are finished. A failed
        // load-more gives its page back, so the next load-more asks for it again.
        if (!flag) {
            page--;
        }
        mMTwinklingRefreshLayout.finishLoadmore();
        mMTwinklingRefreshLayout.finishRefreshing();
        ToastUtils.showToast(response);
    }

    @Override
    public void onfavortOkgoSuccess(String response) {
        // An empty response leaves the row unchanged and shows no message.
        if (!TextUtils.isEmpty(response)) {
            try {
                FavortModleRes modleRes = new FavortModleRes(new JSONObject(response));
                if (mCircleAdapter != null) {
                    List<Data> dataList = mCircleAdapter.getData();
                    // The row in the adapter's own list takes the server's count and praised
                    // state; payload 0 marks a praise change.
                    dataList.get(favareposition).setPraiseCount(modleRes.getData().getPraiseCount());
                    dataList.get(favareposition).setPraised(modleRes.getData().getPraised());
                    mCircleAdapter.notifyItemChanged(favareposition, 0);
                }
                ToastUtils.showToast(modleRes.getData().getMsg());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void oninformOkgoSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                BaseModleRes modleRes = new BaseModleRes(new JSONObject(response));
                if (mReportDialog != null) {
                    // Turns the open confirmation into a one-button result notice. Its confirm
                    // closes both the notice and the action sheet, while cancel does nothing.
                    mReportDialog.setReportDialog(modleRes.getData().getMsg(), "感谢您的支持，我们会尽快处理", "好的");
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
    public void onTopicOkgoSuccess(String response) {

    }

    @Override
    public void onShareOkgoSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                ShareModleRes modleRes = new ShareModleRes(new JSONObject(response));
                if (mCircleAdapter != null) {
                    List<Data> dataList = mCircleAdapter.getData();
                    // Payload 2 marks a share-count change, alongside the 0 used for praise and
                    // the 1 used for comments in this class.
                    dataList.get(shareposition).setShareCount(modleRes.getData().getShareCount());
                    mCircleAdapter.notifyItemChanged(shareposition, 2);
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
                ToastUtils.showToast(modleRes.getData().getMsg());
                // Removes the row stored by moreOnclick from both the local list and the adapter,
                // then closes the confirmation and the action sheet.
                Dynamiclist.remove(deleteposition);
                mCircleAdapter.remove(deleteposition);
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
        EventBus.getDefault().unregister(this);
    }


    /**
     * Takes effect for the first load only if called before initData; the later refresh and
     * load-more requests also read user_id.
     */
    public void setData(String user_id, int page) {
        this.user_id = user_id;
        this.page = page;
    }

    public void setData(String user_id, int page, boolean isonRefresh) {
        this.user_id = user_id;
        this.page = page;
        this.isonRefresh = isonRefresh;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CommentsEvent commentsEvent) {
        // Type 0 adds one comment, type 1 sets the praise count, type 3 removes the row, and type
        // 4 sets the comment count from the event's praise-count field; other types are ignored.
        // For example, type 0 at position 2 with 5 comments makes 6 and redraws that row with
        // payload 1.
        if (commentsEvent.getType() == 0) {
            if (mCircleAdapter != null) {
                List<Data> dataList = mCircleAdapter.getData();
                dataList.get(commentsEvent.getPosition()).setCommentCount(dataList.get(commentsEvent.getPosition()).getCommentCount() + 1);
                mCircleAdapter.notifyItemChanged(commentsEvent.getPosition(), 1);
            }
        } else if (commentsEvent.getType() == 1) {
            if (mCircleAdapter != null) {
                List<Data> dataList = mCircleAdapter.getData();
                dataList.get(commentsEvent.getPosition()).setPraiseCount(commentsEvent.getPraiseCount());
                mCircleAdapter.notifyItemChanged(commentsEvent.getPosition(), 0);
            }
        } else if (commentsEvent.getType() == 3) {
            // Removal is skipped while the list is empty.
            if (Dynamiclist.size() > 0 && mCircleAdapter != null) {
                Dynamiclist.remove(commentsEvent.getPosition());
                mCircleAdapter.remove(commentsEvent.getPosition());
            }
        } else if (commentsEvent.getType() == 4) {
            int position = commentsEvent.getPosition();
            int commentCuont = commentsEvent.getPraiseCount();
            List<Data> dataList = mCircleAdapter.getData();
            dataList.get(commentsEvent.getPosition()).setCommentCount(commentCuont);
            mCircleAdapter.notifyItemChanged(position, 1);
        }
    }
}
