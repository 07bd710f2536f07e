/*
 * Drives the account and security screen, with rows for the bound phone, email and password. On
 * every onStart an AccountsecurityController loads the binding data; its success callback parses
 * the JSON into modleRes and caches mobileCode, emailCode and phone, which the click handlers read
 * later. Taps on the phone and password rows first run CheckActivationController.CheckActivation,
 * passing false for phone and true for password. CheckActivationokgonSuccess reads that flag back
 * and picks the next activity from the activation type and the cached binding state. Email taps
 * only show a ReportDialog with either a PC-site notice or the bound address.
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.ui.center.bean.AccountsucurityModleRes;
import com.zenterix.app.ui.center.bean.CheckActivationModle;
import com.zenterix.app.ui.center.controller.AccountsecurityController;
import com.zenterix.app.ui.center.controller.CheckActivationController;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.PhoneUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.ItemNavigatorBar;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.ReportDialog;

/***
 *帐号与安全
 */

public class AccountsecurityActivity extends BaseActivity implements AccountsecurityController.AccountsecurityListener, CheckActivationController.CheckActivationListener {
    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.Encryptedphone)
    ItemNavigatorBar mEncryptedphone;
    @BindView(R.id.ChangeMeail)
    ItemNavigatorBar mChangeMeail;
    /**
     * Created lazily in onStart and reused on later starts.
     */
    private AccountsecurityController mAccountsecurityController;
    /**
     * Stays null until the first successful CheckBindData response, which also fills mobileCode,
     * emailCode and phone.
     */
    private AccountsucurityModleRes modleRes;
    /**
     * Default 0 until data arrives; the code treats 1 as bound and -1 as not bound.
     */
    private int mobileCode;
    private int emailCode;
    private CheckActivationController mCheckActivationController;
    private String phone;
    /**
     * Each email tap replaces this with a new dialog, and both dialog callbacks dismiss whichever
     * one it points to.
     */
    private ReportDialog mReportDialog;

    @Override
    protected int bindLayout() {
        return R.layout.activity_accountsecurity;
    }

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected void initviews() {
        mTitlebar.setCenterText("帐号与安全").setMyTitbar(R.drawable.back, 0).setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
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

    @Override
    protected void onStart() {
        super.onStart();
        // Running the request in onStart rather than doBusiness refreshes the rows each time the
        // user comes back from a child screen.
        if (mAccountsecurityController == null) {
            mAccountsecurityController = new AccountsecurityController(this);
        }
        mAccountsecurityController.CheckBindData();
        mAccountsecurityController.setAccountsecurityListener(this);
    }

    @OnClick({R.id.Encryptedphone, R.id.ChangeMeail, R.id.ChangPassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Encryptedphone:
                // The controller is shared by the phone and password rows; only the boolean passed
                // to CheckActivation tells the callback which row was tapped.
                if (mCheckActivationController == null) {
                    mCheckActivationController = new CheckActivationController(this);
                }
                mCheckActivationController.setCheckActivationListener(this);
                mCheckActivationController.CheckActivation(false);

                break;
            case R.id.ChangeMeail:
                // Email details are only shown when isLogin() returns true.
                if (!isLogin()) {
                    return;
                }
                // Before binding data loads, emailCode is 0 and modleRes is null, so neither
                // branch runs and a tap shows nothing.
                if (emailCode == -1) {//未绑定邮箱
                    mReportDialog = new ReportDialog(mContext);
                    mReportDialog.setReportDialog("邮箱绑定请登录PC网站修改", "www.portal.example", "朕知道了")
                            .setReportDialogListener(new ReportDialog.ReportDialogListener() {
                                @Override
                                public void cancel() {
                                    if (mReportDialog != null && mReportDialog.isShowing()) {
                                        mReportDialog.dismiss();
                                    }
                                }

                                @Override
                                public void report() {
                                    if (mReportDialog != null && mReportDialog.isShowing()) {
                                        mReportDialog.dismiss();
                                    }
                                }
                            }).show();

                } else if (modleRes != null) {//已绑定邮箱
                    mReportDialog = new ReportDialog(mContext);
                    mReportDialog.setReportDialog("邮箱已绑定", modleRes.getData().getBind_email_data(), "朕知道了")
                            .setReportDialogListener(new ReportDialog.ReportDialogListener() {
                                @Override
                                public void cancel() {
                                    if (mReportDialog != null && mReportDialog.isShowing()) {
                                        mReportDialog.dismiss();
                                    }
                                }

                                @Override
                                public void report() {
                                    if (mReportDialog != null && mReportDialog.isShowing()) {
                                        mReportDialog.dismiss();
                                    }
                                }
                            }).show();

                }
                break;
            case R.id.ChangPassword:
                if (mCheckActivationController == null) {
                    mCheckActivationController = new CheckActivationController(this);
                }
                mCheckActivationController.setCheckActivationListener(this);
                mCheckActivationController.CheckActivation(true);
                break;
        }
    }

    @Override
    public void CheckBindDataokgonSuccess(String o) {
        if (TextUtils.isEmpty(o)) return;
        // If JsonUtils returns null, the cached codes and phone keep their earlier values and the
        // rows are not updated.
        modleRes = JsonUtils.fromJson(o, AccountsucurityModleRes.class);
        if (modleRes != null) {
            mobileCode = modleRes.getData().getBind_mobile_status();
            emailCode = modleRes.getData().getBind_email_status();
            phone = modleRes.getData().getBind_mobile_data();
            // A bound number (status 1) is masked through PhoneUtils; any other status shows the
            // raw text from the response.
            if (mobileCode == 1) {
                mEncryptedphone.setRightText(PhoneUtils.phoneNumber(modleRes.getData().getBind_mobile_data()));
            } else {
                mEncryptedphone.setRightText(modleRes.getData().getBind_mobile_data());
            }
            mChangeMeail.setRightText(modleRes.getData().getBind_email_data());
        }
    }

    @Override
    public void CheckBindDataokgonError(String s, int i) {
        ToastUtils.showToast(s);
    }

    @Override
    public void CheckActivationokgonSuccess(String s, boolean flag) {
        if (TextUtils.isEmpty(s)) return;
        CheckActivationModle modle = JsonUtils.fromJson(s, CheckActivationModle.class);
        if (modle == null) return;
        // 1 means the mobile is normal and 0 means the account is not activated; any other value
        // opens nothing.
        int type = modle.getData().getIs_mobile_normal();
        Intent intent;
        // Password path: type 1 opens ChangPasswordActivity and type 0 sends the user to
        // activation first.
        if (flag) {//true  修改密码
            if (type == 1) {
                intent = new Intent(mContext, ChangPasswordActivity.class);
                startActivity(intent);
            } else if (type == 0) {
                intent = new Intent(mContext, ActivateAccountActivity.class);
                startActivity(intent);
            }
        } else {//修改手机号
            if (type == 1) {
                // Example: flag false, type 1 and mobileCode -1 opens ChangemobileNextActivity
                // titled for binding. With mobileCode 1 but an empty cached phone, nothing opens.
                if (mobileCode == 1) {
                    if (!TextUtils.isEmpty(phone)) {
                        intent = new Intent(mContext, BindphoneActivity.class);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                    }
                } else if (mobileCode == -1) {
                    intent = new Intent(mContext, ChangemobileNextActivity.class);
                    intent.putExtra("title", "绑定手机号");
                    startActivity(intent);
                }
            } else if (type == 0) {//未激活
                intent = new Intent(mContext, ActivateAccountActivity.class);
                startActivity(intent);
            }
        }

    }

    @Override
    public void CheckActivationokgonError(String errormsg, int code) {
        // Only code 404 gets a toast; every other activation error is ignored without feedback.
        if (code == 404) {
            ToastUtils.showToast("操作过于频繁，请稍后重试");
        }
    }

}
