/*
 * Shows the masked phone number passed in the "phone" extra and offers a button that opens
 * ChangemobileActivity with the same unmasked number. The activity subscribes to EventBus from
 * initParms until onDestroy. It closes itself when a CommentsEvent with position 2000 arrives on
 * the main thread. It also implements BindPhoneController.BindPhoneListener, where only the error
 * callback does anything, showing a toast.
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.ui.center.controller.BindPhoneController;
import com.zenterix.app.utils.PhoneUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.MyTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 *绑定手机号
 */

public class BindphoneActivity extends BaseActivity implements BindPhoneController.BindPhoneListener {

    @BindView(R.id.mTitleBar)
    MyTitleBar mTitleBar;
    @BindView(R.id.tv_phone)
    TextView mtv_phone;
    @BindView(R.id.Changemobilephonenumber)
    TextView Changemobilephonenumber;
    /**
     * The raw number from the starting intent; it is masked only for display.
     */
    private String phone;

    @Override
    protected void initParms(Bundle parms) {
        // Registered here so onMoonEvent can receive events, until onDestroy. EventBus only
        // delivers to public @Subscribe methods.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_encryptedphone;
    }

    @Override
    protected void initviews() {
        // AccountsecurityActivity starts this screen only when the bound phone is not empty.
        phone = getIntent().getStringExtra("phone");
        mtv_phone.setText(PhoneUtils.phoneNumber(phone));
        mTitleBar.setCenterText("绑定手机号").setMyTitbar(R.drawable.back, 0)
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
    }

    @Override
    protected void doBusiness(Context mContext) {
    }

    @OnClick(R.id.Changemobilephonenumber)
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.Changemobilephonenumber:
                intent = new Intent(mContext, ChangemobileActivity.class);
                // The unmasked number is forwarded so the next screen gets the full value.
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void BindPhoneokgonSuccess(String o) {
    }

    @Override
    public void BindPhoneokgonError(String s, int i) {
        ToastUtils.showToast(s);
    }

    @Override
    public void BindPhoneCodeonSuccess(String s) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CommentsEvent msg) {
        // Position 2000 is the close signal; events with any other position are ignored.
        if (msg.getPosition() == 2000) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initParms so no events reach this activity after it is
        // destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
