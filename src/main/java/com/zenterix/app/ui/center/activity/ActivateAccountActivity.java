/*
 * Collects a username and password and posts them to the activation endpoint to turn the account
 * into a formal one. initviews links the submit button to both fields through
 * BtnToEditListenerUtils and adds watchers that switch each field's icon between its selected and
 * normal images. onClick trims both values, shows a toast and stops if either is empty, and
 * otherwise calls sendData. sendData sends the request through OkGo with a StringDialogCallback; a
 * success shows the message parsed from the response, and an error shows the error text.
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.utils.BtnToEditListenerUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.ClearEditText;
import com.zenterix.app.view.MyTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 激活为正式账号
 */

public class ActivateAccountActivity extends BaseActivity {
    @BindView(R.id.mTtileBar)
    MyTitleBar mTtileBar;
    @BindView(R.id.login_iv_userinfo)
    ImageView loginIvUserinfo;
    @BindView(R.id.userloginname)
    ClearEditText userloginname;
    @BindView(R.id.login_iv_pasd)
    ImageView loginIvPasd;
    @BindView(R.id.userloginpassword)
    ClearEditText userloginpassword;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    /**
     * Hold the trimmed values from the latest submit attempt.
     */
    private String UserinfoStr;
    private String UserPawsdStr;

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_activate_account;
    }

    @Override
    protected void initviews() {
        // Registers btnLogin together with both edit fields in the shared helper; build()
        // completes the setup.
        BtnToEditListenerUtils.getInstance()
                .setBtn(btnLogin)
                .addEditView(userloginname)//用户
                .addEditView(userloginpassword)//密码
                .build();
        mTtileBar.setCenterText("激活为正式帐号").setMyTitbar(R.drawable.back, 0).setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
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
        userloginname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon reflects only whether the field is empty, so a field holding only
                // spaces still shows as selected.
                if (s.length() != 0) {
                    loginIvUserinfo.setImageResource(R.mipmap.login_userinfo_selected);
                } else {
                    loginIvUserinfo.setImageResource(R.mipmap.login_userinfo_normal);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        userloginpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    loginIvPasd.setImageResource(R.mipmap.login_pasd_selected);
                } else {
                    loginIvPasd.setImageResource(R.mipmap.login_pasd_normal);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {

    }


    @OnClick(R.id.btn_login)
    public void onClick() {
        // Trimming makes whitespace-only input count as empty in the checks below.
        UserinfoStr = userloginname.getText().toString().trim();
        UserPawsdStr = userloginpassword.getText().toString().trim();
        // The username is checked first, so with both fields empty only the username prompt
        // appears.
        if (TextUtils.isEmpty(UserinfoStr)) {
            ToastUtils.showToast("请输入用户名");
            return;
        } else if (TextUtils.isEmpty(UserPawsdStr)) {
            ToastUtils.showToast("请输入密码");
            return;
        } else {
            sendData(UserinfoStr, UserPawsdStr);
        }
    }

    public void sendData(String username, String password) {
        // tag(this) labels the request with this activity, so OkGo can find or cancel it by that
        // tag.
        OkGo.<String>post("https://test.mapp.example/v1/user/activation")
                .tag(this)
                .params("username", username)
                .params("password", password)
                .execute(new StringDialogCallback(this, true) {
                    @Override
                    protected void okgonSuccess(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            BaseModleRes modleRes;
                            try {
                                // Malformed JSON is caught and only printed, so the user sees no
                                // message in that case.
                                modleRes = new BaseModleRes(new JSONObject(s));
                                if(modleRes!=null){
                                    // The activity stays open after success; the user only sees
                                    // the server's message.
                                    ToastUtils.showToast(modleRes.getData().getMsg());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void okgonError(String errormsg, int code) {
                        ToastUtils.showToast(errormsg);
                    }
                });

    }

}
