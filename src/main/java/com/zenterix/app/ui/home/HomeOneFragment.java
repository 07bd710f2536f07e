/*
 * Home tab screen: a scrolling list of items under a header that holds a banner carousel and up to
 * four shortcut entries. initData creates the two controllers, asks for the first list page and
 * the banner data, builds the header and adapter, and wires pull-to-refresh and load-more to page
 * requests. The fragment registers itself as listener of both controllers, and responses come back
 * through the callback methods below. The shared page and flag fields tell the list callback
 * whether to replace or append, and tell the error callback whether to roll back the page. Row,
 * banner and shortcut clicks open screens through JumpTypeUtils or web view activities, and each
 * click records a MobclickAgent event.
 */
package com.zenterix.app.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.cache.GlideImageLoader;
import com.zenterix.app.rvutils.BaseRecycleAdapter;
import com.zenterix.app.ui.community.activity.CommentDetailsActivity;
import com.zenterix.app.ui.community.modle.DynamicModleRes;
import com.zenterix.app.ui.find.controller.FindController;
import com.zenterix.app.ui.find.modle.FindListModleRes;
import com.zenterix.app.ui.find.modle.Items;
import com.zenterix.app.ui.home.adapter.HomeAdapter;
import com.zenterix.app.ui.home.controller.HomeController;
import com.zenterix.app.ui.home.model.BannerModleRes;
import com.zenterix.app.ui.webview.PayWebViewActivity;
import com.zenterix.app.ui.webview.TaskRedpacketsWebviewActivity;
import com.zenterix.app.ui.webview.WebViewActivity;
import com.zenterix.app.utils.JumpTypeUtils;
import com.zenterix.app.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.AccordionTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页综合fragment
 */
public class HomeOneFragment extends LazyFragment implements BaseRecycleAdapter.RvItemOnclickListener, FindController.FindHeaderControllerListener,
        HomeController.HomeControllerListener
{
    /**
     * Created once on the first initData and reused later; it issues both the list-page and banner
     * requests.
     */
    private HomeController mHomeController;
    /**
     * Only its listener is set here; its item-details response lands in
     * findRvItemDetailsokgonSuccess.
     */
    private FindController mController;

    private RecyclerView mRecyclerView;
    private HomeAdapter mHomeAdapter;

    /**
     * Header row inflated in initData and handed to the adapter, so it scrolls with the list.
     */
    private View headers;
    private Banner mBanner;
    private TextView listTextTitle;
    private TextView textview1, textview2, textview3, textview4;
    private ImageView RoundImageView1, RoundImageView2, RoundImageView3, RoundImageView4;

    /**
     * Kept in a field because the banner and shortcut click listeners read from it at click time,
     * not when they are created.
     */
    private BannerModleRes bannerModleRes;
    private FindListModleRes mfindListRes;
    /**
     * Shortcut containers; each is made visible only when its label is present in the banner
     * response.
     */
    private LinearLayout ll_libao, ll_huodong, ll_luntan, ll_qidai;

    private TwinklingRefreshLayout mMTwinklingRefreshLayout;
    /**
     * Backing list for the adapter and for RvItemOnclick. A refresh replaces the reference with
     * the response's list, and load-more appends to it.
     */
    private ArrayList<Items> listitems = new ArrayList<>();

    /**
     * True while the pending list request is a first load or a refresh, so its result replaces the
     * list. False for load-more, so its result is appended.
     */
    private boolean flag = true;
    /**
     * One-based page number of the most recent list request.
     */
    private int page = 1;


    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home_one, container, false);
    }

    @Override
    protected void initPrepare()
    {
        // Looked up once here; initData assumes both views already exist.
        mRecyclerView = mRootView.findViewById(R.id.RecyclerView);
        mMTwinklingRefreshLayout = mRootView.findViewById(R.id.mTwinklingRefreshLayout);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initData()
    {
        if (mHomeController == null)
        {
            mHomeController = new HomeController(getActivity());
        }
        // Every initData starts from the first page and, as onRefresh does, sets flag so the
        // response replaces the list.
        page = 1;
        flag = true;
        // This request goes out before the listener is set on the next line; the response is
        // handled by homeListokgonSuccess.
        mHomeController.getHomeListData(page);
        mHomeController.setControllerListener(HomeOneFragment.this);
        // The banner response fills the carousel and the four shortcuts in homeBannerokgonSuccess.
        mHomeController.getHomeBanner();

        if (mController == null)
        {
            mController = new FindController(getActivity());
        }
        mController.setHeaderControllerListener(HomeOneFragment.this);

        // With a null parent the XML root's layout params are dropped, so RecyclerView params are
        // set explicitly on the next line.
        headers = LayoutInflater.from(mContext).inflate(R.layout.home_banner_item, null);
        headers.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBanner = headers.findViewById(R.id.banner);
        listTextTitle = headers.findViewById(R.id.center_title);
        textview1 = headers.findViewById(R.id.textview1);
        textview2 = headers.findViewById(R.id.textview2);
        textview3 = headers.findViewById(R.id.textview3);
        textview4 = headers.findViewById(R.id.textview4);
        RoundImageView1 = headers.findViewById(R.id.RoundImageView1);
        RoundImageView2 = headers.findViewById(R.id.RoundImageView2);
        RoundImageView3 = headers.findViewById(R.id.RoundImageView3);
        RoundImageView4 = headers.findViewById(R.id.RoundImageView4);
        ll_libao = headers.findViewById(R.id.ll_libao);
        ll_huodong = headers.findViewById(R.id.ll_huodong);
        ll_luntan = headers.findViewById(R.id.ll_luntan);
        ll_qidai = headers.findViewById(R.id.ll_qidai);

        // The adapter starts with the current listitems; later lists reach it through refresh at
        // the end of homeListokgonSuccess.
        mHomeAdapter = new HomeAdapter(listitems, getContext());
        mHomeAdapter.setRvItemOnclickListener(HomeOneFragment.this);
        mHomeAdapter.setHeaderView(headers);//添加头部

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mHomeAdapter);

        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_a));
        mMTwinklingRefreshLayout.setHeaderView(headerView);

        final LoadingView footerView = new LoadingView(mContext);
        mMTwinklingRefreshLayout.setBottomView(footerView);
        // The refresh layout drives its pull and load gestures on the RecyclerView.
        mMTwinklingRefreshLayout.setTargetView(mRecyclerView);
        mMTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter()
        {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout)
            {
                super.onRefresh(refreshLayout);
                // A pull-down always restarts from page 1 in replace mode.
                page = 1;
                flag = true;
                mHomeController.getHomeListData(page);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout)
            {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request. If it fails, homedataokgonError takes
                // it back; for example, a failed load of page 3 returns page to 2, so the next
                // pull asks for 3 again.
                page++;
                flag = false;
                mHomeController.getHomeListData(page);
            }
        });
    }

    /**
     * Header and item-list callbacks of FindController need no handling on this screen, so they
     * stay empty.
     */
    @Override
    public void findheaddataokgonSuccess(String response)
    {

    }

    @Override
    public void finditemdataokgonSuccess(String response)
    {

    }

    /**
     * Opens the first entry of the returned data in the comment details screen; an empty response
     * or data list does nothing, and malformed JSON is only logged.
     */
    @Override
    public void findRvItemDetailsokgonSuccess(String response)
    {
        if (!TextUtils.isEmpty(response))
        {
            try
            {
                DynamicModleRes modleRes = new DynamicModleRes(new JSONObject(response));
                if (modleRes.getData().isEmpty()) return;
                Intent intent = new Intent(mContext, CommentDetailsActivity.class);
                intent.putExtra("info", modleRes.getData().get(0));
                startActivity(intent);
            }catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Errors from FindController are ignored here; no indicator or toast is shown.
     */
    @Override
    public void findokgonError(String response, int code)
    {

    }

    /**
     * 发现专区跳转
     * @param position
     */
    @Override
    public void RvItemOnclick(int position)
    {
        // The position is used directly as an index into listitems. The guard only checks that the
        // list is non-empty and that the entry is not null.
        if (listitems.size() > 0)
        {
            if (listitems.get(position) != null)
            {
                // appUrl is passed as both of the last two arguments of h5JumpType.
                JumpTypeUtils.getInstance().h5JumpType(getActivity(),
                        listitems.get(position).getUrlType(),
                        listitems.get(position).getAppUrl(),
                        listitems.get(position).getAppUrl());
                HashMap<String, String> map = new HashMap<>();
                // The analytics map has one entry, keyed by the item title, with the value "1".
                map.put(listitems.get(position).getTitle(), "1");
                MobclickAgent.onEvent(mContext, "event_findrecommend", map);
            }
        }
    }


    /**
     * Parses the banner response, feeds the ad images to the carousel, then shows each of the four
     * shortcuts whose label object is present. A JSON failure is only logged, and any views
     * already updated stay as they are.
     */
    @Override
    public void homeBannerokgonSuccess(String response)
    {
        try
        {
            bannerModleRes = new BannerModleRes(new JSONObject(response));

            List<String> urls = new ArrayList<>();
            urls.clear();
            // Image URLs are collected in ad order, so a carousel position maps to the same index
            // in getAds() for clicks.
            for (int i = 0; i < bannerModleRes.getData().getAds().size(); i++)
            {
                urls.add(bannerModleRes.getData().getAds().get(i).getImage());
            }

            mBanner.setBannerAnimation(AccordionTransformer.class);//设定动画效果
            mBanner.setImages(urls)//设置图片地址
                    .setImageLoader(GlideImageLoader.getInstance())//设定加载器
                    .setOnBannerListener(new OnBannerListener()//设定监听器
                    {
                        @Override
                        public void OnBannerClick(int position)
                        {
                            // The clicked position indexes the ads list of the response that was
                            // current when this listener was set.
                            JumpTypeUtils.getInstance().h5JumpType(getActivity(),
                                    bannerModleRes.getData().getAds().get(position).getUrlType(),
                                    bannerModleRes.getData().getAds().get(position).getAppUrl(),
                                    bannerModleRes.getData().getAds().get(position).getAppUrl());
                            MobclickAgent.onEvent(mContext, "event_indexbanner");
                        }
                    })
                    .start();

            //礼包
            if (bannerModleRes.getData().getLabels().getGift() != null)
            {
                // Nothing here hides the container, so an absent label leaves it as the layout
                // defines it.
                ll_libao.setVisibility(View.VISIBLE);
                ll_libao.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Only a logged-in user is sent to a screen; the analytics event below is
                        // recorded either way.
                        if (isLogin())
                        {
                            // A label of exactly "礼包" opens the plain web view with isGift true.
                            // Any other label opens the red-packet task web view with the same
                            // URL.
                            if (bannerModleRes.getData().getLabels().getGift().getLabel().equals("礼包"))
                            {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url", bannerModleRes.getData().getLabels().getGift().getUrl());
                                intent.putExtra("isGift", true);
                                startActivity(intent);
                            } else
                            {
                                Intent intent = new Intent(mContext, TaskRedpacketsWebviewActivity.class);
                                intent.putExtra("url", bannerModleRes.getData().getLabels().getGift().getUrl());
                                startActivity(intent);
                            }
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put(bannerModleRes.getData().getLabels().getGift().getLabel(), "1");
                        MobclickAgent.onEvent(mContext, "event_indexbtn", map);
                    }
                });
                // The icon is loaded as a Bitmap through the application context, so the request
                // follows the app's lifecycle rather than this fragment's. The target copies the
                // bitmap into the round image view.
                Glide.with(MyApplication.getInstance())
                        .asBitmap()
                        .load(bannerModleRes.getData().getLabels().getGift().getIcon())
                        .into(new SimpleTarget<Bitmap>()
                        {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
                            {
                                RoundImageView1.setImageBitmap(resource);
                            }
                        });
                textview1.setText(bannerModleRes.getData().getLabels().getGift().getLabel());
            }
            //活动，攻略
            if (bannerModleRes.getData().getLabels().getActivity() != null)
            {
                // The activity shortcut always opens WebViewActivity with isGift false.
                ll_huodong.setVisibility(View.VISIBLE);
                ll_huodong.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (isLogin())
                        {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("url", bannerModleRes.getData().getLabels().getActivity().getUrl());
                            intent.putExtra("isGift", false);
                            startActivity(intent);
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put(bannerModleRes.getData().getLabels().getActivity().getLabel(), "1");
                        MobclickAgent.onEvent(mContext, "event_indexbtn", map);
                    }
                });
                Glide.with(MyApplication.getInstance())
                        .asBitmap()
                        .load(bannerModleRes.getData().getLabels().getActivity().getIcon())
                        .into(new SimpleTarget<Bitmap>()
                        {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
                            {
                                RoundImageView2.setImageBitmap(resource);
                            }
                        });
                textview2.setText(bannerModleRes.getData().getLabels().getActivity().getLabel());
            }
            //充值
            if (bannerModleRes.getData().getLabels().getRecharge() != null)
            {
                // The recharge entry uses the third slot: ll_luntan, RoundImageView3 and
                // textview3.
                ll_luntan.setVisibility(View.VISIBLE);
                ll_luntan.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (isLogin())
                        {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("url", bannerModleRes.getData().getLabels().getRecharge().getUrl());
                            intent.putExtra("isGift", false);
                            startActivity(intent);
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put(bannerModleRes.getData().getLabels().getRecharge().getLabel(), "1");
                        MobclickAgent.onEvent(mContext, "event_indexbtn", map);
                    }
                });
                Glide.with(MyApplication.getInstance())
                        .asBitmap()
                        .load(bannerModleRes.getData().getLabels().getRecharge().getIcon())
                        .into(new SimpleTarget<Bitmap>()
                        {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
                            {
                                RoundImageView3.setImageBitmap(resource);
                            }
                        });
                textview3.setText(bannerModleRes.getData().getLabels().getRecharge().getLabel());
            }
            //第四个入口，跳转支付页
            if (bannerModleRes.getData().getLabels().getFourthlink() != null)
            {
                ll_qidai.setVisibility(View.VISIBLE);
                ll_qidai.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (isLogin())
                        {
                            // The pay screen reads its URL from the "payUrl" extra, not "url".
                            Intent intent = new Intent(mContext, PayWebViewActivity.class);
                            intent.putExtra("payUrl", bannerModleRes.getData().getLabels().getFourthlink().getUrl());
                            startActivity(intent);
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put(bannerModleRes.getData().getLabels().getFourthlink().getLabel(), "1");
                        MobclickAgent.onEvent(mContext, "event_indexbtn", map);
                    }
                });
                Glide.with(MyApplication.getInstance())
                        .asBitmap()
                        .load(bannerModleRes.getData().getLabels().getFourthlink().getIcon())
                        .into(new SimpleTarget<Bitmap>()
                        {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
                            {
                                RoundImageView4.setImageBitmap(resource);
                            }
                        });
                textview4.setText(bannerModleRes.getData().getLabels().getFourthlink().getLabel());
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Handles a list page. flag selects between replacing and appending, the matching refresh
     * indicator is closed, and the adapter is refreshed unless a load-more came back empty.
     */
    @Override
    public void homeListokgonSuccess(String response)
    {
        try
        {
            mfindListRes = new FindListModleRes(new JSONObject(response));
            if (mfindListRes != null)
            {
                // The list title is updated on every response, in both refresh and load-more mode.
                listTextTitle.setText(mfindListRes.getData().getListTitle());
            }
            if (flag)
            {
                // Called on the first load as well as on a pull-to-refresh, since both set flag.
                mMTwinklingRefreshLayout.finishRefreshing();
                if (mfindListRes.getData().getItems().size() > 0)
                {
                    listitems.clear();
                    // The old contents are cleared before listitems is pointed at the response's
                    // own list object.
                    listitems = mfindListRes.getData().getItems();
                } else
                {
                    // An empty first page or refresh clears the list; the adapter is still
                    // refreshed below, so the rows disappear.
                    listitems.clear();
                    ToastUtils.showToast("无数据...");
                }
            } else
            {
                mMTwinklingRefreshLayout.finishLoadmore();
                if (mfindListRes.getData().getItems().size() > 0)
                {
                    // Appending keeps the earlier pages; page has already been advanced in
                    // onLoadMore.
                    listitems.addAll(mfindListRes.getData().getItems());
                } else
                {
                    ToastUtils.showToast("无更多加载数据");
                    // Returning here skips the adapter refresh, and page stays at the number that
                    // came back empty.
                    return;
                }
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Reached after a replace, an append, an empty refresh, or a JSON parse failure.
        mHomeAdapter.refresh(listitems);
    }

    @Override
    public void homedataokgonError(String response, int code)
    {
        // Both indicators are finished; a failed load-more (flag false) gives its page back, so
        // the next load-more asks for it again.
        if (!flag) page--;
        mMTwinklingRefreshLayout.finishLoadmore();
        mMTwinklingRefreshLayout.finishRefreshing();
        // The response text itself is shown to the user as the error message.
        ToastUtils.showToast(response);
    }

    /**
     * Red-packet and sign-in callbacks of HomeController are not used on this screen.
     */
    @Override
    public void homeredpacketstaskokgonSuccess(String response)
    {

    }

    @Override
    public void checkSignonSuccess(BaseModleRes checksignRes)
    {

    }

    @Override
    public void checkSiginokgonSuccess(String response)
    {

    }

    /**
     * No action is taken when the fragment becomes hidden.
     */
    @Override
    protected void onInvisible()
    {

    }
}
