/*
 * Lets a signed-in user change their password. Each of the two input fields swaps its icon as it
 * fills or empties. A submit click checks both values locally, and only then posts the old and new
 * password to the server with OkGo. A successful reply shows the server message, takes the user
 * name from the stored UserInfo JSON, deletes that stored entry, opens LoginActivity with the name
 * and two flags, and closes this screen. A failed request only shows the error text and leaves the
 * fields as typed.
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.content.Intent;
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
import com.zenterix.app.ui.center.bean.RegisterModleRes;
import com.zenterix.app.utils.BtnToEditListenerUtils;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.SharedPreferencesUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.ClearEditText;
import com.zenterix.app.view.MyTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码的界面
 */
public class ChangPasswordActivity extends BaseActivity{

    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.login_iv_userinfo)
    ImageView loginIvUserinfo;
    @BindView(R.id.mEtoldPaswd)
    ClearEditText mEtoldPaswd;
    @BindView(R.id.login_iv_paswd)
    ImageView loginIvPaswd;
    @BindView(R.id.mEtNewPaswd)
    ClearEditText mEtNewPaswd;
    @BindView(R.id.btn_login)
    TextView btnLogin;

    /**
     * Set from the trimmed field text on each submit click and also passed to UupdatePassword as
     * arguments, so the request never reads these fields.
     */
    private String oldPwdStr;
    private String newPwdStr;


    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_chang_password;
    }

    @Override
    protected void initviews() {
        //输入的密码的改变
        mEtoldPaswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //编辑框内容改变之前
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //编辑框内容改变时
                if (s.length() != 0) {
                    loginIvUserinfo.setImageResource(R.mipmap.login_pasd_selected);
                } else {
                    loginIvUserinfo.setImageResource(R.mipmap.login_pasd_normal);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //编辑框内容改变之后
            }
        });

        // The same icon toggle for the new password field, driving loginIvPaswd.
        mEtNewPaswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //编辑框内容改变之前
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //编辑框内容改变时
                if (s.length() != 0) {
                    loginIvPaswd.setImageResource(R.mipmap.login_pasd_selected);

                } else {
                    loginIvPaswd.setImageResource(R.mipmap.login_pasd_normal);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //编辑框内容改变之后
            }
        });

       BtnToEditListenerUtils.getInstance().setBtn(btnLogin).addEditView(mEtoldPaswd).addEditView(mEtNewPaswd).build();

        // Back in the title bar just closes the screen; taps on the right image and the center do
        // nothing.
        mTitlebar.setCenterText("修改密码").setMyTitbar(R.drawable.back, 0).setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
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
    }

    @Override
    protected void doBusiness(Context mContext) {
    }

    @OnClick(R.id.btn_login)
    public void onClick() {
        // Both values are trimmed, so a password made only of spaces counts as empty and leading
        // or trailing spaces never reach the server.
        oldPwdStr = mEtoldPaswd.getText().toString().trim();
        newPwdStr = mEtNewPaswd.getText().toString().trim();
        // The checks run in order, so only the first problem is shown. The length rule applies to
        // the trimmed new password: "abc12" (5 characters) is rejected here, while "abc123" goes
        // to the server.
        if (TextUtils.isEmpty(oldPwdStr)) {
            ToastUtils.showToast("请输入旧密码");
        } else if (TextUtils.isEmpty(newPwdStr)) {
            ToastUtils.showToast("请输入新密码");

        } else if (newPwdStr.length() < 6) {
            ToastUtils.showToast("请输入6-18位有效密码");
        } else {
            UupdatePassword(oldPwdStr,newPwdStr);
        }
    }

    /**
     * 修改密码
     * @param oldPwdStr  旧密码
     * @param newPwdStr 新密码
     */
    public void UupdatePassword(String oldPwdStr, String newPwdStr) {
        // The request is tagged with this activity so OkGo can cancel it by tag; both passwords go
        // as request parameters of a POST.
        OkGo.<String>post("https://test.mapp.example/v1/user/update-password")//
                .tag(this)//
                .params("old_password", oldPwdStr)
                .params("new_password", newPwdStr)
                .execute(new StringDialogCallback(this, true) {
                    @Override
                    protected void okgonSuccess(String response) {
                        // Nothing happens for an empty body or when JsonUtils returns null, and
                        // the user stays on this screen.
                        if (!TextUtils.isEmpty(response)) {
                            BaseModleRes modleRes = JsonUtils.fromJson(response, BaseModleRes.class);
                            if (modleRes != null) {
                                ToastUtils.showToast(modleRes.getData().getMsg());
                                // The stored user JSON is read before the entry is removed below.
                                // Reversing these steps would lose the user name that is handed to
                                // the login screen.
                                String userJson = (String) SharedPreferencesUtils.getInstance().get(ChangPasswordActivity.this.mContext, "UserInfo", "");

                                RegisterModleRes mRegisterRes = null;
                                try {
                                    // If the stored value cannot be parsed, mRegisterRes stays
                                    // null and the login screen opens without a userName extra.
                                    mRegisterRes = new RegisterModleRes(new JSONObject(userJson));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Intent intent = new Intent(ChangPasswordActivity.this.mContext, LoginActivity.class);
                                SharedPreferencesUtils.getInstance().remove(ChangPasswordActivity.this.mContext, "UserInfo");
                                if (mRegisterRes != null) {
                                    intent.putExtra("userName",mRegisterRes.getData().getInfo().getUsername());
                                }
                                // LoginActivity receives moveTaskToBack and iscenter set to true.
                                // finish() then removes this screen, so Back from login does not
                                // return to it.
                                intent.putExtra("moveTaskToBack", true);
                                intent.putExtra("iscenter", true);
                                startActivity(intent);
                                finish();
                            }

                        }
                    }

                    @Override
                    protected void okgonError(String response, int code) {
                        // Errors only show the response text; the fields keep their input so the
                        // user can retry.
                        ToastUtils.showToast(response);
                    }
                });
    }
}
