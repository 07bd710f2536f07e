/*
 * Base activity that fixes the setup order for each subclass. onCreate registers the activity with
 * AppManager, passes the intent extras to initParms, inflates bindLayout, binds ButterKnife views,
 * styles the status bar, sets the orientation, and then calls initviews and doBusiness. Login
 * state comes from the "UserInfo" string in SharedPreferencesUtils. The isLogin overloads test
 * that string for emptiness, and the user getters parse it as JSON into RegisterModleRes, falling
 * back to an empty string. Touches outside a focused EditText hide the soft keyboard.
 */
package com.zenterix.app.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.zenterix.app.R;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.ui.center.bean.RegisterModleRes;
import com.zenterix.app.utils.AppManager;
import com.zenterix.app.utils.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * When true (the default) the screen is locked to portrait, and when false to landscape.
     * initParms runs before this check in onCreate, so a subclass can change the value there.
     */
    protected boolean isAllowScreenRoate = true;

    /**
     * Set only by initImmersionBar, so it stays null when isImmersionBarEnabled returns false;
     * onDestroy checks for that before calling destroy.
     */
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        // getExtras returns null for an intent without extras, so initParms must accept a null
        // Bundle.
        Bundle extras = getIntent().getExtras();
        initParms(extras);
        setContentView(bindLayout());
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout that was just inflated.
        ButterKnife.bind(this);

        if (isImmersionBarEnabled())
            initImmersionBar();

        if (!isAllowScreenRoate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // initviews runs before doBusiness, so business logic can rely on the views already being
        // set up.
        initviews();
        doBusiness(this);
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Configures ImmersionBar with a white status bar, dark status-bar font and fitsSystemWindows,
     * then applies these settings with init().
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.white);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
    }

    protected abstract int bindLayout();

    protected abstract void initParms(Bundle parms);

    protected abstract void initviews();

    /**
     * 处理业务逻辑，状态恢复等操作
     *
     * @param mContext
     */
    protected abstract void doBusiness(Context mContext);

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        // Removes this activity from AppManager, pairing with the addActivity call in onCreate.
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * Finishes the activities tracked by AppManager, then deletes the stored user info, token,
     * refresh_token and avatar, so a later isLogin reports logged out. It does not start a login
     * screen itself.
     */
    public void outlogin() {
        AppManager.getInstance().finishAllActivity();
        SharedPreferencesUtils.getInstance().remove(getApplicationContext(), "UserInfo");
        SharedPreferencesUtils.getInstance().remove(getApplicationContext(), "token");
        SharedPreferencesUtils.getInstance().remove(getApplicationContext(), "refresh_token");
        SharedPreferencesUtils.getInstance().remove(getApplicationContext(), "user_avatar");

    }

    /**
     * Returns true when a non-empty "UserInfo" string is stored. Otherwise it starts LoginActivity
     * with the "iscenter" extra set to true and returns false, so a caller can simply stop on
     * false.
     */
    public boolean isLogin() {
        boolean flag = true;
        String isloginstr = (String) SharedPreferencesUtils.getInstance().get(getApplicationContext(), "UserInfo", "");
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
     * Uses the same emptiness test as isLogin() but never opens LoginActivity. The argument is
     * overwritten, so the result depends only on the stored "UserInfo".
     */
    public boolean isLogin(boolean flag) {
        String isloginstr = (String) SharedPreferencesUtils.getInstance().get(getApplicationContext(), "UserInfo", "");
        if (TextUtils.isEmpty(isloginstr)) {
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * On ACTION_DOWN the keyboard is hidden when the touch lands outside the focused EditText, and
     * the event is then dispatched normally. Other actions go to the window first, and the
     * activity's onTouchEvent handles them only if the window did not.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (manager != null) {
                    // v is non-null here, because isShouldHideInput returns true only for a
                    // focused EditText.
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            ret = super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                ret = true;
            } else {
                ret = onTouchEvent(ev);
            }
        }
        return ret;
    }

    /** Opens the link in whatever app views it (a browser); with none, nothing opens. */
    protected void openOutside(Uri uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window bounds. The
     * comparisons are strict, so a touch exactly on an edge counts as outside. Example: an
     * EditText at (0,100) sized 300x50 spans y 100 to 150, so a touch at y=200 returns true and
     * one at (10,120) returns false. A null or non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int leftTop[] = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the stored "UserInfo" JSON into RegisterModleRes and returns its user id. An empty
     * store, a missing data or info object, or a JSONException gives "".
     */
    public String getUser_id() {
        String user_id = "";
        String isloginstr = (String) SharedPreferencesUtils.getInstance().get(getApplicationContext(), "UserInfo", "");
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

    /**
     * Returns the stored "token", or "" after a debug log when it is missing or empty.
     */
    public String getUserToken() {
        String user_token = "";

        user_token = (String) SharedPreferencesUtils.getInstance().get(getApplicationContext(), "token", "");
        if (TextUtils.isEmpty(user_token)) {
            Log.d("okgo---","token丢失-----------------");
            user_token = "";
        }

        return user_token;
    }

    /**
     * Uses the same parse and fallbacks as getUser_id, returning the nickname.
     */
    public String getUserNickname() {
        String user_nickname = "";
        String isloginstr = (String) SharedPreferencesUtils.getInstance().get(getApplicationContext(), "UserInfo", "");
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
     * Uses the same parse and fallbacks, returning the username.
     */
    public String getUserName() {
        String user_name = "";
        String isloginstr = (String) SharedPreferencesUtils.getInstance().get(getApplicationContext(), "UserInfo", "");
        if (!TextUtils.isEmpty(isloginstr)) {
            RegisterModleRes modleRes = null;
            try {
                modleRes = new RegisterModleRes(new JSONObject(isloginstr));
                if (modleRes != null && modleRes.getData() != null && modleRes.getData().getInfo() != null)
                    user_name = modleRes.getData().getInfo().getUsername();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            user_name = "";
        }

        return user_name;
    }

    /**
     * Reads the same getUserId value as getUser_id, with the same empty-string fallbacks.
     */
    public String getUid() {
        String uid = "";
        String isloginstr = (String) SharedPreferencesUtils.getInstance().get(getApplicationContext(), "UserInfo", "");
        if (!TextUtils.isEmpty(isloginstr)) {
            RegisterModleRes modleRes = null;
            try {
                modleRes = new RegisterModleRes(new JSONObject(isloginstr));
                if (modleRes != null && modleRes.getData() != null && modleRes.getData().getInfo() != null)
                    uid = modleRes.getData().getInfo().getUserId();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            uid = "";
        }

        return uid;
    }

    /**
     * Static, so one timestamp is shared by every activity in the process. It starts at 0, so the
     * first call is never treated as fast.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 2000;  //两次点击间隔不能少于2000ms

    /**
     * Returns true when less than 2000 ms have passed since the previous call. lastClickTime is
     * updated on every call, fast or not, so calls at 0, 1500 and 3000 ms after a first tap return
     * false, true, true. Each 1500 ms gap is measured from the tap before it.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime=System.currentTimeMillis();
        if ((currentClickTime-lastClickTime) >= MIN_DELAY_TIME) {
            flag= false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
}
