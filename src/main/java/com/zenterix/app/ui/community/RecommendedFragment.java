/*
 * Shows a paged feed of posts in a RecyclerView inside a pull-to-refresh layout, loading pages
 * through DynamicController and handling its result callbacks. Adapter taps (like, comment, share,
 * more, author) store the tapped position in a field and send a controller request. The matching
 * success callback later uses that field to patch the adapter's data and rebind only that row. The
 * page and flag fields are shared between the request paths and
 * onDynamicOkgoSuccess/onDynamicOkgoError: flag true means the response replaces the list, false
 * means it is appended. CommentsEvent posts, received on the main thread through EventBus, update
 * counts, remove rows or reload from page 1.
 */
package com.zenterix.app.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.zenterix.app.view.ReportDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedFragment extends LazyFragment implements CircleAdapter.FavortListener, CircleAdapter.CommentsListener, CircleAdapter.ShareSDKListener, CircleAdapter.MoreListener, CircleAdapter.JumpCenterListener, DynamicController.DynamicControllerListener {
    private RecyclerView mRecyclerView;
    TwinklingRefreshLayout mMTwinklingRefreshLayout;
    private CircleAdapter mCircleAdapter;
    private DynamicController mController;
    /**
     * True while the pending list request is a refresh (the result replaces the rows) and false
     * for a load-more (the result is appended).
     */
    private boolean flag = true;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One-based number of the last requested page; refresh resets it to 1 and load-more raises it
     * before sending.
     */
    private int page = 1;
    private ImageView miv_empty;
    private DynamicModleRes mDynamicModleRes;
    /**
     * The fragment's copy of the loaded posts; adapter callbacks pass positions that index into
     * it. After a refresh with data, the field points at the list object taken from the parsed
     * response.
     */
    private List<Data> Dynamiclist = new ArrayList<>();
    private IOSDialog mIOSDialog;
    private ShareSdkDialog mShareSdkDialog;
    private ReportDialog mReportDialog;
    /**
     * Row picked in moreOnclick; onDeleteCommentsgoSuccess removes the row at this index.
     */
    private int deleteposition;
    /**
     * Holds only the most recent like tap; onfavortOkgoSuccess writes the returned count into the
     * row at this index, whichever request the response belongs to.
     */
    private int favareposition=0;
    /**
     * Row of the last share dialog; onShareOkgoSuccess updates that row's share count.
     */
    private int shareposition=0;


    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommended, container, false);
    }

    @Override
    protected void initPrepare() {

    }

    /**
     * Sets up the views, the refresh listener, the adapter and the first request. It also
     * registers on the default EventBus, paired with the unregister in onDestroy, so onMoonEvent
     * receives events only between the two calls.
     */
    @Override
    protected void initData() {
        mIOSDialog = new IOSDialog(mContext);
        EventBus.getDefault().register(this);
        mController = new DynamicController(getActivity());
        mController.setControllerListener(this);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        miv_empty = (ImageView) mRootView.findViewById(R.id.iv_empty);
        mMTwinklingRefreshLayout = (TwinklingRefreshLayout) mRootView.findViewById(R.id.mTwinklingRefreshLayout);
        // Pull-down header with a custom arrow and gray text; the LoadingView below is shown
        // during load-more.
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(ContextCompat.getColor(mContext,R.color.gray_a));
        mMTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(mContext);
        mMTwinklingRefreshLayout.setBottomView(loadingView);
        mMTwinklingRefreshLayout.setTargetView(mRecyclerView);
        mMTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Page and mode are reset before the request so the response handler clears the
                // old rows instead of appending to them.
                page = 1;
                flag = true;
                mController.getDynamicList("http://test.mapp.example/v1/blog/follow-list", page);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is raised before sending. For example, with pages 1 and 2 loaded, page
                // becomes 3; if that request fails, onDynamicOkgoError sets it back to 2.
                page++;
                flag = false;
                mController.getDynamicList("http://test.mapp.example/v1/blog/follow-list", page);
            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        // Turning off change animations makes notifyItemChanged calls with a payload (like,
        // comment and share counts) rebind the row in place, with no cross-fade.
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mCircleAdapter = new CircleAdapter(mContext);
        mRecyclerView.setAdapter(mCircleAdapter);
        // The same fragment serves as every adapter listener; each tap arrives with the adapter
        // position of its row.
        mCircleAdapter.setFavortListener(this);
        mCircleAdapter.setCommentsListener(this);
        mCircleAdapter.setJumpCenterListener(this);
        mCircleAdapter.setShareSDKListener(this);
        mCircleAdapter.setMoreListener(this);
        page = 1;
        // The first page is requested only when isLogin() is true; otherwise the list stays empty
        // until a refresh or a reload event.
        if (isLogin()) {
            mController.getDynamicList("http://test.mapp.example/v1/blog/follow-list", page);
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void favort(int position) {
        if (isLogin()) {
            favareposition=position;
            // The response arrives in onfavortOkgoSuccess, which finds the row through
            // favareposition, not through this argument.
            mController.favort(Dynamiclist.get(position).getBlogId(), 2);
        }
    }

    @Override
    public void comments(int position) {
        if (isLogin()) {
            Intent intent = new Intent(mContext, CommentDetailsActivity.class);
            // The Data item travels as an extra, so it must be Serializable or Parcelable.
            // onMoonEvent treats event positions as indexes into the adapter list, so a position
            // reported back must still name the same row.
            intent.putExtra("info", Dynamiclist.get(position));
            intent.putExtra("position",position);
            startActivity(intent);
        }
    }

    @Override
    public void jumpCenter(int position) {
        // Unlike the like and comment handlers, this path is not gated by isLogin().
        Intent intent = new Intent(mContext, MyCenterActivity.class);
        intent.putExtra("user_id", Dynamiclist.get(position).getUser().getUserId());
        intent.putExtra("position",position);
        startActivity(intent);
    }

    @Override
    public void shouShare(final int position) {
        shareposition=position;
        // A new dialog is built on every tap. The listener closure captures position, so the
        // statistics call uses the tapped row, while onShareOkgoSuccess reads shareposition.
        mShareSdkDialog = new ShareSdkDialog(mContext);
        ShareInfo shareInfo = Dynamiclist.get(position).getShareInfo();
        mShareSdkDialog.setShareSDKData(shareInfo.getTitle(), shareInfo.getShare_description(), shareInfo.getShare_link(), shareInfo.getCover_image());
        mShareSdkDialog.show();
        mShareSdkDialog.setSdkListener(new ShareSdkDialog.ShareSdkListener() {
            @Override
            public void sharestatistical(String type) {
                if (mController != null) {
                    // Sends the chosen share type with a fixed platform label; the returned count
                    // is handled in onShareOkgoSuccess.
                    mController.share(Dynamiclist.get(position).getBlogId(), 2, "android", type);
                }
            }
        });
    }

    @Override
    public void moreOnclick(final int position) {
        if (isLogin()) {
            deleteposition =position;
            // The row's isMine value is passed to the dialog's delete-button setting; both
            // branches make the same call.
            boolean ismine = Dynamiclist.get(position).isMine();
            if (ismine) {
                mIOSDialog.hiddenDeleteBtnView(ismine);
            } else {
                mIOSDialog.hiddenDeleteBtnView(ismine);
            }
            // One IOSDialog instance is reused, so its listener is replaced on each open to
            // capture the current position.
            mIOSDialog.setIOSDialogListener(new IOSDialog.IOSDialogListener() {
                @Override
                public void IOSCancel() {
                    mIOSDialog.dismiss();
                }

                @Override
                public void IOSReport() {
                    // The confirmation dialog is stored in mReportDialog so that
                    // oninformOkgoSuccess can rewrite this same dialog into the result message.
                    mReportDialog = new ReportDialog(mContext).setReportDialog("确定要举报吗？", "多人举报后该动态将被隐藏,\n注意恶意举报会被处罚。", "取消", "举报");
                    mReportDialog.show();
                    mReportDialog.setReportDialogListener(new ReportDialog.ReportDialogListener() {
                        @Override
                        public void cancel() {
                            // Cancelling the confirmation also closes the action dialog underneath
                            // it.
                            mReportDialog.dismiss();
                            if (mIOSDialog != null && mIOSDialog.isShowing()) {
                                mIOSDialog.dismiss();
                            }
                        }

                        @Override
                        public void report() {
                            if (mController != null) {
                                    // Both dialogs stay open here; oninformOkgoSuccess changes the
                                    // text and closes them on the next press.
                                    mController.infrom(Dynamiclist.get(position).getBlogId(), 2);
                            }
                        }
                    });
                }

                @Override
                public void IOSDelete() {
                    // Delete confirmation with the content area hidden and the title size set from
                    // 6dp converted to pixels.
                    mReportDialog = new ReportDialog(mContext).setReportDialog("确定要删除吗？", "", "取消", "删除").hiddenContentView(true).setTitleSize(DensityUtil.dip2px(mContext,6.0F));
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
                                // The dialogs stay open until onDeleteCommentsgoSuccess removes
                                // the row at deleteposition and dismisses them.
                                mController.delete(Dynamiclist.get(position).getBlogId());
                            }
                        }
                    });
                }
            });
            mIOSDialog.show();
        }
    }


    /**
     * Parses a page and replaces or appends according to flag. A refresh with 10 items makes the
     * list those 10 and hides the empty image. A refresh with 0 items clears the list and shows
     * the image. A load-more with 0 items shows a toast and returns before the adapter is reset. A
     * JSONException is logged, and the adapter is then reset with the current list.
     */
    @Override
    public void onDynamicOkgoSuccess(String response) {
        try {
            mDynamicModleRes = new DynamicModleRes(new JSONObject(response));
            if (flag) {
                mMTwinklingRefreshLayout.finishRefreshing();
                if (mDynamicModleRes.getData().size() > 0) {
                    Dynamiclist.clear();
                    miv_empty.setVisibility(View.GONE);
                    // The clear empties the previous list object before the field is pointed at
                    // the response's list, and later appends go into that list.
                    Dynamiclist = mDynamicModleRes.getData();
                } else {
                    Dynamiclist.clear();
                    miv_empty.setVisibility(View.VISIBLE);
                }
            } else {
                mMTwinklingRefreshLayout.finishLoadmore();
                if (mDynamicModleRes.getData().size() > 0) {
                    miv_empty.setVisibility(View.GONE);
                    Dynamiclist.addAll(mDynamicModleRes.getData());
                } else {
                    ToastUtils.showToast("无更多加载数据");
                    // Returning here skips the adapter reset, so the rows already shown stay as
                    // they are.
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every branch that reaches here hands the whole list to the adapter.
        mCircleAdapter.reset(Dynamiclist);
    }

    @Override
    public void onDynamicOkgoError(String response, int code) {
        // A failed load-more gives its page back, so the next pull asks for it again; flag is
        // set so that a later failure of another request takes nothing more off.
        if (!flag) {
            page--;
            flag = true;
        }
        // Both finish calls are made because either operation may be pending.
        mMTwinklingRefreshLayout.finishLoadmore();
        mMTwinklingRefreshLayout.finishRefreshing();
        // The empty image is shown on every error, whatever rows are already displayed.
        miv_empty.setVisibility(View.VISIBLE);
        // The controller's error text becomes the toast message.
        ToastUtils.showToast(response);
    }

    /**
     * Copies the praise count and praised state from the response into the adapter's data at
     * favareposition. An empty response is ignored.
     */
    @Override
    public void onfavortOkgoSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                FavortModleRes modleRes = new FavortModleRes(new JSONObject(response));
                if (mCircleAdapter != null) {
                    List<Data> dataList = mCircleAdapter.getData();
                    dataList.get(favareposition).setPraiseCount(modleRes.getData().getPraiseCount());
                    dataList.get(favareposition).setPraised(modleRes.getData().getPraised());
                    // Payload 0 marks a praise update; the same payload is used by onMoonEvent
                    // type 1, as 1 is used for comments and 2 for shares.
                    mCircleAdapter.notifyItemChanged(favareposition, 0);
                }
                ToastUtils.showToast(modleRes.getData().getMsg());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rewrites the open report dialog with the server message and a single button; pressing it
     * closes both dialogs, and its cancel callback does nothing.
     */
    @Override
    public void oninformOkgoSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                final BaseModleRes base = new BaseModleRes(new JSONObject(response));
                if (mReportDialog != null) {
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
                if (mCircleAdapter!=null){
                    List<Data> dataList = mCircleAdapter.getData();
                    dataList.get(shareposition).setShareCount(modleRes.getData().getShareCount());
                    // Payload 2 rebinds only the share part of the row.
                    mCircleAdapter.notifyItemChanged(shareposition,2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTopicOkgoSuccess(String response) {

    }

    /**
     * On success, shows the server message and removes the row at deleteposition from both
     * Dynamiclist and the adapter. The empty image then follows the new size: 1 row left hides it,
     * 0 rows show it.
     */
    @Override
    public void onDeleteCommentsgoSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                BaseModleRes modleRes = new BaseModleRes(new JSONObject(response));
                ToastUtils.showToast(modleRes.getData().getMsg());
                Dynamiclist.remove(deleteposition);
                mCircleAdapter.remove(deleteposition);
                if (Dynamiclist.size() > 0) {
                    miv_empty.setVisibility(View.GONE);
                } else {
                    miv_empty.setVisibility(View.VISIBLE);
                }
                if (mReportDialog != null &&mIOSDialog.isShowing()) {
                }
                // Both dialogs are closed after the row is removed.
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
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event type picks the action, and the event position indexes the adapter's data. Type 0
     * adds one comment, type 1 copies the praise state, type 2 reloads, type 3 removes a row and
     * type 4 sets the comment count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CommentsEvent commentsEvent) {
        if (commentsEvent.getType() == 0) {
            if (mCircleAdapter!=null){
                List<Data> dataList = mCircleAdapter.getData();
                // The comment count rises by one, for example 4 to 5, and payload 1 rebinds only
                // the comment part.
                dataList.get(commentsEvent.getPosition()).setCommentCount(dataList.get(commentsEvent.getPosition()).getCommentCount()+1);
                mCircleAdapter.notifyItemChanged(commentsEvent.getPosition(),1);
            }
        }else if (commentsEvent.getType() == 1) {
            if (mCircleAdapter!=null){
                List<Data> dataList = mCircleAdapter.getData();
                dataList.get(commentsEvent.getPosition()).setPraiseCount(commentsEvent.getPraiseCount());
                dataList.get(commentsEvent.getPosition()).setPraised(commentsEvent.isPraised());
                mCircleAdapter.notifyItemChanged(commentsEvent.getPosition(),0);
            }
        }else if (commentsEvent.getType() == 2) {
            // Reloads from page 1 and replaces the list, the same as a pull-to-refresh.
            if (mController != null) {
                page = 1;
                flag = true;
                mController.getDynamicList("http://test.mapp.example/v1/blog/follow-list", page);
            }
        }else if (commentsEvent.getType() == 3) {
            // The removal runs only while the list has rows and the adapter exists.
            if (Dynamiclist.size()>0 && mCircleAdapter!=null){
                Dynamiclist.remove(commentsEvent.getPosition());
                mCircleAdapter.remove(commentsEvent.getPosition());
            }
        }else if (commentsEvent.getType() == 4) {
            int position = commentsEvent.getPosition();
            // For this type, the new comment count travels in the event's praise-count field.
            int commentCuont = commentsEvent.getPraiseCount();
            List<Data> dataList = mCircleAdapter.getData();
            dataList.get(commentsEvent.getPosition()).setCommentCount(commentCuont);
            mCircleAdapter.notifyItemChanged(position,1);
        }else if (commentsEvent.getPosition() == 600) {
            if (mController != null) {
                page=1;
                flag=true;
                mController.getDynamicList("http://test.mapp.example/v1/blog/follow-list", page);
            }
        }
    }

}
