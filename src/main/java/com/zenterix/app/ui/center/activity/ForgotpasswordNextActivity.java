/*
 * Final step of a password reset: takes the username, phone and message code from the launch
 * bundle, reads the new password and its confirmation from two input fields, and posts all five
 * values when the bound button is clicked. initParms must have run before that click so the three
 * bundle values are set. On a non-empty, parseable response it shows the server message, posts a
 * MessageEvent carrying the username over EventBus and closes itself. Both the success and the
 * error path record an analytics event.
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.event.MessageEvent;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.utils.BtnToEditListenerUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.ClearEditText;
import com.zenterix.app.view.MyTitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码
 *
 */
public class ForgotpasswordNextActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.forgetnewpassword)
    ClearEditText mForgetnewpassword;
    @BindView(R.id.forgetrestnewpassword)
    ClearEditText mForgetrestnewpassword;
    @BindView(R.id.forgetpassword)
    TextView mForgetpassword;
    @BindView(R.id.reset_iv_pasd)
    ImageView mResetIvPasd;
    @BindView(R.id.reset_iv_new_pasd)
    ImageView mResetIvNewPasd;
    /**
     * Filled from the launch bundle in initParms and sent unchanged with every request; a key
     * missing from the bundle leaves its field null.
     */
    private String username;
    private String phone;
    private String messageCode;
    /**
     * Trimmed copies of the two inputs, overwritten on each click.
     */
    private String password;
    private String newpassword;

    @Override
    protected void initParms(Bundle parms) {
        username = parms.getString("username");
        phone = parms.getString("phone");
        messageCode = parms.getString("messageCode");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar uses the same color as the title bar background set in initviews.
        mImmersionBar.statusBarColor(R.color.shape2).init();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_forgotpassword_next;
    }

    @Override
    protected void initviews() {
        mTitlebar.setCenterText("重置密码")
                .setTitleBarBackgroundColor(ContextCompat.getColor(mContext, R.color.shape2))
                .setCenterTextColor(ContextCompat.getColor(mContext, R.color.white))
                .setMyTitbar(R.drawable.back, 0)
                .setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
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
        // Hands the submit button and both password fields to BtnToEditListenerUtils, chaining the
        // setup and ending in build().
        BtnToEditListenerUtils.getInstance().setBtn(mForgetpassword).addEditView(mForgetnewpassword).addEditView(mForgetrestnewpassword).build();
        // Each field swaps only its own lock icon between selected and normal as focus enters or
        // leaves, so just the focused field's icon is highlighted.
        mForgetnewpassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mResetIvPasd.setImageResource(R.mipmap.login_pasd_selected);
                } else {
                    mResetIvPasd.setImageResource(R.mipmap.login_pasd_normal);
                }
            }
        });
        mForgetrestnewpassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mResetIvNewPasd.setImageResource(R.mipmap.login_pasd_selected);
                } else {
                    mResetIvNewPasd.setImageResource(R.mipmap.login_pasd_normal);
                }
            }
        });
    }

    /**
     * Nothing runs here; all network work starts from the button click.
     */
    @Override
    protected void doBusiness(Context mContext) {

    }

    @OnClick(R.id.forgetpassword)
    public void onViewClicked() {
        // Trimming keeps leading and trailing spaces out of the request; an all-blank entry
        // becomes an empty string, not null.
        password = mForgetnewpassword.getText().toString().trim();
        newpassword = mForgetrestnewpassword.getText().toString().trim();
        Map<String, String> prams = new HashMap<>();
        prams.put("phone_number", phone);
        prams.put("code", messageCode);
        prams.put("username", username);
        prams.put("password", password);
        prams.put("verify_password", newpassword);
        // Tagged with this activity so OkGo requests can be found or cancelled by that tag;
        // StringDialogCallback delivers the outcome to one of the two overrides below.
        OkGo.<String>post("https://test.mapp.example/v1/user/reset-password")
                .tag(this)
                .params(prams)
                .execute(new StringDialogCallback(this, true) {
                    @Override
                    protected void okgonSuccess(String s) {
                        // An empty body skips parsing, the toast, the event and finish, leaving
                        // the screen open; only the analytics calls below still run.
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                BaseModleRes basemodleres = new BaseModleRes(new JSONObject(s));
                                ToastUtils.showToast(basemodleres.getData().getMsg());
                                // Subscribers to MessageEvent receive the username and true before
                                // this activity closes.
                                EventBus.getDefault().post(new MessageEvent(username, true));
                                ForgotpasswordNextActivity.this.finish();

                            } catch (JSONException e) {
                                // Malformed JSON is only printed; no toast appears and the
                                // activity stays open.
                                e.printStackTrace();
                            }
                        }
                        // Runs after the parse attempt whatever its outcome, recording the event
                        // once plain and once with a success attribute.
                        MobclickAgent.onEvent(ForgotpasswordNextActivity.this.mContext, "event_findpwd");
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("找回密码成功", "1");
                        MobclickAgent.onEvent(ForgotpasswordNextActivity.this.mContext, "event_findpwd", map);
                    }

                    @Override
                    protected void okgonError(String s, int code) {
                        // Shows the error text supplied by the callback and records the same event
                        // id with a failure attribute; the activity stays open for another try.
                        ToastUtils.showToast(s);
                        MobclickAgent.onEvent(ForgotpasswordNextActivity.this.mContext, "event_findpwd");
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("找回密码失败", "1");
                        MobclickAgent.onEvent(ForgotpasswordNextActivity.this.mContext, "event_findpwd", map);
                    }
                });
    }
}
