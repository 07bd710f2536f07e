/*
 * Base fragment that inflates the subclass layout in onCreateView, binds ButterKnife to that view,
 * and then calls initView and doBusiness in that order. Its helpers read the "UserInfo" string
 * from SharedPreferencesUtils through the host activity's application context, so the fragment
 * must be attached when they run. isLogin may open LoginActivity. The other helpers only parse the
 * string into RegisterModleRes and return a flag, or an empty string when it cannot be read.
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

import butterknife.ButterKnife;

import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.center.bean.RegisterModleRes;
import com.zenterix.app.utils.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment {

    private View mContextView = null;
    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mContextView = inflater.inflate(bindLayout(), container, false);
        this.mContext = getActivity();
        ButterKnife.bind(this, mContextView);
        initView();
        // doBusiness receives the host activity, the same object stored in mContext.
        doBusiness(getActivity());
        return mContextView;
    }

    public abstract int bindLayout();
    public abstract void initView();
    /**
     * 处理业务逻辑，状态恢复等操作
     * @param mContext
     */
    public abstract void doBusiness(Context mContext);

    /**
     * Opens LoginActivity with "iscenter" set to true and returns false when nothing is stored;
     * otherwise it returns true.
     */
    public boolean isLogin() {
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
     * Reports the stored login state without navigating; the argument is replaced by the result.
     */
    public boolean isLogin(boolean flag) {
        String isloginstr = (String) SharedPreferencesUtils.getInstance().get(getActivity().getApplicationContext(), "UserInfo", "");
        if (TextUtils.isEmpty(isloginstr)) {
            flag= false;
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * Returns true only when the stored user info parses and holds a non-empty nickname. An empty
     * store makes the JSONObject constructor throw JSONException, which yields false.
     */
    public boolean isNickname() {
        boolean flag = false;
        String isloginstr = (String) SharedPreferencesUtils.getInstance().get(getActivity().getApplicationContext(), "UserInfo", "");
        try {
            RegisterModleRes modleRes = new RegisterModleRes(new JSONObject(isloginstr));
            String user_nickname = modleRes.getData().getInfo().getUserNickname();
            if (!TextUtils.isEmpty(user_nickname)){
                flag = true;
            }else {
                flag = false;
            }
        } catch (JSONException e) {
            flag = false;
        }

        return flag;
    }

    /**
     * Returns rebate_url from the stored user info without checking login first. An empty store or
     * a JSONException gives "".
     */
    public String getRebateUrl() {
        String rebate_url = "";
        String isloginstr = (String) SharedPreferencesUtils.getInstance().get(getActivity().getApplicationContext(), "UserInfo", "");
        if (!TextUtils.isEmpty(isloginstr)) {
            RegisterModleRes modleRes = null;
            try {
                modleRes = new RegisterModleRes(new JSONObject(isloginstr));
                rebate_url = modleRes.getData().getInfo().getRebate_url();
            } catch (JSONException e) {

                rebate_url = "";
            }
        } else {
            rebate_url = "";
        }

        return rebate_url;
    }

    /**
     * Checks login through isLogin() first, so when logged out it opens LoginActivity and returns
     * "". Otherwise it parses the stored user info for lottery_url.
     */
    public String getlotteryUrl() {
        String lottery_url = "";
        if (isLogin()) {
            String isloginstr = (String) SharedPreferencesUtils.getInstance().get(getActivity().getApplicationContext(), "UserInfo", "");
            if (!TextUtils.isEmpty(isloginstr)) {
                RegisterModleRes modleRes = null;
                try {
                    modleRes = new RegisterModleRes(new JSONObject(isloginstr));
                    lottery_url = modleRes.getData().getInfo().getLottery_url();
                } catch (JSONException e) {

                    lottery_url = "";
                }
            } else {
                lottery_url = "";
            }
        }
        return lottery_url;
    }
}
