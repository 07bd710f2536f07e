/*
 * Message screen that only sets up a title bar: the centre text reads "我的消息" ("my messages"), and
 * tapping the back icon finishes the activity. It reads no parameters and loads no data.
 */
package com.zenterix.app.ui.center.activity;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.view.MyTitleBar;

public class MessageActivity extends BaseActivity {


    /**
     * Filled from R.id.titlebar by MessageActivity_ViewBinding.
     */
    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initviews() {
        mTitlebar.setMyTitbar(R.drawable.back, 0).setCenterText("我的消息").setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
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
}
