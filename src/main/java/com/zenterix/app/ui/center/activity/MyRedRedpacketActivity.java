/*
 * Shows the user's red-packet balance and decides what the withdraw button does from the
 * phone-binding and identity-verification status. Three controllers report back through the
 * listener methods here. The red-packet controller fills the balance once in initviews, and the
 * account-security controller is asked for the binding status on every onStart. Only when a phone
 * is bound is the authentication controller asked for the verification code and the user's name,
 * ID card and message. These replies are kept in fields that the withdraw click and the dialog
 * read later, so a click's outcome depends on which replies have already arrived.
 */
package com.zenterix.app.ui.center.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.ui.center.bean.AccountsucurityModleRes;
import com.zenterix.app.ui.center.bean.AutherticationModle;
import com.zenterix.app.ui.center.bean.RedPacketRes;
import com.zenterix.app.ui.center.controller.AccountsecurityController;
import com.zenterix.app.ui.center.controller.AutherticationController;
import com.zenterix.app.ui.center.controller.MyRedRedpacketController;
import com.zenterix.app.ui.webview.TaskRedpacketsWebviewActivity;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.ReportDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRedRedpacketActivity extends BaseActivity implements MyRedRedpacketController.RedRedpacketListener,AccountsecurityController.AccountsecurityListener, AutherticationController.AutherticationListener {

    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    private MyRedRedpacketController mMyRedRedpacketController;
    private RedPacketRes mRedPacketRes;
    private AccountsecurityController mAccountsecurityController;
    private AccountsucurityModleRes modleRes;
    private ReportDialog mReportDialog;
    private AutherticationController mAutherticationController;
    private int code;
    private String message;
    private String UserName;
    private String UserIdCard;
    private int mobileCode;
    private String msg;


    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_my_red_redpacket;
    }

    @Override
    protected void initviews() {
        mTitlebar.setMyTitbar(R.drawable.back, 0).setCenterText("我的红包").setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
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
        // The balance text uses a font loaded from the app's assets folder.
        Typeface textFont1=Typeface.createFromAsset(getAssets(),"fonts/tahoma.ttf");
        mTvMoney.setTypeface(textFont1);
        //获取红包的数据
        if (mMyRedRedpacketController == null) {
            mMyRedRedpacketController = new MyRedRedpacketController(this);
        }
        mMyRedRedpacketController.getRedRedpacket();
        mMyRedRedpacketController.setRedRedpacketListener(this);
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    @OnClick({R.id.mItemNavigatorBar, R.id.Conversation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mItemNavigatorBar:
            //赚红包详情
                Intent intent = new Intent(mContext, TaskRedpacketsWebviewActivity.class);
        intent.putExtra("url","https://test.mapp.example/wap/rebate/red-packet");
        startActivity(intent);
                break;
            case R.id.Conversation:
                //提现
                if(mobileCode == -1) {
                    showDialogTop(true,"","提现前请先绑定手机、以及实名认证","取消","去绑定");
                }else {
                    // code holds the authentication result: 200 opens the withdraw page, and 300
                    // or 302 prompt for verification. Any other value shows the under-review
                    // toast, including the starting 0 when no authentication reply has come yet.
                    if(code == 200){
                        Intent intent3 = new Intent(mContext, TaskRedpacketsWebviewActivity.class);
                        intent3.putExtra("url","https://test.mapp.example/wap/rebate/withdraw");
                        startActivity(intent3);
                    }
                    else if (code==300||code==302){
                        showDialogTop(false,"","提现前请先进行实名认证","取消","去认证");
                    }else {
                        ToastUtils.showToast("身份证认证正在审核中，审核通过才能提现");
                    }
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart. Returning from the binding or verification pages therefore
        // re-checks the binding status and, through it, refreshes code and the user details.
        if (mAccountsecurityController == null) {
            mAccountsecurityController = new AccountsecurityController(this);
        }
        mAccountsecurityController.CheckBindData();
        mAccountsecurityController.setAccountsecurityListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void redpackrtokgonSuccess(String s) {
        if (!TextUtils.isEmpty(s)) {
            mRedPacketRes = JsonUtils.fromJson(s, RedPacketRes.class);
            if (mRedPacketRes != null) {
                // Appending an empty string turns the sum into text for the TextView; a reply that
                // fails to parse to an object leaves the shown balance unchanged.
                mTvMoney.setText(mRedPacketRes.getData().getSum() + "");
            }
        }
    }

    @Override
    public void redpackrtokgonError(String s, int code) {
        ToastUtils.showToast(s);
    }


    /**
     * 从后台获取用户手机绑定的状态，-1表示用户没有绑定手机；已绑定时再查询实名认证状态
     */

    @Override
    public void CheckBindDataokgonSuccess(String s) {
        if (!TextUtils.isEmpty(s)) {
            modleRes = JsonUtils.fromJson(s, AccountsucurityModleRes.class);
            if (modleRes != null) {
                mobileCode= modleRes.getData().getBind_mobile_status();
                // Authentication is queried only when a phone is bound. With mobileCode -1, code,
                // UserName, UserIdCard and msg keep whatever values they held before.
                if(mobileCode != -1) {
                    if (mAutherticationController == null) {
                        mAutherticationController = new AutherticationController(this);
                    }
                    mAutherticationController.getauthentication();
                    mAutherticationController.setAutherticationListener(this);
                }
            }
        }
    }

    @Override
    public void CheckBindDataokgonError(String s, int code) {

    }


    /**
     * 弹出对话框
     */
    public void showDialogTop(final boolean flag, String title, String content, String cancelText, String confirmText) {
        // flag chooses what confirm opens. True opens the phone-binding page. False opens the
        // verification page with the stored code, name, ID card and message, but only while
        // isLogin() holds. A new dialog is built on each call, and confirm dismisses it whichever
        // page was chosen.
        mReportDialog = new ReportDialog(mContext).setReportDialog(title, content, cancelText, confirmText)
                .setReportDialogListener(new ReportDialog.ReportDialogListener() {
                    @Override
                    public void cancel() {
                        if (mReportDialog.isShowing()) {
                            mReportDialog.dismiss();
                        }
                    }

                    @Override
                    public void report() {
                        if(flag) {
                            //跳转到绑定手机号页面
                            Intent intent = new Intent(mContext, ChangemobileNextActivity.class);
                            intent.putExtra("title", "绑定手机号");
                            startActivity(intent);
                        } else {
                            if(isLogin()){
                                //跳到实名认证页面
                                Intent intent = new Intent(mContext, RealNameAuthenticationActivity.class);
                                intent.putExtra("code",code);
                                intent.putExtra("name",UserName);
                                intent.putExtra("idcard",UserIdCard);
                                intent.putExtra("msg",msg);
                                startActivity(intent);
                            }
                        }
                        mReportDialog.dismiss();
                    }
                });
        mReportDialog.show();
    }


    /**
     * code:200(实名认证成功，以及后台审核成功)；300（实名认证失败，或者未进行实名认证）;301（实名认证成功，后台审核中）；302（实名认证成功，后台审批失败）；
     */
    @Override
    public void AutherticationokgonSuccess(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // optInt gives 0 and optString gives an empty string for missing keys. A reply
                // without a code therefore sends later withdraw clicks to the under-review toast.
                code= jsonObject.optInt("code");
                message = jsonObject.optString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Parsed a second time to read the data list, and only its first entry, if any, is
            // used.
            AutherticationModle modle = JsonUtils.fromJson(s,AutherticationModle.class);
            if (modle!=null){
                if (!modle.getData().isEmpty() && modle.getData().get(0)!=null ){
                    //身份证号码
                    UserIdCard = modle.getData().get(0).getId_card();
                    //姓名
                    UserName = modle.getData().get(0).getReal_name();
                    msg = modle.getData().get(0).getMsg();
                }
            }
            if (code==200){
            }

        }
    }

    @Override
    public void AutherticationokgonError(String s, int code) {
        if (!TextUtils.isEmpty(s)) {
            // The error is recorded only when its message is non-empty. The error code is then
            // stored in the field, and a withdraw click compares it against 200, 300 and 302 just
            // as it would a server code.
            this.code = code;
            message = s;
        }
    }
}
