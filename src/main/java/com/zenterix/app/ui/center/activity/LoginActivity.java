/*
 * Signs a user in either with a username and password or with a phone number and SMS code, and
 * also offers QQ login through the Tencent SDK. initParms reads the cached user JSON and the
 * intent flags, initviews pre-fills the username and wires the listeners, and onViewClicked checks
 * the input before handing it to UserLoginController, whose results come back through the
 * UserLoginListener callbacks. On a successful login the response JSON replaces the cached token,
 * refresh token, expiry, avatar and user info in shared preferences, and a login report is sent.
 * The screen then either opens MainActivity or finishes. The isUserLogin flag decides which pair
 * of fields is live, and the EventBus registration lasts from onCreate to onDestroy so that
 * another screen can push a username into the form.
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenterix.app.MainActivity;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.event.MessageEvent;
import com.zenterix.app.tencent.BaseUIListener;
import com.zenterix.app.ui.center.bean.RegisterModleRes;
import com.zenterix.app.ui.center.controller.InstallAppController;
import com.zenterix.app.ui.center.controller.UserLoginController;
import com.zenterix.app.utils.APPUtils;
import com.zenterix.app.utils.BtnToEditListenerUtils;
import com.zenterix.app.utils.MyCountTimer;
import com.zenterix.app.utils.SharedPreferencesUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.ClearEditText;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the controller's listener, so login, code and phone-binding results arrive
 * in the callback methods below.
 */
public class LoginActivity extends BaseActivity implements UserLoginController.UserLoginListener {

    @BindView(R.id.titlebar_back)
    ImageView mTitlebarBack;
    @BindView(R.id.Registerer)
    TextView mRegisterer;
    @BindView(R.id.userloginname)
    ClearEditText mUserloginname;
    @BindView(R.id.userloginpassword)
    ClearEditText mUserloginpassword;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.tv_login_type)
    TextView mTvLoginType;
    @BindView(R.id.iv_login_type)
    ImageView mIvLoginType;
    @BindView(R.id.ll_user_view)
    LinearLayout mLlUserView;
    @BindView(R.id.phone_userloginname)
    ClearEditText mPhoneUserloginname;
    @BindView(R.id.phone_Forgotpassword)
    TextView mPhoneForgotpassword;
    @BindView(R.id.ll_phone_view)
    LinearLayout mLlPhoneView;
    @BindView(R.id.phone_userloginpassword)
    ClearEditText mPhoneUserloginpassword;
    /**
     * True while the username pane is shown. The ll_user_login click flips it, and both the login
     * button and loginokgonSuccess read it to choose their branch.
     */
    private boolean isUserLogin = true;
    /**
     * Created in initviews. The null checks in onViewClicked only guard clicks that arrive before
     * that.
     */
    private UserLoginController mUserlognVontroller;
    /**
     * Holds the phone field as last read, trimmed. It is overwritten on every phone login or code
     * request.
     */
    private String phone;
    private String messageCode;
    /**
     * Username received through MessageEvent in onMoonEvent.
     */
    private String forgetUserName;
    /**
     * Cached login response string from the "UserInfo" preference. It is empty when nothing is
     * stored, and then no pre-fill happens.
     */
    private String UserJson;
    /**
     * Built lazily on the first successful login and dropped in onDestroy.
     */
    private InstallAppController mAppController;

    // QQ登录
    public static Tencent mTencent;
    /**
     * Shared by mTencent.login and onActivityResult, so the SDK result that comes back through the
     * activity result reaches the same onComplete handler.
     */
    private IUiListener loginListener;

    private UserInfo mInfo;
    @BindView(R.id.login_iv_pasd)
    ImageView mLoginIvPasd;
    @BindView(R.id.login_iv_userinfo)
    ImageView mLoginIvUserinfo;
    @BindView(R.id.phone_login_iv_pasd)
    ImageView mPhoneLoginIvPasd;
    @BindView(R.id.phone_login_iv_userinfo)
    ImageView mPhoneLoginIvUserinfo;
    /**
     * Parsed from UserJson in initviews and used only to pre-fill the username.
     */
    private RegisterModleRes mRegisterRes;
    private String userName;
    /**
     * Taken from the intent. When true, the first back press or login success opens MainActivity
     * and clears the flag, so this happens only once.
     */
    private boolean firstLoginApp = false;
    /**
     * Set from the intent, the registration result or a MessageEvent. On login success it triggers
     * the CommentsEvent(600) post.
     */
    private boolean iscenter;
    /**
     * When true, back opens MainActivity instead of finishing this screen.
     */
    private boolean moveTaskToBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The EventBus registration here is paired with the unregister in onDestroy. onMoonEvent
        // is the subscriber.
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initParms(Bundle bundle) {
        UserJson = (String) SharedPreferencesUtils.getInstance().get(mContext,
                "UserInfo", "");                  //取用户信息json字符串
        // The three intent flags default to false when the extras are absent.
        firstLoginApp = getIntent().getBooleanExtra("firstLoginApp", false);
        iscenter = getIntent().getBooleanExtra("iscenter", false);
        moveTaskToBack = getIntent().getBooleanExtra("moveTaskToBack", false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //全屏显示
        mImmersionBar.fullScreen(true).init();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initviews() {
        try {
            // Pre-fills the username from the cached login response. A malformed cache only prints
            // the JSONException and leaves the field empty.
            if (!TextUtils.isEmpty(UserJson)) {
                mRegisterRes = new RegisterModleRes(new JSONObject(UserJson));        //返回的json解析
                if (mRegisterRes != null) {
                    mUserloginname.setText(mRegisterRes.getData().getInfo().getUsername());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the cached pre-fill, so a "userName" extra overrides the stored username when
        // iscenter is set.
        if (iscenter && getIntent() != null) {
            String mUserName = getIntent().getStringExtra("userName");
            mUserloginname.setText(mUserName);
        }

        mUserlognVontroller = new UserLoginController(this);                      //初始化登录控制器
        mUserlognVontroller.setLoginListener(this);                               //用户登录监听

        // Stores the SDK instance in a static field that is recreated on every initviews. The
        // ll_QQ_login click and the QQ callbacks use it.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        // On a completed QQ login, the openid and token are set on mTencent before getUserInfo
        // runs, because UserInfo is built from mTencent.getQQToken().
        loginListener = new BaseUIListener(mContext) {
            @Override
            public void onComplete(Object response) {
                super.onComplete(response);
                JSONObject values = (JSONObject) response;
                initOpenidAndToken(values);
                getUserInfo();
            }
        };


        // Mirrors the back-key logic in onKeyDown. With firstLoginApp set, MainActivity is started
        // and, unless moveTaskToBack is set, this screen still finishes.
        mTitlebarBack.setOnClickListener(new View.OnClickListener() {     //返回键
            @Override
            public void onClick(View view) {
                if (firstLoginApp) {
                    firstLoginApp = false;
                    Intent intent = new Intent(getApplication(), MainActivity.class);
                    startActivity(intent);
                }
                if (moveTaskToBack) {
                    Intent intent = new Intent(getApplication(), MainActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                    finish();
                }
            }
        });


        // Uses request code 100. onActivityResult only acts on the returned data when the result
        // code is also 100.
        mRegisterer.setOnClickListener(new View.OnClickListener() {     //注册
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RegistererActivity.class);
                intent.putExtra("islogin", true);
                startActivityForResult(intent, 100);//带返回结果的意图
            }
        });

        // Ties the login button to the two username-pane fields. Switching panes rebinds it to the
        // pair that is visible.
        BtnToEditListenerUtils.getInstance().setBtn(mBtnLogin)              //登录按钮
                .addEditView(mUserloginname)
                .addEditView(mUserloginpassword)
                .build();

        // Each of the four focus listeners swaps its field's icon between the selected and normal
        // images.
        mUserloginname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mLoginIvUserinfo.setImageResource(R.mipmap.login_userinfo_selected);
                } else {
                    mLoginIvUserinfo.setImageResource(R.mipmap.login_userinfo_normal);
                }
            }
        });
        mUserloginpassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mLoginIvPasd.setImageResource(R.mipmap.login_pasd_selected);
                } else {
                    mLoginIvPasd.setImageResource(R.mipmap.login_pasd_normal);
                }
            }
        });
        mPhoneUserloginname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mPhoneLoginIvUserinfo.setImageResource(R.mipmap.forget_phone_selected);
                } else {
                    mPhoneLoginIvUserinfo.setImageResource(R.mipmap.forget_phone_normal);
                }
            }
        });
        mPhoneUserloginpassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mPhoneLoginIvPasd.setImageResource(R.mipmap.forget_code_selected);
                } else {
                    mPhoneLoginIvPasd.setImageResource(R.mipmap.forget_code_normal);
                }
            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {

    }


    /**
     * One handler for login, forgot password, get code, pane switch and QQ login, dispatched by
     * view id.
     */
    @OnClick({R.id.btn_login, R.id.Forgotpassword, R.id.phone_Forgotpassword, R.id.ll_user_login, R.id.ll_QQ_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:                      //登录
                if (isUserLogin) {
                    // The input is trimmed, so whitespace-only input counts as empty and triggers
                    // the prompt instead of a request.
                    String username = mUserloginname.getText().toString().trim();
                    String useerpasd = mUserloginpassword.getText().toString().trim();      //输入框用户名，密码
                    if (TextUtils.isEmpty(username)) {
                        ToastUtils.showToast("请输入用户名");
                        return;
                    }
                    if (TextUtils.isEmpty(useerpasd)) {
                        ToastUtils.showToast("请输入密码");
                        return;
                    }
                    if (mUserlognVontroller != null) {
                        mUserlognVontroller.UserLogin(username, useerpasd);
                    }
                } else {
                    // In phone mode, the trimmed phone and code are kept in fields and sent
                    // through bindPhone. Its reply arrives in bindPhoneonSuccess.
                    phone = mPhoneUserloginname.getText().toString().trim();
                    messageCode = mPhoneUserloginpassword.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showToast("请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(messageCode)) {
                        ToastUtils.showToast("请输入验证码");
                        return;
                    }
                    if (mUserlognVontroller != null) {
                        mUserlognVontroller.bindPhone(phone, messageCode);
                    }
                }
                break;
            case R.id.Forgotpassword:                //忘记密码
                startActivity(new Intent(mContext, ForgetpasswordOneActivity.class));
                break;
            case R.id.phone_Forgotpassword:    //获取验证码
                // Only the phone is required here. When the controller reports success,
                // messageCodeonSuccess starts the countdown on this same view.
                phone = mPhoneUserloginname.getText().toString().trim();
                messageCode = mPhoneUserloginpassword.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (mUserlognVontroller != null) {
                        mUserlognVontroller.getMessageCode(phone);
                    }
                } else {
                    ToastUtils.showToast("请填写手机号");
                }
                break;
            case R.id.ll_user_login:                 //点击切换手机登录，用户名登录
                // Switches panes. It rebinds the button, swaps visibility, flips isUserLogin,
                // slides the incoming pane right-to-left and the outgoing one left-to-right, and
                // sets the label to name the other mode.
                if (isUserLogin) {
                    BtnToEditListenerUtils.getInstance().setBtn(mBtnLogin)              //登录按钮
                            .addEditView(mPhoneUserloginpassword)
                            .addEditView(mPhoneUserloginname)
                            .build();
                    mLlUserView.setVisibility(View.GONE);
                    mLlPhoneView.setVisibility(View.VISIBLE);
                    isUserLogin = false;

                    //利用动画、实现从右向左进入效果
                    Animation translateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.view_right_to_left);
                    mLlPhoneView.setAnimation(translateAnimation);
                    mLlPhoneView.startAnimation(translateAnimation);

                    Animation translateAnimation1 = AnimationUtils.loadAnimation(mContext, R.anim.view_left_to_right);
                    mLlUserView.setAnimation(translateAnimation1);
                    mLlUserView.startAnimation(translateAnimation1);

                    mIvLoginType.setImageResource(R.drawable.phone_user_login);
                    mTvLoginType.setText("用户名登录");
                } else {
                    // The login button follows the username fields again.
                    BtnToEditListenerUtils.getInstance().setBtn(mBtnLogin)              //登录按钮
                            .addEditView(mUserloginname)
                            .addEditView(mUserloginpassword)
                            .build();
                    isUserLogin = true;
                    mLlPhoneView.setVisibility(View.GONE);
                    mLlUserView.setVisibility(View.VISIBLE);
                    Animation translateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.view_right_to_left);
                    mLlUserView.setAnimation(translateAnimation);
                    mLlUserView.startAnimation(translateAnimation);

                    Animation translateAnimation1 = AnimationUtils.loadAnimation(mContext, R.anim.view_left_to_right);
                    mLlPhoneView.setAnimation(translateAnimation1);
                    mLlPhoneView.startAnimation(translateAnimation1);

                    mIvLoginType.setImageResource(R.drawable.phone_login);
                    mTvLoginType.setText("手机登录");
                }
                break;
            case R.id.ll_QQ_login:
                // Starts QQ login only when mTencent has no valid session. Otherwise the click
                // does nothing.
                if (!mTencent.isSessionValid()) {
                    mTencent.login(this, "all", loginListener);
                }
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Shows the fetched QQ profile JSON as a toast. A response that fails to parse is only
        // printed.
        IUiListener listener = new BaseUIListener(mContext) {
            @Override
            public void onComplete(Object response) {
                super.onComplete(response);
                try {
                    JSONObject values = new JSONObject(response.toString());
                    ToastUtils.showToast(values.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Skipped when mTencent is null, for example if initviews has not run yet.
        if (null != mTencent) {
            mInfo = new UserInfo(this, mTencent.getQQToken());
            mInfo.getUserInfo(listener);
        }
    }

    /**
     * Applies the QQ session only when access_token, expires_in and openid are all non-empty. If
     * any key is absent, getString throws, the exception is caught, and mTencent is left
     * unchanged.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }

        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These two request codes are forwarded to the Tencent SDK together with loginListener,
        // which is how a QQ login result reaches onComplete.
        if (requestCode == 11101 ||
                requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        // Registration result. It requires both codes to be 100, then copies the returned userName
        // into the field and takes iscenter from the result.
        if (requestCode == 100
                && resultCode == 100) {
            userName = data.getStringExtra("userName");
            iscenter = data.getBooleanExtra("iscenter", false);
            mUserloginname.setText(userName);
            Log.d("-------------", "userName:" + userName);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // 用户名登录成功，或手机登录成功调用
    @Override
    public void loginokgonSuccess(String mStrModleRes) {
        // Sends the "event_login" analytics event, with a map key that depends on which pane was
        // active when the callback arrived.
        if (isUserLogin) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("用户名登录", "1");
            MobclickAgent.onEvent(mContext, "event_login", map);
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("手机号登录", "1");
            MobclickAgent.onEvent(mContext, "event_login", map);
        }
        // An empty response skips storage and navigation, but the analytics event and install
        // report below still run.
        if (!TextUtils.isEmpty(mStrModleRes))
            try {
                RegisterModleRes mRes = new RegisterModleRes(new JSONObject(mStrModleRes));
                // Each cached key is removed before it is rewritten, so nothing from a previous
                // account survives if a put below fails partway.
                if (SharedPreferencesUtils.getInstance().contains(getApplicationContext(), "UserInfo"))
                    SharedPreferencesUtils.getInstance().remove(getApplicationContext(), "UserInfo");
                if (SharedPreferencesUtils.getInstance().contains(getApplicationContext(), "token"))
                    SharedPreferencesUtils.getInstance().remove(getApplicationContext(), "token");
                if (SharedPreferencesUtils.getInstance().contains(getApplicationContext(), "refresh_token"))
                    SharedPreferencesUtils.getInstance().remove(getApplicationContext(), "refresh_token");
                if (SharedPreferencesUtils.getInstance().contains(getApplicationContext(), "user_avatar"))
                    SharedPreferencesUtils.getInstance().remove(getApplicationContext(), "user_avatar");
                if (SharedPreferencesUtils.getInstance().contains(getApplicationContext(), "expired_at"))
                    SharedPreferencesUtils.getInstance().remove(mContext, "expired_at");

                // Writes the token, expiry, refresh token, full response string and avatar. The
                // full string is what initParms reads back next time as UserJson.
                SharedPreferencesUtils.getInstance().put(getApplicationContext(), "token", mRes.getData().getToken());
                SharedPreferencesUtils.getInstance().put(mContext,
                        "expired_at", mRes.getData().getExpiredAt());
                SharedPreferencesUtils.getInstance().put(getApplicationContext(),
                        "refresh_token",
                        mRes.getData().getRefreshToken());
                SharedPreferencesUtils.getInstance().put(getApplicationContext(),
                        "UserInfo",
                        mStrModleRes);   //登陆成功，根据返回字符串存储用户信息
                SharedPreferencesUtils.getInstance().put(getApplicationContext(),
                        "user_avatar",
                        mRes.getData().getInfo().getUserAvatar());

                ToastUtils.showToast(mRes.getData().getMsg());
                // After a first-run login, MainActivity is opened instead of finishing. Otherwise
                // the user center is notified when iscenter is set, and the screen closes.
                if (firstLoginApp) {//首次登录完成之后跳转主页
                    firstLoginApp = false;
                    Intent intent = new Intent(getApplication(), MainActivity.class);
                    startActivity(intent);
                } else {
                    if (iscenter) {
                        EventBus.getDefault().post(new CommentsEvent(600));//推送到用户中心
                    }
                    finish();//登录成功返回上个页面
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        // Runs whether or not the response was parsed, so every success callback is counted a
        // second time without a map.
        MobclickAgent.onEvent(mContext, "event_login");
        if (null == mAppController)
            mAppController = new InstallAppController(this);

        // Reports the platform "android", MAC address, system version, a fresh random UUID per
        // call, the app version name and the "login" source.
        mAppController.InstallApp(this, "android",           //用户登录安装app
                APPUtils.getMacAddress(), APPUtils.getSystemVersion(), UUID.randomUUID() + "",
                APPUtils.getVersionName(mContext.getApplicationContext()), "login");
    }

    @Override
    public void loginokgonError(String mStrModleRes, int errorCode) {
        // Login failures only show the message. The errorCode is not used here.
        ToastUtils.showToast(mStrModleRes);
    }

    // 获取验证码回调
    @Override
    public void messageCodeonSuccess(String mStrModleRes) {
        // The 60-second countdown starts even when the response is empty or fails to parse.
        // MyCountTimer receives 1000 * 60 = 60000 ms with a 1000 ms step, which gives 60 steps on
        // the get-code view.
        if (!TextUtils.isEmpty(mStrModleRes))
            try {
                BaseModleRes baseRes = new BaseModleRes(new JSONObject(mStrModleRes));
                ToastUtils.showToast(baseRes.getData().getMsg());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        MyCountTimer myCountTimer = new MyCountTimer(1000 * 60, 1000, mPhoneForgotpassword,
                R.string.txt_getMsgCode_validate);
        myCountTimer.start();
    }

    // 绑定手机回调
    @Override
    public void bindPhoneonSuccess(String mStrModleRes) {
        // Only shows the server message. The navigation and token storage happen in
        // loginokgonSuccess.
        if (!TextUtils.isEmpty(mStrModleRes))
            try {
                BaseModleRes baseModleRes = new BaseModleRes(new JSONObject(mStrModleRes));
                ToastUtils.showToast(baseModleRes.getData().getMsg());
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With moveTaskToBack set, MainActivity is opened and true consumes the key. In every
        // other case the event still reaches super.onKeyDown after finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (firstLoginApp) {//首次登录完成之后跳转主页
                firstLoginApp = false;
                Intent intent = new Intent(getApplication(), MainActivity.class);
                startActivity(intent);
            }
            if (moveTaskToBack) {
                Intent intent = new Intent(getApplication(), MainActivity.class);
                startActivity(intent);
                return true;
            } else {
                finish();
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the lazily built controller, so a later success callback would build a new one.
        if (mAppController != null) {
            mAppController = null;
        }
        // Unregisters after super.onDestroy, ending the registration made in onCreate.
        EventBus.getDefault().unregister(this);  //注销EventBus
    }

    /**
     * 当通过Intent对象调用该activity则调用以下代码
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls read the newest extras rather
        // than those that first launched the activity.
        setIntent(intent);  //获取新的Intent对象
    }

    //------------------------------------EventBus部分  ---------------------------------

    /**
     * 在主线程接收MessageEvent，回填用户名
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // The username pushed by another screen overwrites the field, and isCollected decides
        // iscenter for the next successful login.
        forgetUserName = event.getSubtitle();
        iscenter = event.isCollected();
        mUserloginname.setText(forgetUserName);

    }

}
