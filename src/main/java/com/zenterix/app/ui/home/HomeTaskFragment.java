/*
 * Loads a list of task cards over HTTP and shows one child fragment per card in a ViewPager.
 * doBusiness issues a single OkGo GET; on success, each card's type picks a fragment class, and
 * the card id is passed in that fragment's arguments. After the loop, the pager gets an adapter
 * over the built list. A failed request only shows a toast.
 */
package com.zenterix.app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseFragment;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.ui.home.adapter.HomeTaskPagerAdapter;
import com.zenterix.app.ui.home.model.HomeTaskModleRes;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTaskFragment extends BaseFragment
{

    /**
     * Each field holds only the most recently created fragment of its class; the pager reads its
     * pages from mList.
     */
    private HomeTaskItemOneFragment fragment1;
    private HomeTaskItemTwoFragment fragment2;
    private HomeTaskItemThreeFragment fragment3;
    private HomeTaskItemFourFragment fragment4;
    private HomeTaskItemFiveFragment fragment5;

    private HomeTaskModleRes mTaskModleRes;

    @BindView(R.id.viewPager)
    ViewPager mviewPager;

    /**
     * Pages in response order; this list is never cleared here, so each successful response adds
     * to what is already there.
     */
    private List<Fragment> mList = new ArrayList<>();

    @Override
    public int bindLayout()
    {
        return R.layout.fragment_home_task;
    }

    @Override
    public void initView()
    {

    }

    @Override
    public void doBusiness(Context mContext)
    {
        // tag(this) labels the request with this fragment so it can be cancelled through OkGo by
        // that tag.
        OkGo.<String>get("http://test.mapp.app.example/v1/task-card/list")
                .tag(this)
                .execute(new StringDialogCallback(getActivity(), true)
                {
                    @Override
                    protected void okgonSuccess(String response)
                    {
                        // An empty body, or a body that JsonUtils turns into null, leaves the
                        // pager without an adapter.
                        if (!TextUtils.isEmpty(response))
                        {
                            mTaskModleRes = JsonUtils.fromJson(response, HomeTaskModleRes.class);
                            if (mTaskModleRes != null)
                            {
                                for (int i = 0; i < mTaskModleRes.getData().size(); i++)
                                {
                                    // Type 1 maps to Four, 2 to Three, 3 to One, 4 to Two, and any
                                    // other type to Five, which also receives islogin true. For
                                    // example, types 3, 1, 7 give pages One, Four, Five in that
                                    // order.
                                    if (mTaskModleRes.getData().get(i).getType()==1)
                                    {
                                        fragment4 = new HomeTaskItemFourFragment();
                                        Bundle bundle =new Bundle();
                                        bundle.putInt("id",mTaskModleRes.getData().get(i).getId());
                                        fragment4.setArguments(bundle);
                                        mList.add(fragment4);
                                    }else if(mTaskModleRes.getData().get(i).getType()==2)
                                    {
                                        fragment3 = new HomeTaskItemThreeFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("id",mTaskModleRes.getData().get(i).getId());
                                        fragment3.setArguments(bundle);
                                        mList.add(fragment3);
                                    }else if(mTaskModleRes.getData().get(i).getType()==3)
                                    {
                                        fragment1 = new HomeTaskItemOneFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("id",mTaskModleRes.getData().get(i).getId());
                                        fragment1.setArguments(bundle);
                                        mList.add(fragment1);
                                    }else if(mTaskModleRes.getData().get(i).getType()==4)
                                    {
                                        fragment2 = new HomeTaskItemTwoFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("id",mTaskModleRes.getData().get(i).getId());
                                        fragment2.setArguments(bundle);
                                        mList.add(fragment2);
                                    }else
                                    {
                                        fragment5 = new HomeTaskItemFiveFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("id",mTaskModleRes.getData().get(i).getId());
                                        bundle.putBoolean("islogin",true);
                                        fragment5.setArguments(bundle);
                                        mList.add(fragment5);
                                    }
                                }
                                mviewPager.setOffscreenPageLimit(2);//左右各预加载2个页面
                                mviewPager.setClipChildren(false); // 页面之间 不要裁剪
                                // The child fragment manager is used because the pages are nested
                                // inside this fragment.
                                mviewPager.setAdapter(new HomeTaskPagerAdapter(getChildFragmentManager(), mList));
                            }
                        }
                    }

                    @Override
                    protected void okgonError(String response, int code)
                    {
                        // The error response text is shown as the toast message; the pager is left
                        // unchanged.
                        ToastUtils.showToast(response);
                    }
                });
    }
}
