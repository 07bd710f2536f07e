/*
 * Opens a screen with the activity_seach_details layout and nothing more: every setup hook is
 * empty, so it reads no parameters, binds no views and loads no data.
 */
package com.zenterix.app.ui.home.activity;

import android.content.Context;
import android.os.Bundle;

import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;

public class SeachDetailsActivity extends BaseActivity {

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_seach_details;
    }

    @Override
    protected void initviews() {

    }

    @Override
    protected void doBusiness(Context mContext) {

    }
}
