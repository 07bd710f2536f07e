/*
 * Builds a discovery screen: a header with an auto-cycling banner gallery, a title and a
 * horizontal snapping list, above a vertical list with pull-to-refresh and load-more. doBusiness
 * creates a FindController, registers this fragment as its listener and requests the header and
 * page one. The controller answers through the Success and Error callbacks, which fill the views
 * built in initView. page and flag, shared with the refresh listener, decide which page is fetched
 * and whether its items replace or extend listitems. Taps on banners, header items and list items
 * all go through h5JumpType, which picks a destination by an integer type.
 */
package com.zenterix.app.ui.find;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseFragment;
import com.zenterix.app.decoration.SpacesItemDecoration;
import com.zenterix.app.gallerlib.GallerViewPager;
import com.zenterix.app.gallerlib.ScaleGallerTransformer;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.rvutils.RvListener;
import com.zenterix.app.ui.center.activity.EditInformationActivity;
import com.zenterix.app.ui.community.activity.CommentDetailsActivity;
import com.zenterix.app.ui.community.activity.MyCenterActivity;
import com.zenterix.app.ui.community.modle.DynamicModleRes;
import com.zenterix.app.ui.find.adapter.Adapter;
import com.zenterix.app.ui.find.adapter.FindAdapter;
import com.zenterix.app.ui.find.adapter.FindTypeTwoAdapter;
import com.zenterix.app.ui.find.adapter.GallerAdapter;
import com.zenterix.app.ui.find.controller.FindController;
import com.zenterix.app.ui.find.modle.FindHeaderModleRes;
import com.zenterix.app.ui.find.modle.FindListModleRes;
import com.zenterix.app.ui.find.modle.Header;
import com.zenterix.app.ui.find.modle.Items;
import com.zenterix.app.ui.find.modle.Mid;
import com.zenterix.app.ui.webview.HomeWebViewListDetailsActivity;
import com.zenterix.app.ui.webview.WebViewActivity;
import com.zenterix.app.utils.DensityUtil;
import com.zenterix.app.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to two sources: row clicks from FindAdapter arrive in RvItemOnclick, and responses from
 * FindController arrive in the callbacks below, which write straight into the header and list
 * views.
 */
public class FindFragment extends BaseFragment implements BaseRecycleAdapter.RvItemOnclickListener, FindController.FindHeaderControllerListener {

    private GallerViewPager viewPager;                     // 头部标题广告图片
    private TextView header_title;                         // 头部标题
    private TextView center_title;                         // 中间列表标题

    @BindView(R.id.mTwinklingRefreshLayout)
    TwinklingRefreshLayout mMTwinklingRefreshLayout;       // 调用刷新框架
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;                            // 中间内容
    private RecyclerView headerRecyclerView;               // 头部水平列表

    /**
     * Kept as a field because the header-list click handler reads it again at tap time, so a later
     * header response changes what those taps open.
     */
    private FindHeaderModleRes headerModleRes;              // 头部model
    private FindListModleRes mfindListRes;                   // 中间内容数据

    private FindAdapter mFindAdapter;                       // 循环列表的适配器
    private FindController mController;                     // 网络请求controller
    private View headview;                                  // 头部layout

    /**
     * Backs the main list. A refresh makes this field point at the parsed list, so after each
     * response the current reference is handed to the adapter through refresh().
     */
    private ArrayList<Items> listitems = new ArrayList<>();

    private int page = 1;                                  // 请求数据页数

    private boolean flag = true;                           // true 为下拉刷新，false 为上拉加载

    private Adapter mAdapter;

    private LinearSnapHelper mLinearSnapHelper;

    private LinearLayoutManager manager;                  // 水平的线性布局

    /**
     * Created without a Looper, so it posts to the looper of the thread that builds the fragment.
     * Only what == 1, which carries the banner list, is handled; other codes are ignored.
     */
    private Handler mHandler = new Handler() {            // 处理头部轮播图数据
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The list arrives in msg.obj from findheaddataokgonSuccess. The listener
                    // below captures it, so banner taps resolve against this list even after a
                    // newer header loads.
                    final List<Header> headerList = (List<Header>) msg.obj;
                    mAdapter = new Adapter(mContext, headerList);
                    viewPager.setAdapter(mAdapter);
                    viewPager.setPageTransformer(true, new ScaleGallerTransformer());   //设置Gallery3D滑动效果
                    viewPager.setDuration(4000);                                                //设置自动翻页时间.
                    viewPager.startAutoCycle();                                                 //设置自动翻页.
                    viewPager.setSliderTransformDuration(1500, null);    // 设置翻页动画时长
                    mAdapter.setCallBackListener(new GallerAdapter.CallBackListener() {
                        @Override
                        public void callBack(View view, int position) {
                            // The callback position is treated as one ahead of the list index:
                            // position 1 reads headerList.get(0). Only emptiness is checked, so
                            // position must lie between 1 and the list size.
                            if (headerList.size() > 0) {
                                // appUrl is passed as both jump_url and user_id, so whichever
                                // argument the jump type reads gets that value.
                                h5JumpType(headerList.get(position - 1).getUrlType(), headerList.get(position - 1).getAppUrl(), headerList.get(position - 1).getAppUrl());
                                HashMap<String, String> map = new HashMap<>();
                                // The event map uses the banner title as its key and "1" as its
                                // value, one entry per tap.
                                map.put(headerList.get(position - 1).getTitle(), "1");
                                MobclickAgent.onEvent(mContext, "event_findbanner", map);
                            }
                        }
                    });
                    break;
            }
        }
    };


    @Override
    public int bindLayout() {
        return R.layout.fragment_find;
    }

    @Override
    public void initView() {

        // 设置下拉箭头和刷新状态的颜色
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_a));
        mMTwinklingRefreshLayout.setHeaderView(headerView);

        // 底部上拉加载更多
        LoadingView loadingView = new LoadingView(mContext);
        mMTwinklingRefreshLayout.setBottomView(loadingView);
        mMTwinklingRefreshLayout.setTargetView(mRecyclerView);
        /*** 调用刷新框架的使用方法********/
        mMTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            /*** 下拉刷新事件*/
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Restarting at page 1 with flag true makes finditemdataokgonSuccess replace
                // listitems rather than append to it.
                page = 1;
                flag = true;
                mController.getfindItemData(page);
            }

            /*** 上拉加载事件*/
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request is sent. If the load fails,
                // findokgonError steps it back: for example, if page 3 fails, the next load-more
                // asks for page 3 again.
                page++;
                flag = false;
                mController.getfindItemData(page);
            }
        });

        /*****    设置列表适配器************/
        mFindAdapter = new FindAdapter(listitems, mContext);
        // Row clicks come back to RvItemOnclick on this fragment.
        mFindAdapter.setRvItemOnclickListener(this);

        // 头部内容标题
        headview = LayoutInflater.from(mContext).inflate(R.layout.find_header, null);
        header_title = (TextView) headview.findViewById(R.id.header_title);
        center_title = (TextView) headview.findViewById(R.id.center_title);
        viewPager = (GallerViewPager) headview.findViewById(R.id.view_pager);
        headerRecyclerView = (RecyclerView) headview.findViewById(R.id.headerRecyclerView);

        /**
         * 水平列表滑动后对齐item
         */
        mLinearSnapHelper = new LinearSnapHelper();
        // After a fling, the horizontal list settles with the item nearest its centre snapped into
        // place.
        mLinearSnapHelper.attachToRecyclerView(headerRecyclerView);

        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerRecyclerView.setLayoutManager(manager);
        headerRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 10), 0));
        mFindAdapter.setHeaderView(headview);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mFindAdapter);

    }


    @Override
    public void doBusiness(Context mContext) {
        // getActivity() supplies the controller's context. Registering the listener before the two
        // requests lets their responses reach this fragment.
        mController = new FindController(getActivity());
        mController.setHeaderControllerListener(this);
        mController.getHeaderData();
        mController.getfindItemData(page);

    }

    @Override
    public void RvItemOnclick(int position) {
        // Clicks are ignored when the list is empty or the row at position is null; position is
        // used directly as the listitems index.
        if (listitems.size() > 0 && listitems.get(position) != null) {
            h5JumpType(listitems.get(position).getUrlType(), listitems.get(position).getAppUrl(), listitems.get(position).getAppUrl());
            HashMap<String, String> map = new HashMap<>();
            map.put(listitems.get(position).getTitle(), "1");
            MobclickAgent.onEvent(mContext, "event_findrecommend", map);
        }
    }

    @Override
    public void findheaddataokgonSuccess(String response) {
        // An empty response skips parsing entirely, leaving the previous header in place.
        if (!TextUtils.isEmpty(response)) {
            try {
                headerModleRes = new FindHeaderModleRes(new JSONObject(response));
                if (headerModleRes != null) {
                    // The header title is set directly here, while the banner list is passed
                    // through mHandler so the gallery is built in handleMessage.
                    header_title.setText(headerModleRes.getData().getHeaderTitle());
                    Message message = new Message();
                    message.what = 1;
                    message.obj = headerModleRes.getData().getHeader();
                    mHandler.sendMessage(message);

                    // The horizontal list is shown only when there are mid items; an empty mid
                    // list hides it with GONE, so it takes no space.
                    if (headerModleRes.getData().getMid().size() > 0) {
                        headerRecyclerView.setVisibility(View.VISIBLE);
                        headerRecyclerView.setAdapter(new FindTypeTwoAdapter(mContext, headerModleRes.getData().getMid(), new RvListener() {
                            @Override
                            public void onItemClick(int id, int position) {
                                // Reads headerModleRes at tap time rather than the list given to
                                // the adapter, so taps follow the latest header response.
                                if (headerModleRes.getData().getMid() != null && headerModleRes.getData().getMid().size() > 0) {
                                    h5JumpType(headerModleRes.getData().getMid().get(position).getUrlType(), headerModleRes.getData().getMid().get(position).getAppUrl(), headerModleRes.getData().getMid().get(position).getAppUrl());
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put(headerModleRes.getData().getMid().get(position).getTitle(), "1");
                                    MobclickAgent.onEvent(mContext, "event_findrank", map);
                                }
                            }
                        }));
                    } else {
                        headerRecyclerView.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                // A JSONException is only printed, and nothing after the failing step runs.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void findokgonError(String response, int code) {
        // Both indicators are closed; a failed load-more (flag false) gives its page back, so the
        // next load-more asks for it again.
        if (!flag) page--;
        mMTwinklingRefreshLayout.finishLoadmore();
        mMTwinklingRefreshLayout.finishRefreshing();
        ToastUtils.showToast(response);
    }

    @Override
    public void finditemdataokgonSuccess(String response) {
        try {
            mfindListRes = new FindListModleRes(new JSONObject(response));
            if (mfindListRes != null) {
                // The list title updates on every parsed response, whether it comes from a refresh
                // or a load-more.
                center_title.setText(mfindListRes.getData().getListTitle());
            }
            // flag was set by the gesture that started this request. The first call from
            // doBusiness uses its initial true, so the first page replaces the list.
            if (flag) {
                mMTwinklingRefreshLayout.finishRefreshing();
                if (mfindListRes.getData().getItems().size() > 0) {
                    /*** 把请求解析过来已经存在对象集合中，直接使用**/
                    listitems.clear();
                    listitems = mfindListRes.getData().getItems();
                } else {
                    listitems.clear();
                    // An empty first page clears the list and shows a no-data toast; the cleared
                    // list is still pushed to the adapter below.
                    ToastUtils.showToast("无数据...");
                }
            } else {
                mMTwinklingRefreshLayout.finishLoadmore();
                if (mfindListRes.getData().getItems().size() > 0) {
                    // Load-more appends, so the list grows page by page; for example, two pages of
                    // ten give twenty rows.
                    listitems.addAll(mfindListRes.getData().getItems());
                } else {
                    ToastUtils.showToast("无更多加载数据");
                    // Returning here skips the adapter refresh, and page keeps its advanced value.
                    return;
                }
            }
        } catch (JSONException e) {
            // After a parse failure, execution still reaches refresh() with listitems as it stood.
            e.printStackTrace();
        }

        // Pushes the current listitems to the adapter after a replace, an append or an empty
        // refresh.
        mFindAdapter.refresh(listitems);
    }

    @Override
    public void findRvItemDetailsokgonSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                DynamicModleRes modleRes = new DynamicModleRes(new JSONObject(response));
                if (modleRes.getData().isEmpty()) return;
                Intent intent = new Intent(mContext, CommentDetailsActivity.class);
                // Only the first element of data is passed on (an empty data list opens nothing),
                // and it must be Serializable to go into the Intent.
                intent.putExtra("info", modleRes.getData().get(0));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 按类型跳转对应页面
     */
    public void h5JumpType(int jump_type, String jump_url, String user_id) {
        // Types 1 and 6 need isLogin() and do nothing when the user is logged out. Any type other
        // than 1, 2, 3, 5 and 6 is ignored.
        switch (jump_type) {
            case 1:              // 登录后跳转列表详情页,传入 user_id
                if (isLogin()) {
                    Intent intent = new Intent(mContext, HomeWebViewListDetailsActivity.class);
                    // user_id here is the appUrl that every caller in this class passes, so the
                    // details activity receives that string under "user_id".
                    intent.putExtra("user_id", user_id);
                    startActivity(intent);
                }
                break;
            case 2:              //跳转H5页面,jump_url 返回的链接地址
                Intent intent1 = new Intent(mContext, WebViewActivity.class);
                // isGift is always false from this screen, and jump_url is the link to load.
                intent1.putExtra("isGift", false);
                intent1.putExtra("url", jump_url);
                startActivity(intent1);
                break;
            case 3:              // 请求详情数据,成功后跳转评论详情页
                if (mController != null) {
                    // Starts a details request. Its response arrives in
                    // findRvItemDetailsokgonSuccess, which opens CommentDetailsActivity with the
                    // first returned item.
                    mController.getBlogOley(user_id);
                }
                break;
            case 5:              //跳转个人中心,传入 user_id
                Intent intent2 = new Intent(mContext, MyCenterActivity.class);
                // Opens MyCenterActivity for the given user_id without a login check, unlike types
                // 1 and 6.
                intent2.putExtra("user_id", user_id);
                startActivity(intent2);
                break;
            case 6:              //登录后跳转编辑资料
                if (isLogin()) {
                    startActivity(new Intent(mContext, EditInformationActivity.class));
                }
                break;
        }
    }
}
