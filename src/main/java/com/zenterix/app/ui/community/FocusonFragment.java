/*
 * Shows a feed of posts in a pull-to-refresh list, with a horizontal strip of hot topics in the
 * list header, and reacts to the buttons on each row: like, comment, share, profile and a more
 * menu that deletes or reports. Requests go through one DynamicController whose results come back
 * to the callback methods here. The page number and the refresh-or-load-more flag, set before each
 * feed request, decide whether a response replaces or extends Dynamiclist. Row-level actions store
 * the tapped index in a field, because the success callbacks get no position and use that stored
 * index to patch the adapter's data. Detail screens report changes back through EventBus events,
 * which onMoonEvent applies to the matching row.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rockerhieu.emojicon.modle.JsonUtils;
import com.rockerhieu.emojicon.modle.TopicHotModle;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.decoration.SpacesItemDecoration;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.sharesdk.ShareSdkDialog;
import com.zenterix.app.ui.community.activity.AllTopicsActivity;
import com.zenterix.app.ui.community.activity.CommentDetailsActivity;
import com.zenterix.app.ui.community.activity.MyCenterActivity;
import com.zenterix.app.ui.community.activity.TopicsDetailsActivity;
import com.zenterix.app.ui.community.adapter.CircleAdapter;
import com.zenterix.app.ui.community.adapter.TopicAdapter;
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
import com.zenterix.app.view.StartSnapHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row callback gets a data index into Dynamiclist; the adapter positions are one higher
 * because of the header view added in initData.
 */
public class FocusonFragment extends LazyFragment implements CircleAdapter.FavortListener,
        CircleAdapter.CommentsListener, CircleAdapter.ShareSDKListener,
        CircleAdapter.MoreListener,CircleAdapter.JumpCenterListener, DynamicController.DynamicControllerListener,BaseRecycleAdapter.RvItemOnclickListener{

    private RecyclerView mIRecyclerView;
    private CircleAdapter mCircleAdapter;
    //上拉刷新下拉加载控件
    TwinklingRefreshLayout mMTwinklingRefreshLayout;
    private DynamicController mController;
    private IOSDialog mIOSDialog;

    /**
     * Holds the most recently parsed feed page; only the current response's data is read from it.
     */
    private DynamicModleRes mDynamicModleRes;

    private LinearLayoutManager linearLayoutManager;
    private ReportDialog mReportDialog;
    private ShareSdkDialog mShareSdkDialog;

    private TopicAdapter mTopicAdapter;
    /**
     * The same list object is handed to TopicAdapter, so onTopicOkgoSuccess appends into it before
     * calling updata.
     */
    private List<String> mStrings=new ArrayList<>();
    private View RVheader;
    private RecyclerView hotRecyclerView;
    //列表无数据时候显示图片
    private ImageView miv_empty;
    //删除或者举报的条目位置
    private int deleteposition;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_focuson,container,false);
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    //true: 第一次请求或者是下拉刷新  false: 加载更多
    private boolean flag=true;
    //页码
    private int page=1;
    //数据源
    private List<Data> Dynamiclist=new ArrayList<>();

    /**
     * Order matters here: the controller listener is set before the first request at the end of
     * the feed setup, and the adapter exists before setHeaderView is called on it.
     */
    @Override
    protected void initData() {
        //初始化对话框
        mIOSDialog = new IOSDialog(mContext);

        // Registered here and unregistered in onDestroy, so onMoonEvent only receives events while
        // the fragment is alive.
        EventBus.getDefault().register(this);
        //数据查询
        mController = new DynamicController(getActivity());
        ///网络请求设置回调
        mController.setControllerListener(this);

        //找列表控件
        mIRecyclerView=(RecyclerView)mRootView.findViewById(R.id.IRecyclerView);
        //空view
        miv_empty = (ImageView) mRootView.findViewById(R.id.iv_empty);
        //上拉刷新下拉加载控件 找控件
        mMTwinklingRefreshLayout=(TwinklingRefreshLayout)mRootView.findViewById(R.id.mTwinklingRefreshLayout);
        //下拉刷新样式设置
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(ContextCompat.getColor(mContext,R.color.gray_a));
        mMTwinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView=new LoadingView(mContext);
        mMTwinklingRefreshLayout.setBottomView(loadingView);
        //关联视图
        mMTwinklingRefreshLayout.setTargetView(mIRecyclerView);
        //设置代理事件
        mMTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to page 1 with flag true makes onDynamicOkgoSuccess replace the whole
                // list instead of appending.
                page=1;
                flag=true;
                mController.getDynamicList("http://api.example/v1/blog/index", page);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is raised before the request, so from page 2 a pull asks for page 3; a
                // failure lowers it again in onDynamicOkgoError.
                page++;
                flag=false;
                mController.getDynamicList("http://api.example/v1/blog/index", page);
            }
        });

        //线性管理器
        linearLayoutManager = new LinearLayoutManager(mContext);
        //关闭条目变化动画
        RecyclerView.ItemAnimator itemAnimator = mIRecyclerView.getItemAnimator();
        // With change animations off, the payload-based notifyItemChanged calls below rebind a row
        // in place instead of cross-fading it.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                  }
        //设置管理器
        mIRecyclerView.setLayoutManager(linearLayoutManager);

        //初始化adapter
        mCircleAdapter = new CircleAdapter(mContext);

        mIRecyclerView.setAdapter(mCircleAdapter);

        //关联每个item上的控件的点击事件
        mCircleAdapter.setFavortListener(this);
        mCircleAdapter.setCommentsListener(this);
        mCircleAdapter.setJumpCenterListener(this);
        mCircleAdapter.setShareSDKListener(this);
        mCircleAdapter.setMoreListener(this);

        // First load: page is 1 and flag starts true, so the response takes the refresh branch and
        // fills an empty list.
        mController.getDynamicList("http://api.example/v1/blog/index", page);

        //RecyclerView的headView
        RVheader= LayoutInflater.from(mContext).inflate(R.layout.tocpic_header,null);
        // The header is inflated without a parent, and its views are looked up on RVheader rather
        // than mRootView because they are not in the fragment layout.
        RVheader.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开全部话题
                Intent intent=new Intent(mContext, AllTopicsActivity.class);
                startActivity(intent);
            }
        });
        //设置头部
        mCircleAdapter.setHeaderView(RVheader);
        //初始化话题适配器
        mTopicAdapter = new TopicAdapter(mStrings, mContext);
        //为适配器设置监听事件
        mTopicAdapter.setRvItemOnclickListener(this);
        //设置水平滚动   管理器
        LinearLayoutManager marger = new LinearLayoutManager(mContext);
        //设置方向
        marger.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The topic strip lives inside the header, so it scrolls away with the feed.
        hotRecyclerView = (RecyclerView) RVheader.findViewById(R.id.hotRecyclerView);
        //管理器关联
        hotRecyclerView.setLayoutManager(marger);
        // The spacing is 8dp run through DensityUtil.dip2px before being handed to the decoration.
        hotRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 8), 0));
        //每次滑动一个条目
        StartSnapHelper snapHelper = new StartSnapHelper();
        snapHelper.attachToRecyclerView(hotRecyclerView);

        //设置适配器
        hotRecyclerView.setAdapter(mTopicAdapter);
        //网络请求 查询话题
        mController.getTopic();


    }



    //每个条目上的点击事件监听回调
    //点赞
    private int favareposition = 0;

    @Override
    public void favort(int position) {
        //判断是否登录
        if (isLogin()) {
        // The like response carries no row index, so onfavortOkgoSuccess reads this field; a
        // second tap before the first reply arrives moves it to the newer row.
        favareposition = position;
        // The result arrives in onfavortOkgoSuccess; nothing on the row changes until then.
        mController.favort(Dynamiclist.get(position).getBlogId(), 2);
         }
    }

    //评论
    @Override
    public void comments(int position) {
        //查看详情和评论
        if (isLogin()) {
        // Only logged-in users reach the detail screen; otherwise nothing happens here.
        Intent intent = new Intent(mContext, CommentDetailsActivity.class);
        //传入动态数据和位置
        intent.putExtra("info", Dynamiclist.get(position));
        // The data index, not the adapter position, is sent, matching the index form that
        // onMoonEvent expects in returned events.
        intent.putExtra("position", position);
        startActivity(intent);
        }
    }

    //跳转到个人中心
    @Override
    public void jumpCenter(int position) {
        //跳转到个人中心
        Intent intent = new Intent(mContext, MyCenterActivity.class);
        //传id
        intent.putExtra("user_id", Dynamiclist.get(position).getUser().getUserId());
        // Unlike liking or commenting, opening a profile is not gated by isLogin.
        startActivity(intent);
    }

    //分享
    private int shareposition = 0;

    @Override
    public void shouShare(int position) {
        // Kept for onShareOkgoSuccess, which updates the share count of this row.
        shareposition = position;
        //显示分享dialog
      mShareSdkDialog = new ShareSdkDialog(mContext);
        ShareInfo info = Dynamiclist.get(position).getShareInfo();
        //传入分享值
        mShareSdkDialog.setShareSDKData(info.getTitle(), info.getShare_description(), info.getShare_link(), info.getCover_image());
        //显示对话框
        mShareSdkDialog.show();
        //回调
        mShareSdkDialog.setSdkListener(new ShareSdkDialog.ShareSdkListener() {
            // Runs after the user picks a platform; the request records the share, and the new
            // count is applied when the server answers.
            @Override
            public void sharestatistical(String plantype ) {
                //分享
                if (mController != null) {
                    //网络请求 并且解析
                    mController.share(Dynamiclist.get(position).getBlogId(),2, "android", plantype);
                }
            }
        });
    }

    //更多
    @Override
    public void moreOnclick(int position) {
        // Stores the row for onDeleteCommentsgoSuccess, while the dialog listeners below use the
        // position captured from this call.
        if (isLogin()) {
            //定义删除或者举报的参数
            deleteposition=position;
            //判断是不是mine:true 删除 false 举报
            boolean mine = Dynamiclist.get(position).isMine();
            if (mine) {
                //我的动态  删除
                mIOSDialog.hiddenDeleteBtnView(mine);
            } else {
                //不是我的动态   举报
                mIOSDialog.hiddenDeleteBtnView(mine);
            }
            // The same IOSDialog object is reused for every row, so its listener is replaced on
            // each tap to bind the current position.
            mIOSDialog.setIOSDialogListener(new IOSDialog.IOSDialogListener() {
                @Override
                public void IOSCancel() {
                    //dismiss对话框
                    mIOSDialog.dismiss();
                }

                @Override
                public void IOSReport() {

                    mReportDialog = new ReportDialog(mContext) .setReportDialog("确定要举报吗？", "多人举报后该动态将被隐藏,\n注意恶意举报会被处罚。", "取消", "举报");
                    //显示举报对话框
                    mReportDialog.show();
                    mReportDialog.setReportDialogListener(new ReportDialog.ReportDialogListener() {
                        @Override
                        public void cancel() {
                            mReportDialog.dismiss();
                            // The menu may already be closed, since IOSReport dismisses it right
                            // after showing this dialog.
                            if (mIOSDialog != null && mIOSDialog.isShowing()) {
                                mIOSDialog.dismiss();
                            }
                        }

                        @Override
                        public void report() {
                            if (mController != null) {
                                // The answer arrives in oninformOkgoSuccess, which rewrites this
                                // same report dialog to show the outcome.
                                mController.infrom(Dynamiclist.get(position).getBlogId(),2);
                            }
                        }
                    });
                    // The menu is closed only after the report dialog is up, so one dialog is
                    // always visible.
                    mIOSDialog.dismiss();
                }

                @Override
                public void IOSDelete() {
                    //弹出删除提示
                    mReportDialog = new ReportDialog(mContext)
                            .setReportDialog("确定要删除吗？", "", "取消", "删除")
                            .hiddenContentView(true)
                            .setTitleSize(DensityUtil.dip2px(mContext, 6));
                    // Unlike the report path, the menu stays open here; onDeleteCommentsgoSuccess
                    // closes both dialogs once the server confirms.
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
                                // The list is not changed until the success callback removes
                                // deleteposition.
                                mController.delete(Dynamiclist.get(position).getBlogId());
                            }
                        }
                    });
                }
            });
            mIOSDialog.show();
        }
    }

    //网络数据
    //动态
      @Override
      public void onDynamicOkgoSuccess(String result) {
          // A JSONException skips the branch logic and falls through to reset, so the adapter is
          // redrawn with the list it already had.
          try {
              //解析动态列表
              mDynamicModleRes = new DynamicModleRes(new JSONObject(result));
              // flag tells which request this answers: true for the first load or a pull-down,
              // false for a load-more.
              if (flag) {
                  //刷新
                  //结束刷新
                  mMTwinklingRefreshLayout.finishRefreshing();
                  //有数据
                  if (mDynamicModleRes.getData().size() > 0) {
                  //有数据加载无数据隐藏
                  Dynamiclist.clear();
                  //隐藏了
                  miv_empty.setVisibility(View.GONE);
                  // Dynamiclist now refers to the response's own list, so the clear above empties
                  // the previous list, not the new data.
                  Dynamiclist = mDynamicModleRes.getData();
              }else{
                  //刷新无数据显示 空view
                  Dynamiclist.clear();
                  miv_empty.setVisibility(View.VISIBLE);
              }
           }else{
                //加载更多
              //加载结束
              mMTwinklingRefreshLayout.finishLoadmore();
               // Example: 10 rows shown and page 2 returns 10, so the list grows to 20 and reset
               // redraws all 20.
               if (mDynamicModleRes.getData().size()>0){
                   //隐藏空view
                   miv_empty.setVisibility(View.GONE);
                   Dynamiclist.addAll(mDynamicModleRes.getData());
               }else{
                   //没有加载更多提醒用户
                   ToastUtils.showToast("无更多加载数据");
                   // Returning skips reset, so an empty load-more leaves the adapter showing
                   // exactly what it had.
                   return;
               }
          }
          } catch (JSONException e) {
             e.printStackTrace();
          }
        // The whole list is handed over each time, both for a replace and for an append.
        mCircleAdapter.reset(Dynamiclist);
    }

    @Override
    public void onDynamicOkgoError(String errorMsg, int tage) {
        // A failed load-more gives its page back, so the next pull asks for it again; flag is
        // set so that a later failure of another request takes nothing more off.
        if (!flag) {
            page--;
            flag = true;
        }
        //结束加载更多
        mMTwinklingRefreshLayout.finishLoadmore();
        //结束刷新
        mMTwinklingRefreshLayout.finishRefreshing();
        //显示自定义空view
        miv_empty.setVisibility(View.VISIBLE);
       // The empty view is shown on any failure, even when rows from earlier pages are still on
       // screen.
       ToastUtils.showToast(errorMsg);
    }
    //点赞
    @Override
    public void onfavortOkgoSuccess(String result) {
        // An empty reply is ignored, leaving the row's like state as it was.
        if (!TextUtils.isEmpty(result)) {
            try {
                // The count and liked state from the server overwrite the row at favareposition,
                // then payload 0 rebinds that row at favareposition + 1 to skip the header.
                FavortModleRes modleRes = new FavortModleRes(new JSONObject(result));
                //更新适配器
                if (mCircleAdapter != null) {
                    //再刷新列表
                    List<Data> datas = mCircleAdapter.getData();
                    //替换显示的点赞数
                    datas.get(favareposition).setPraiseCount(modleRes.getData().getPraiseCount());
                    //替换点赞状态
                    datas.get(favareposition).setPraised(modleRes.getData().getPraised());
                    //通知局部刷新
                    mCircleAdapter.notifyItemChanged(favareposition+1, 0);
                }
                // The server's message is shown whether or not the adapter exists.
                ToastUtils.showToast(modleRes.getData().getMsg());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    //举报回调
    @Override
    public void oninformOkgoSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                BaseModleRes res = new BaseModleRes(new JSONObject(result));
                // The report confirmation dialog is reused to show the server's answer instead of
                // opening another dialog.
                if (mReportDialog != null) {
                    // The three-argument call replaces the title, content and a single button text
                    // for the outcome screen.
                    mReportDialog.setReportDialog(res.getData().getMsg(), "感谢您的支持，我们会尽快处理", "好的");
                    mReportDialog.setReportDialogListener(new ReportDialog.ReportDialogListener() {
                        @Override
                        public void cancel() {
                        }
                        // The confirm button now closes the result dialog and, if still shown, the
                        // menu; cancel does nothing.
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
    //分享回调
    @Override
    public void onShareOkgoSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                // Only the share count is replaced, and payload 2 rebinds that row at
                // shareposition + 1.
                ShareModleRes modleRes = new ShareModleRes(new JSONObject(result));
                //通知更新列表
                if (mCircleAdapter != null) {
                    //再刷新列表
                    List<Data> datas = mCircleAdapter.getData();
                    //替换显示的分享数
                    datas.get(shareposition).setShareCount(modleRes.getData().getShareCount());

                    //通知局部刷新
                    mCircleAdapter.notifyItemChanged(shareposition+1,2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDeleteCommentsgoSuccess(String result) {

        if (!TextUtils.isEmpty(result)) {
            try {
                // The row is removed from both Dynamiclist and the adapter by the position stored
                // in moreOnclick, then the empty view follows the remaining size.
                BaseModleRes modleRes = new BaseModleRes(new JSONObject(result));
                //提示用户
                ToastUtils.showToast(modleRes.getData().getMsg());
                //刷新更新列表
                Dynamiclist.remove(deleteposition);
                //局部刷新适配器删除数据
                mCircleAdapter.remove(deleteposition);
                //为空显示空view 否则隐藏
                if (Dynamiclist.size()>0){
                    miv_empty.setVisibility(View.GONE);
                }else{
                    miv_empty.setVisibility(View.VISIBLE);
                }
                if (mReportDialog!=null&&mIOSDialog.isShowing()){

                }
                //关闭两个对话框
                mReportDialog.dismiss();
                // Both dialogs are closed here because the delete path left the menu open while
                // waiting for the server.
                mIOSDialog.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    //话题
    @Override
    public void onTopicOkgoSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            //json解析
            TopicHotModle res = JsonUtils.fromJson(result, TopicHotModle.class);
            // A null result means the reply could not be read as TopicHotModle, and the strip is
            // left unchanged.
            if (res != null) {
                //多条数据
                //拼接数据
                for (int i = 0; i < res.getData().getList().size(); i++) {
                    // Topics are appended to the existing list rather than replacing it, so each
                    // successful reply adds its items to those already in the strip.
                    mStrings.add(res.getData().getList().get(i));
                }
                //更新适配器
                mTopicAdapter.updata(mStrings);
            }
        }
    }

    //注销EventBus
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; EventBus would otherwise keep delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    //接收评论、点赞、删除事件  更新对应条目
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CommentsEvent commentsEvent) {
        // Each event carries a data index; adapter notifications add one for the header.
        Log.d("okgo----eventbase----", commentsEvent.toString());
        // Type 0 adds one comment, 1 sets the like count and state, 3 removes the row, 4 sets an
        // exact comment count; other types are ignored.
        if (commentsEvent.getType() == 0) {

            if (mCircleAdapter != null) {
                //再刷新列表
                List<Data> datas = mCircleAdapter.getData();
                if (datas.size() > 0){
                // Example: an event for index 2 with 5 comments sets 6 and rebinds adapter
                // position 3 with payload 1.
                datas.get(commentsEvent.getPosition()).setCommentCount((datas.get(commentsEvent.getPosition()).getCommentCount())+1);
                //添加通知刷新一下 要不评论后数据不改变
                mCircleAdapter.notifyItemChanged(commentsEvent.getPosition()+1, 1);}
            }
            } else if (commentsEvent.getType() == 1) {
                //点赞的修改
                if (mCircleAdapter != null) {
                    //再刷新列表
                    List<Data> datas = mCircleAdapter.getData();
                    //替换显示的点赞数
                    datas.get(commentsEvent.getPosition()).setPraiseCount(commentsEvent.getPraiseCount());
                    //替换点赞状态
                    datas.get(commentsEvent.getPosition()).setPraised(commentsEvent.isPraised());
                    //通知局部刷新
                    mCircleAdapter.notifyItemChanged(commentsEvent.getPosition()+1, 0);
                }
            } else if (commentsEvent.getType() == 3) {
                //删除后的动态删除
                if (Dynamiclist.size()>0&&mCircleAdapter!=null){
                    // The row is removed from both the fragment's list and the adapter at the same
                    // index.
                    Dynamiclist.remove(commentsEvent.getPosition());
                mCircleAdapter.remove(commentsEvent.getPosition());
            }
        }else if (commentsEvent.getType() == 4){
                //评论数量修改
                int position = commentsEvent.getPosition();
                // For type 4 the event's praise-count field carries the comment count to set.
                int commentCuont = commentsEvent.getPraiseCount();
                List<Data> datas = mCircleAdapter.getData();
                datas.get(commentsEvent.getPosition()).setCommentCount(commentCuont);
                // Payload 1 is the comment-count rebind, as in the type 0 branch.
                mCircleAdapter.notifyItemChanged(position+1, 1);
        }
    }

    @Override
    public void RvItemOnclick(int position) {
        // Taps on the topic strip open details only for logged-in users and only once topics have
        // loaded.
        if (isLogin()) {
            //打开详情
            if (mStrings != null && mStrings.size() > 0) {
                //打开话题详情页
                Intent intent = new Intent(mContext, TopicsDetailsActivity.class);
                // The topic's text itself is passed as the title extra; no id is sent.
                intent.putExtra("title", mStrings.get(position));
                startActivity(intent);
            }
        }
    }
    }
