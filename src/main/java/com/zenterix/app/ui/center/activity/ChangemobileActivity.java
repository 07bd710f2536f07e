/*
 * First step of changing the phone number. It shows which number the code goes to and requests a
 * code for the current number from the "phone" extra. Once the user enters that code, it asks
 * BindPhoneController to verify number and code. A single controller is created lazily and reused
 * by both buttons, with this activity registered as its BindPhoneListener. A verified code leads
 * to ChangemobileNextActivity, and each successful code request starts a new countdown on the
 * get-code view.
 */
package com.zenterix.app.ui.center.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.ui.center.controller.BindPhoneController;
import com.zenterix.app.utils.MyCountTimer;
import com.zenterix.app.utils.PhoneUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.ClearEditText;
import com.zenterix.app.view.MyTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换手机号第一步
 */
public class ChangemobileActivity extends BaseActivity implements BindPhoneController.BindPhoneListener{

    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.phone_login_iv_pasd)
    ImageView phoneLoginIvPasd;
    @BindView(R.id.mEtPhoneCode)
    ClearEditText mEtPhoneCode;
    @BindView(R.id.tv_phone)
    TextView mtv_phone;
    @BindView(R.id.Gettheverificationcode)
    TextView mGettheverificationcode;

    /**
     * The current number, taken from the "phone" intent extra; it is used both for display and for
     * every request made here.
     */
    private String phone;
    /**
     * Holds the trimmed verification code from mEtPhoneCode; it is read on each click, even when
     * only a code is being requested.
     */
    private String bindPhoneNumber;
    private BindPhoneController mBindPhoneController;

    @Override
    protected void initParms(Bundle parms) {
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_changemobile;
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initviews() {
        phone = getIntent().getStringExtra("phone");
        // The number is shown as formatted by PhoneUtils.phoneNumber, while requests use the raw
        // extra.
        mtv_phone.setText("验证码已发送至：" + PhoneUtils.phoneNumber(phone));
        mEtPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    phoneLoginIvPasd.setImageResource(R.mipmap.forget_code_selected);
                } else {
                    phoneLoginIvPasd.setImageResource(R.mipmap.forget_code_normal);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTitlebar.setCenterText("更换手机号").setMyTitbar(R.drawable.back, 0).setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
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

    @OnClick({R.id.ChangeMobileNext, R.id.Gettheverificationcode})
    public void onClick(View view) {
        bindPhoneNumber = mEtPhoneCode.getText().toString().trim();
        switch (view.getId()) {
            //获取验证码
            case R.id.Gettheverificationcode:
                // Created on first use so either button may be pressed first; the listener is set
                // again on every click, after the request is issued.
                if (mBindPhoneController == null) {
                    mBindPhoneController = new BindPhoneController(this);
                }
                mBindPhoneController.getMessageCode(phone);
                mBindPhoneController.setBindPhoneListener(this);
                break;
            //更换手机号下一步
            case R.id.ChangeMobileNext:
                // An empty code is caught locally with a toast and no request is made.
                if (TextUtils.isEmpty(bindPhoneNumber)) {
                    ToastUtils.showToast("请输入验证码");
                } else {
                    if (mBindPhoneController == null) {
                        mBindPhoneController = new BindPhoneController(this);
                    }
                    mBindPhoneController.BindMobileData(phone, bindPhoneNumber);
                    mBindPhoneController.setBindPhoneListener(this);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void BindPhoneokgonSuccess(String response) {
        // The response body is not read. The title extra becomes the title bar text of
        // ChangemobileNextActivity, and finishing here removes this step from the back stack.
        Intent intent = new Intent(mContext, ChangemobileNextActivity.class);
        intent.putExtra("title", "更换手机号");
        startActivity(intent);
        finish();
    }

    @Override
    public void BindPhoneokgonError(String response, int code) {
        // Shared by both requests, so a failed code request and a failed verification look the
        // same to the user.
        ToastUtils.showToast(response);
    }

    @Override
    public void BindPhoneCodeonSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                BaseModleRes baseRes = new BaseModleRes(new JSONObject(response));
                ToastUtils.showToast(baseRes.getData().getMsg());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A new MyCountTimer bound to the get-code view is created and started for every
        // successful code request, even when the body is empty or cannot be parsed.
        MyCountTimer myCountTimer = new MyCountTimer(60000, 1000, mGettheverificationcode, R.string.txt_getMsgCode_validate);
        myCountTimer.start();
    }

}
