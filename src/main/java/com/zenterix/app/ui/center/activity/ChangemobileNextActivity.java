/*
 * Second step of changing the phone number: the user types the new number, requests a code for it,
 * and completes the binding with number and code. As in the first step, one lazily created
 * BindPhoneController serves both buttons and reports back through this activity as its
 * BindPhoneListener. On a successful binding the server message is shown, the screen closes, and a
 * CommentsEvent carrying 2000 is posted on the default EventBus. The title bar text comes from the
 * "title" extra.
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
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
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.ui.center.controller.BindPhoneController;
import com.zenterix.app.utils.BtnToEditListenerUtils;
import com.zenterix.app.utils.MyCountTimer;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.ClearEditText;
import com.zenterix.app.view.MyTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换手机号第二步
 */
public class ChangemobileNextActivity extends BaseActivity implements BindPhoneController.BindPhoneListener{

    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.phone_login_iv_userinfo)
    ImageView phoneLoginIvUserinfo;
    @BindView(R.id.mEtPhone)
    ClearEditText mEtPhone;
    @BindView(R.id.phone_login_iv_pasd)
    ImageView phoneLoginIvPasd;
    @BindView(R.id.mEtPhoneCode)
    ClearEditText mEtPhoneCode;
    @BindView(R.id.Gettheverificationcode)
    TextView mGettheverificationcode;
    @BindView(R.id.Tocompletethebinding)
    TextView Tocompletethebinding;

    /**
     * The trimmed new number, refreshed at the start of every click; phoneCode is read only when
     * completing the binding.
     */
    private String phoneNumber;
    private String phoneCode;
    private String title;
    private BindPhoneController mBindPhoneController;

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_changemobile_next;
    }


    @Override
    protected void initviews() {
        // ChangemobileActivity sets this extra to the same text as its own title.
        title = getIntent().getStringExtra("title");
        // Each field switches its icon between normal and selected as it becomes empty or not;
        // this watcher tests for empty and the second tests for non-empty, with the same effect.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 0) {
                    phoneLoginIvUserinfo.setImageResource(R.mipmap.forget_phone_normal);
                } else {
                    phoneLoginIvUserinfo.setImageResource(R.mipmap.forget_phone_selected);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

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

        // Registers Tocompletethebinding with both fields through BtnToEditListenerUtils, as the
        // password screen does with its button.
        BtnToEditListenerUtils.getInstance().setBtn(Tocompletethebinding).addEditView(mEtPhone).addEditView(mEtPhoneCode).build();


        mTitlebar.setCenterText(title).setMyTitbar(R.drawable.back, 0).setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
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

    @OnClick({R.id.Gettheverificationcode, R.id.Tocompletethebinding})
    public void onClick(View view) {
        phoneNumber = mEtPhone.getText().toString().trim();
        switch (view.getId()) {
            //获取验证码
            case R.id.Gettheverificationcode:
                // A code is requested only once a number is typed; the number is sent as entered,
                // with no format check here.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast("请输入手机号");
                } else {
                    if (mBindPhoneController == null) {
                        mBindPhoneController = new BindPhoneController(this);
                    }
                    mBindPhoneController.getMessageCode(phoneNumber);
                    mBindPhoneController.setBindPhoneListener(this);
                }
                break;
            //完成绑定
            case R.id.Tocompletethebinding:
                phoneCode = mEtPhoneCode.getText().toString().trim();
                // The number is checked before the code, so with both empty only the number prompt
                // appears.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast("请输入手机号");
                } else {
                    if (TextUtils.isEmpty(phoneCode)) {
                        ToastUtils.showToast("请输入验证码");
                    } else {

                        if (mBindPhoneController == null) {
                            mBindPhoneController = new BindPhoneController(this);
                        }
                        // The same call as the first step's verification, but with the new number
                        // and the code sent to it.
                        mBindPhoneController.BindMobileData(phoneNumber , phoneCode);
                        mBindPhoneController.setBindPhoneListener(this);
                    }
                }
                break;


            default:
                break;
        }

    }

    @Override
    public void BindPhoneokgonSuccess(String response) {
        // The message is shown only when the body is valid JSON, but the screen closes and the
        // event is posted in every case.
        if (!TextUtils.isEmpty(response)) {
            try {
                BaseModleRes baseModleRes = new BaseModleRes(new JSONObject(response));
                if (baseModleRes != null) {
                    ToastUtils.showToast(baseModleRes.getData().getMsg());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        finish();
        // Posted after finish(); finish() only schedules the close, so this line still runs.
        EventBus.getDefault().post(new CommentsEvent(2000));

    }

    @Override
    public void BindPhoneokgonError(String response, int code) {
        // Shows the raw failure text for either request; the inputs stay for another try.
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

        // As in the first step, a new countdown on the get-code view starts for every successful
        // code request, whatever the body holds.
        MyCountTimer myCountTimer = new MyCountTimer(60000, 1000, mGettheverificationcode, R.string.txt_getMsgCode_validate);
        myCountTimer.start();
    }

}
