/*
 * Second step of password recovery. It receives username and mobile from the previous screen,
 * shows the bound mobile, and lets the user enter a phone number and an SMS code. The send-code
 * click asks ForgetPasswordController for a code for username and phone. On success it shows the
 * server message and starts a countdown on the send-code view. The confirm click passes phone and
 * code to the controller for validation. The controller reports back through the
 * MessageCodeListener methods this activity implements. When the response says verified, the
 * activity opens ForgotpasswordNextActivity with username, phone and code, then finishes. The
 * controller is created and given its listener in initviews(), so clicks only reach it after that
 * has run.
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.ui.center.controller.ForgetPasswordController;
import com.zenterix.app.utils.BtnToEditListenerUtils;
import com.zenterix.app.utils.MyCountTimer;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.ClearEditText;
import com.zenterix.app.view.MyTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotpasswordActivity extends BaseActivity implements ForgetPasswordController.MessageCodeListener {

    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.userPhone)
    ClearEditText mUserPhone;
    @BindView(R.id.usermesgcode)
    ClearEditText mUsermesgcode;
    @BindView(R.id.Forgotpassword)
    TextView mForgotpassword;
    @BindView(R.id.forget_iv_phone)
    ImageView mForgetIvPhone;
    @BindView(R.id.forget_iv_mesgcode)
    ImageView mForgetIvMesgcode;
    @BindView(R.id.textView2)
    TextView mTextView2;
    @BindView(R.id.tv_send_message_code)
    TextView mTvSendMessageCode;
    /**
     * Shown to the user only. It is never compared with the phone number typed in mUserPhone.
     */
    private String mobile;
    private String username;
    /**
     * phone and messageCode are captured on the confirm click and read later in
     * validateMessageCodeokgonSuccess. The callback arrives asynchronously, so they must live in
     * fields.
     */
    private String phone;
    private String messageCode;
    private ForgetPasswordController mForgetPasswordController;

    @Override
    protected void initParms(Bundle parms) {
        // Bundle.getString returns null for an absent key, and the label set in initviews() would
        // then show the text null after the prefix.
        mobile = parms.getString("mobile");
        username = parms.getString("username");

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_forgotpassword;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.shape2).init();
    }

    @Override
    protected void initviews() {
        //验证码控制器
        mForgetPasswordController = new ForgetPasswordController(this);
        // Registers this activity for the controller's results. Without it the success and error
        // callbacks below would not be reached.
        mForgetPasswordController.setCodeListener(this);
        //设置已绑定手机号
        mTextView2.setText("已绑定的手机:"+mobile);
        //标题栏的设置
        mTitlebar.setCenterText("找回密码")
                .setTitleBarBackgroundColor(ContextCompat.getColor(mContext, R.color.shape2))
                .setCenterTextColor(ContextCompat.getColor(mContext,R.color.white))
                .setMyTitbar(R.drawable.back, 0)
                .setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
                    @Override
                    public void onClickCenter() {

                    }

                    @Override
                    public void onClickRightImg() {

                    }

                    @Override
                    public void onClickBack() {
                        finish();
                    }
                });
        //按钮可点击
        BtnToEditListenerUtils.getInstance().setBtn(mForgotpassword)
                .addEditView(mUserPhone)
                .addEditView(mUsermesgcode)
                .build();
        //手机号输入框变色
        mUserPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mForgetIvPhone.setImageResource(R.mipmap.forget_phone_selected);
                } else {
                    mForgetIvPhone.setImageResource(R.mipmap.forget_phone_normal);
                }
            }
        });
        //输入验证码框变色
        mUsermesgcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mForgetIvMesgcode.setImageResource(R.mipmap.forget_code_selected);
                } else {
                    mForgetIvMesgcode.setImageResource(R.mipmap.forget_code_normal);
                }
            }
        });

    }

    @Override
    protected void doBusiness(Context mContext) {

    }


    @OnClick({R.id.tv_send_message_code, R.id.Forgotpassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_message_code:
                //获取验证码
                phone = mUserPhone.getText().toString().trim();
                // Only an empty trimmed phone number is rejected here. The username received from
                // the previous screen is sent along with it.
                if (!TextUtils.isEmpty(phone)) {
                    //请求获取验证码是否成功
                    if (mForgetPasswordController!=null){
                        mForgetPasswordController.getMessageCode(username,phone);
                    }
                } else {
                    ToastUtils.showToast("请输入手机号");
                }
                break;
            // This branch has no emptiness check of its own: whatever trimmed values are present,
            // empty ones included, go straight to the controller.
            case R.id.Forgotpassword:
                //验证验证码是否正确
                phone = mUserPhone.getText().toString().trim();
                messageCode = mUsermesgcode.getText().toString().trim();
                if (mForgetPasswordController!=null){
                    mForgetPasswordController.validateMessageCode(phone,messageCode,"1");
                }
                break;
        }
    }
    //控制器回调的获得验证码
    @Override
    public void messageCodeokgonSuccess(String s) {
        // An empty response skips the toast, but the countdown below still starts.
        if (!TextUtils.isEmpty(s)) {
            try {
                BaseModleRes mbaseres = new BaseModleRes(new JSONObject(s));
                ToastUtils.showToast(mbaseres.getData().getMsg());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //获取验证码成功之后，开启定时器
        MyCountTimer myCountTimer = new MyCountTimer(60000,1000,mTvSendMessageCode,R.string.txt_getMsgCode_validate);
        myCountTimer.start();
    }

    @Override
    public void messageCodeokgonError(String s, int mcode) {
        ToastUtils.showToast(s);
    }

    //控制器回调的验证验证码的结果
    @Override
    public void validateMessageCodeokgonSuccess(String s) {
        if (!TextUtils.isEmpty(s)){
            try {
                BaseModleRes baseRes = new BaseModleRes(new JSONObject(s));
                // When verified is false the user stays on this screen, and only the message toast
                // below is shown.
                boolean verified = baseRes.getData().isVerified();
                if (verified){
                    Intent intent = new Intent(mContext, ForgotpasswordNextActivity.class);
                    intent.putExtra("username",username);
                    intent.putExtra("phone",phone);
                    intent.putExtra("messageCode",messageCode);
                    startActivity(intent);
                    finish();
                }
                // Runs in both cases, so the message is shown even after the next screen has been
                // started and this one finished.
                ToastUtils.showToast(baseRes.getData().getMsg());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
