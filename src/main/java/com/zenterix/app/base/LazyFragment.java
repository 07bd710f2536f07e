/*
 * Fragment base that defers its first data load until the view is ready and the fragment is shown.
 * Three flags drive this: isPrepared is set in onActivityCreated, isVisible follows
 * setUserVisibleHint, and isFirst is cleared once initData runs, so initData runs at most once per
 * instance. onResume re-sends a true visibility hint to cover a hint that arrived before the view
 * was ready. The root view is built once and cached, and the helpers read "UserInfo" through
 * mContext.
 */
package com.zenterix.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.center.bean.RegisterModleRes;
import com.zenterix.app.utils.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LazyFragment extends Fragment {


    protected View mRootView;
    /**
     * Fragment的View加载完毕的标记
     */
    private boolean isPrepared;

    /**
     * 实现Fragment数据的缓加载
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //getUserVisibleHint()用于判断fragment是否显示
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            // Called on every false hint, even before the view is prepared, so implementations
            // must not assume views exist.
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sending the hint lets lazyLoad succeed once isPrepared is true, if the hint came
        // first. After the first load isFirst is false, so resuming does not reload.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    /**
     * Fragment数据的缓加载
     */
    protected void lazyLoad() {
        // All three flags must hold. For example, a hint that arrives before onActivityCreated
        // finds isPrepared false and does nothing, and the later onResume call then loads.
        if (isPrepared && isVisible && isFirst) {
            initData();
            isFirst = false;
        }
    }

    protected abstract void initData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //View加载完毕的标记
        isPrepared = true;
        // lazyLoad is not called here, so the first load of a visible fragment comes from
        // onResume.
        initPrepare();
    }

    protected abstract void initPrepare();

    protected Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext stays null until onCreate, so the user getters below must run after it.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later onCreateView calls get the cached view back, so initView runs once per fragment
        // instance.
        if (mRootView == null) {
            mRootView = initView(inflater, container, savedInstanceState);
        }
        return mRootView;
    }

    protected abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);


    /**
     * Fragment是否可见
     */
    protected boolean isVisible;
    /**
     * 是否加载过你Fragment
     */
    private boolean isFirst = true;

    protected abstract void onInvisible();

    protected boolean isLogin() {
        boolean flag = true;
        String isloginstr = (String) SharedPreferencesUtils.getInstance().get(getActivity().getApplicationContext(), "UserInfo", "");
        if (TextUtils.isEmpty(isloginstr)) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("iscenter", true);
            startActivity(intent);
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Returns false in every case. When "UserInfo" is empty it also starts LoginActivity, without
     * the iscenter extra that isLogin() adds.
     */
    public boolean isLogin(boolean flag) {
        String isloginstr = (String) SharedPreferencesUtils.getInstance().get(getActivity().getApplicationContext(), "UserInfo", "");
        if (TextUtils.isEmpty(isloginstr)) {
            Intent intent = new Intent(mContext, LoginActivity.class);

            startActivity(intent);
        }
        return false;
    }

    /**
     * Parses the stored user info through mContext and returns the user id. An empty store, a
     * missing nested object or a JSONException gives "".
     */
    public String getUser_id() {
        String user_id = "";
        String isloginstr = (String) SharedPreferencesUtils.getInstance().get(mContext, "UserInfo", "");
        if (!TextUtils.isEmpty(isloginstr)) {
            RegisterModleRes modleRes = null;
            try {
                modleRes = new RegisterModleRes(new JSONObject(isloginstr));
                if (modleRes != null && modleRes.getData() != null && modleRes.getData().getInfo() != null)
                    user_id = modleRes.getData().getInfo().getUserId();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            user_id = "";
        }

        return user_id;
    }

    protected String getUserNickname() {
        String user_nickname = "";
        String isloginstr = (String) SharedPreferencesUtils.getInstance().get(mContext, "UserInfo", "");
        if (!TextUtils.isEmpty(isloginstr)) {
            RegisterModleRes modleRes = null;
            try {
                modleRes = new RegisterModleRes(new JSONObject(isloginstr));
                if (modleRes != null && modleRes.getData() != null && modleRes.getData().getInfo() != null)
                    user_nickname = modleRes.getData().getInfo().getUserNickname();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            user_nickname = "";
        }

        return user_nickname;
    }

    /**
     * Returns the avatar from the parsed user info, or "" when nothing is stored, a nested object
     * is missing or parsing fails.
     */
    protected String getUserAvatar() {
        String user_avatar = "";
        String isloginstr = (String) SharedPreferencesUtils.getInstance().get(mContext, "UserInfo", "");
        if (!TextUtils.isEmpty(isloginstr)) {
            RegisterModleRes modleRes = null;
            try {
                modleRes = new RegisterModleRes(new JSONObject(isloginstr));
                if (modleRes != null && modleRes.getData() != null && modleRes.getData().getInfo() != null)
                    user_avatar = modleRes.getData().getInfo().getUserAvatar();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            user_avatar = "";
        }

        return user_avatar;
    }
}
