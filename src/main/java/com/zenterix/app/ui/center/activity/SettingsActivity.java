/*
 * Settings screen for the signed-in user: it shows the app version, the image cache size, an
 * update badge, the saved avatar and the real-name authentication status. onStart asks
 * AutherticationController for the authentication state, and the two listener callbacks store
 * code, message, name, ID card and msg in fields. Those fields are later forwarded as extras when
 * the user opens the real-name authentication screen. onResume refreshes the badge and avatar each
 * time the screen comes back, and onActivityResult reloads the avatar after profile editing.
 * Logging out goes through a confirmation dialog.
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenterix.app.MainActivity;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.ui.center.bean.AutherticationModle;
import com.zenterix.app.ui.center.controller.AutherticationController;
import com.zenterix.app.utils.APPUtils;
import com.zenterix.app.utils.GlideCacheUtil;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.SharedPreferencesUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.ItemNavigatorBar;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.RoundImageView;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends BaseActivity implements AutherticationController.AutherticationListener {

    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.mRoundImageView)
    RoundImageView mMRoundImageView;
    @BindView(R.id.tv_Cache)
    ItemNavigatorBar mTvCache;
    @BindView(R.id.mOutlogin)
    ItemNavigatorBar mMOutlogin;
    @BindView(R.id.about)
    ItemNavigatorBar mAbout;
    @BindView(R.id.Realnameauthentication)
    ItemNavigatorBar mRealnameauthentication;
    /**
     * Static, so the timestamp is shared by every instance of this screen and survives after it is
     * destroyed; only isFastClick reads or writes it.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 5000;
    private String user_avatar;
    private AutherticationController mAutherticationController;
    private String UserIdCard;
    private String UserName;
    /**
     * Starts at 200 and is replaced by the authentication callbacks; until one arrives, 200 is
     * what gets forwarded to the authentication screen.
     */
    private int code = 200;
    private String message;
    private String msg;
    @BindView(R.id.tv_badge)
    ImageView mtv_badge;

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initviews() {
        mAbout.setRightText("v" + APPUtils.getVersionName(mContext));
        mTitlebar.setMyTitbar(R.drawable.back, 0).setCenterText("设置").setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickRightImg() {
            }

            @Override
            public void onClickCenter() {
            }
        });
        // The cache size is read only here, when the views are set up; clearing the cache later
        // overwrites the label directly instead of measuring again.
        mTvCache.setRightText(GlideCacheUtil.getInstance().getCacheSize(mContext));
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from another screen queries the authentication status
        // again; one controller is created lazily and reused for the activity's lifetime.
        if (isLogin(false)) {
            if (mAutherticationController == null) {
                mAutherticationController = new AutherticationController(this);
            }
            mAutherticationController.getauthentication();
            // The listener is attached right after the request is issued; both callbacks update
            // mRealnameauthentication's right-hand text.
            mAutherticationController.setAutherticationListener(this);
        } else {
            mRealnameauthentication.setRightText("未登录");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is visible only while Bugly's Beta reports upgrade info, and it is re-checked
        // on every resume.
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo != null) {
            mtv_badge.setVisibility(View.VISIBLE);
        } else {
            mtv_badge.setVisibility(View.GONE);
        }
        // This local shadows the user_avatar field; the avatar URL is re-read from
        // SharedPreferences on each resume, and nothing is loaded when it is empty.
        String user_avatar = (String) SharedPreferencesUtils.getInstance().get(mContext.getApplicationContext(), "user_avatar", "");
        if (!TextUtils.isEmpty(user_avatar)) {
            // Loading through the application context means the request is not bound to this
            // activity's lifecycle; the bitmap is set on the round image view when it arrives.
            Glide.with(MyApplication.getInstance()).asBitmap().load(user_avatar).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    mMRoundImageView.setImageBitmap(resource);
                }
            });
        }
    }

    @OnClick({R.id.Realnameauthentication, R.id.mOutlogin, R.id.EditInformation, R.id.mAccountsecurity, R.id.about, R.id.tv_Cache, R.id.Conversation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Realnameauthentication:
                if (isLogin()) {
                    Intent intent = new Intent(mContext, RealNameAuthenticationActivity.class);
                    // Forwards whatever the authentication callbacks last stored; name, idcard and
                    // msg stay null if no response with data has arrived yet.
                    intent.putExtra("code", code);
                    intent.putExtra("name", UserName);
                    intent.putExtra("idcard", UserIdCard);
                    intent.putExtra("msg", msg);
                    startActivity(intent);
                }
                break;
            case R.id.EditInformation:
                if (isLogin()) {
                    Intent intent = new Intent(mContext, EditInformationActivity.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.mAccountsecurity:
                if (isLogin()) {
                    startActivity(new Intent(mContext, AccountsecurityActivity.class));
                }
                break;
            case R.id.Conversation:
                // Opens the feedback page, then sets translucency and the back icon.
                FeedbackAPI.openFeedbackActivity();  //打开问题反馈页面
                FeedbackAPI.setTranslucent(true); //设置半透明
                FeedbackAPI.setBackIcon(R.mipmap.register_back); //设置返回按钮图标
                break;
            case R.id.about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.tv_Cache:
                // Clears only when at least 5000 ms have passed since the previous tap, so
                // repeated taps within 5 seconds do nothing.
                if (isFastClick()) {
                    GlideCacheUtil.getInstance().clearImageAllCache(mContext);
                    // Shows a fixed zero size instead of measuring the cache again after clearing.
                    mTvCache.setRightText("0 KB");
                    ToastUtils.showToast("清理完成...");
                }
                break;
            case R.id.mOutlogin:
                showOutloginDialog();
                break;
        }
    }

    private void showOutloginDialog() {
        // Cancelling does nothing beyond closing the dialog; only the positive button logs out.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("大侠，确认要退隐江湖吗？").setMessage("退出登录将清空用户数据").
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            // Confirming opens the home screen, calls outlogin(), closes this screen and records
            // the "event_exitaccount" analytics event.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //首页
                startActivity(new Intent(mContext, MainActivity.class));

                outlogin();
                finish();
                MobclickAgent.onEvent(mContext, "event_exitaccount");
            }
        }).create().show();
    }

    /**
     * Returns true when the gap since the previous call is at least MIN_CLICK_DELAY_TIME.
     * lastClickTime is updated on every call, including rejected ones, so each rejected tap
     * restarts the wait. Example: taps at 0 ms, 3000 ms and 9000 ms give true (the gap from the
     * initial 0 is large), false (a 3000 ms gap) and true (a 6000 ms gap).
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code; a result of 100 is taken to carry
        // a new avatar URL in the "user_avatar" extra.
        if (resultCode == 100) {
            user_avatar = data.getStringExtra("user_avatar");
            if (!TextUtils.isEmpty(user_avatar)) {
                Glide.with(MyApplication.getInstance()).asBitmap().load(user_avatar).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mMRoundImageView.setImageBitmap(resource);
                    }
                });
            }
        }
    }

    @Override
    public void AutherticationokgonSuccess(String response) {
        // Two passes over the same response: a raw JSONObject supplies code and message for the
        // label, then a typed parse supplies the identity fields. A missing "code" key gives 0 and
        // a missing "message" key gives an empty string, per optInt and optString.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                code = jsonObject.optInt("code");
                message = jsonObject.optString("message");
                mRealnameauthentication.setRightText(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AutherticationModle modle = JsonUtils.fromJson(response, AutherticationModle.class);
            // Identity fields change only when the data list has a non-null first element;
            // otherwise they keep their earlier values.
            if (modle != null && modle.getData() != null && !modle.getData().isEmpty() && modle.getData().get(0) != null) {
                UserIdCard = modle.getData().get(0).getId_card();
                UserName = modle.getData().get(0).getReal_name();
                msg = modle.getData().get(0).getMsg();
            }
        }
    }

    @Override
    public void AutherticationokgonError(String response, int code) {
        if (!TextUtils.isEmpty(response)) {
            // Assigns to the field through this., because the parameter has the same name; the
            // error text becomes both message and the label.
            this.code = code;
            message = response;
            mRealnameauthentication.setRightText(message);
        }
    }

}
