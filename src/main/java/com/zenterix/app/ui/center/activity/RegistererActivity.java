/*
 * Handles account registration: three required fields, a link to the user agreement, and a way
 * back to login. initviews creates UserCenterController and registers this activity as its
 * listener before any click can reach it, and the focus listeners swap each field's icon. A
 * successful registration reports the install through InstallAppController, parses the response,
 * and then either returns the username to the caller or opens LoginActivity, depending on the
 * islogin extra.
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.ui.center.bean.RegisterModleRes;
import com.zenterix.app.ui.center.controller.InstallAppController;
import com.zenterix.app.ui.center.controller.UserCenterController;
import com.zenterix.app.ui.webview.WebViewActivity;
import com.zenterix.app.utils.APPUtils;
import com.zenterix.app.utils.BtnToEditListenerUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

//注册
public class RegistererActivity extends BaseActivity implements UserCenterController.UserrRgisterListener {

    /**
     * Created in initviews and used by the Register click; the null check there guards calls made
     * before initviews has run.
     */
    UserCenterController muserController;
    @BindView(R.id.titlebar_back)
    ImageView mTitlebarBack;
    @BindView(R.id.iv_register_userName)
    ImageView mIvRegisterUserName;
    @BindView(R.id.iv_register_pasd)
    ImageView mIvRegisterPasd;
    @BindView(R.id.iv_register_nikename)
    ImageView mIvRegisterNikename;
    @BindView(R.id.et_register_userName)
    ClearEditText mEtRegisterUserName;
    @BindView(R.id.et_register_pasd)
    ClearEditText mEtRegisterPasd;
    @BindView(R.id.et_register_nikename)
    ClearEditText mEtRegisterNikename;
    @BindView(R.id.Register)
    TextView mRegister;
    private InstallAppController mAppController;
    /**
     * true 注册成功后把结果返回给调用页，false 打开登录页
     */
    private boolean islogin;

    @Override
    protected void initParms(Bundle parms) {
        // Read in initParms and defaults to false, so a caller that passes nothing gets the
        // open-login behaviour.
        islogin = getIntent().getBooleanExtra("islogin", false);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_registerer;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets the status bar colour to the shape2 resource for this screen, on top of the base
        // setup.
        mImmersionBar
                .statusBarColor(R.color.shape2)
                .init();
    }

    @Override
    protected void initviews() {
        muserController = new UserCenterController(this);
        muserController.setRgisterListener(this);

        BtnToEditListenerUtils.getInstance().setBtn(mRegister)
                .addEditView(mEtRegisterUserName).addEditView(mEtRegisterPasd).addEditView(mEtRegisterNikename).build();

        mTitlebarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each focus listener shows the selected icon while its field has focus and restores the
        // normal icon when focus leaves.
        mEtRegisterUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mIvRegisterUserName.setImageResource(R.mipmap.login_userinfo_selected);
                } else {
                    mIvRegisterUserName.setImageResource(R.mipmap.login_userinfo_normal);
                }
            }
        });

        mEtRegisterPasd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mIvRegisterPasd.setImageResource(R.mipmap.login_pasd_selected);
                } else {
                    mIvRegisterPasd.setImageResource(R.mipmap.login_pasd_normal);
                }
            }
        });

        mEtRegisterNikename.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mIvRegisterNikename.setImageResource(R.mipmap.nikename_selected);
                } else {
                    mIvRegisterNikename.setImageResource(R.mipmap.nikename);
                }
            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    @OnClick({R.id.user_agreement, R.id.Register, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_agreement:
                // Opens the user agreement page in WebViewActivity, with the isGift extra set to
                // false.
                Intent mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("isGift", false);
                mIntent.putExtra("url", "http://test.mapp.example/wap/site/agreement");
                startActivity(mIntent);
                break;

            case R.id.Register:
                // Each value is trimmed, so input made of spaces only counts as empty and stops at
                // the matching toast.
                String userNameStr = mEtRegisterUserName.getText().toString().trim();
                String pasdStr = mEtRegisterPasd.getText().toString().trim();
                String nickenameStr = mEtRegisterNikename.getText().toString().trim();

                if (TextUtils.isEmpty(userNameStr)) {
                    ToastUtils.showToast("用户名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(pasdStr)) {
                    ToastUtils.showToast("用户密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(nickenameStr)) {
                    ToastUtils.showToast("用户昵称不能为空");
                    return;
                }
                // Only the three non-empty checks happen here; any further rules are left to the
                // controller and the server.
                if (muserController != null) {
                    muserController.UserrRgister(userNameStr, pasdStr, nickenameStr);
                }
                break;

            case R.id.login_btn:
                // Closes this screen and goes back to whatever activity started it.
                finish();
                break;
        }
    }

    @Override
    public void onRegisterokgonSuccess(String response) {
        // The install report runs on every successful registration, before the response is parsed,
        // and uses a fresh random UUID each time.
        if (mAppController == null) {
            mAppController = new InstallAppController(this);
        }
        mAppController.InstallApp(this, "android",
                APPUtils.getMacAddress(),
                APPUtils.getSystemVersion(),
                UUID.randomUUID() + "",
                APPUtils.getVersionName(mContext.getApplicationContext()),
                "login");


        // An empty response skips navigation and finishing, so the user stays on this screen,
        // though the install report above and the analytics event below still run.
        if (!TextUtils.isEmpty(response)) {
            try {
                RegisterModleRes mRegisterRes = new RegisterModleRes(new JSONObject(response));
                // When islogin is true, the username is returned with result code 100 and iscenter
                // set to true, and finish below delivers it to the caller. Otherwise a new
                // LoginActivity receives the same extras.
                if (islogin) {
                    Intent intent = new Intent();
                    intent.putExtra("userName", mRegisterRes.getData().getInfo().getUsername());
                    intent.putExtra("iscenter", true);
                    setResult(100, intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("userName", mRegisterRes.getData().getInfo().getUsername());
                    intent.putExtra("iscenter", true);
                    startActivity(intent);
                }
                Toast.makeText(mContext, mRegisterRes.getData().getMsg(), Toast.LENGTH_SHORT).show();
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Logged whenever the success callback runs, whether or not the response parsed.
        MobclickAgent.onEvent(mContext, "event_register");
    }

    @Override
    public void onRegisterokgonError(String response, int code) {
        // Server or network errors show the response text and keep the form filled, so the user
        // can try again.
        Toast.makeText(mContext, response, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserblogListokgonSuccess(String response) {

    }

    /**
     * Releases the install controller reference when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAppController != null) {
            mAppController = null;
        }
    }
}
