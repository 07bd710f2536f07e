/*
 * First step of password recovery: the user types a username, and the Next button is tied to that
 * field through BtnToEditListenerUtils. Clicking Next trims the input and, if it is non-empty,
 * sends it as the username query parameter of a GET request. If the response carries a data
 * object, the activity starts ForgotpasswordActivity with the username and the returned mobile as
 * extras and then finishes itself. If data is absent, the server's message is shown and the user
 * stays on this screen. Network errors are shown as a toast.
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.utils.BtnToEditListenerUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.ClearEditText;
import com.zenterix.app.view.MyTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetpasswordOneActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.userName)
    ClearEditText mUserName;
    @BindView(R.id.iv_username)
    ImageView mIvUsername;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    /**
     * Set on each Next click and read again in the success callback, so the extra passed forward
     * is the same trimmed value that was sent.
     */
    private String muserName;

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar gets the same colour resource as the title bar background set in
        // initviews().
        mImmersionBar.statusBarColor(R.color.shape2).init();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_forgetpassword_one;
    }

    @Override
    protected void initviews() {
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
        BtnToEditListenerUtils.getInstance().setBtn(mBtnNext)
                .addEditView(mUserName)
                .build();
        //帐号输入框变色
        mUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Swaps the icon beside the username field between selected and normal as focus
                // comes and goes.
                if (hasFocus) {
                    mIvUsername.setImageResource(R.mipmap.login_userinfo_selected);
                } else {
                    mIvUsername.setImageResource(R.mipmap.login_userinfo_normal);
                }
            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Trimming means input made only of spaces, for example "   ", becomes "" and gets the
        // prompt toast instead of a request.
        muserName = mUserName.getText().toString().trim();
        if (!TextUtils.isEmpty(muserName)){
            //请求联网获得用户绑定的手机号
            getPhoneNumber(muserName);

        }else {
            ToastUtils.showToast("请输入用户名");
        }

    }

    private void getPhoneNumber(String musername) {

        // The single entry is sent as the username query parameter of the GET.
        Map<String,String> prams = new HashMap<>();
        prams.put("username",musername);
        // Tagging with this activity lets the request be cancelled by tag through OkGo.
        OkGo.<String>get("https://api.example/v1/user/phone-number")
                .tag(this)
                .params(prams)
                .execute(new StringDialogCallback(this,true) {

                    @Override
                    protected void okgonSuccess(String s) {
                        try {
                            // A body that is not valid JSON throws into the catch below, which
                            // only prints the stack trace, so the user sees nothing and stays
                            // here.
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject data = jsonObject.optJSONObject("data");
                            // A success without data (e.g. an unknown username) shows the
                            // server's message and stays on this screen.
                            if (data == null) {
                                ToastUtils.showToast(jsonObject.optString("message"));
                                return;
                            }
                            // optString gives "" when mobile is missing, so the next screen can
                            // receive an empty number.
                            String mobile = data.optString("mobile");
                            Log.d("---mobile--------",mobile);
                            Intent intent = new Intent(mContext, ForgotpasswordActivity.class);
                            intent.putExtra("username",muserName);
                            intent.putExtra("mobile",mobile);
                            startActivity(intent);
                            // Finishing here takes this screen off the back stack, so Back on the
                            // next screen does not return to the username step.
                            finish();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void okgonError(String s, int mcode) {
                        ToastUtils.showToast(s);
                    }
                });

    }
}
