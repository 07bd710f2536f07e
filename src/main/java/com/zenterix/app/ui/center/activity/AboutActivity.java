/*
 * Builds the about screen: a title bar with a back action, a version label, an update button and a
 * link to the user agreement. doBusiness asks the Bugly Beta library for pending upgrade info,
 * stores it in upgradeInfo and sets the update button's text from it. onViewClicked later reads
 * that same field, so the update button only does anything when an upgrade was known at the time
 * doBusiness ran. The agreement entry opens WebViewActivity with a fixed URL.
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
import com.zenterix.app.ui.webview.WebViewActivity;
import com.zenterix.app.utils.APPUtils;
import com.zenterix.app.view.MyTitleBar;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

/***
 * 关于我们
 */

public class AboutActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.tv_versionName)
    TextView mTvVersionName;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    /**
     * Null means no upgrade info was available when doBusiness ran; the click handler checks it
     * before starting an upgrade.
     */
    private UpgradeInfo upgradeInfo;

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initviews() {
        mTitlebar.setCenterText("关于我们").setMyTitbar(R.drawable.back, 0).setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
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
        // The label is a fixed prefix followed by the app's version name from APPUtils.
        mTvVersionName.setText("2144手游助手v" + APPUtils.getVersionName(mContext));
    }

    @Override
    protected void doBusiness(Context mContext) {
        // A null result is shown as already up to date; otherwise the button shows the new version
        // name.
        upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo != null) {
            mBtnLogin.setText("立即更新v" + upgradeInfo.versionName);
        } else {
            mBtnLogin.setText("已是最新版本");
        }


    }

    @OnClick({R.id.btn_login, R.id.user_agreement})
    public void onViewClicked(View view) {
        // Only the agreement branch assigns and starts this intent; the update branch never uses
        // it.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_login:
                // With no stored upgrade info, tapping the update button has no effect.
                if (upgradeInfo!=null){
                    Beta.checkUpgrade(true, false);
                }
                break;
            case R.id.user_agreement:
                intent = new Intent(mContext, WebViewActivity.class);
                // WebViewActivity gets two extras: isGift set to false and the page address under
                // "url".
                intent.putExtra("isGift", false);
                intent.putExtra("url", "http://test.mapp.example/wap/site/agreement");
                startActivity(intent);
                break;
        }
    }
}
