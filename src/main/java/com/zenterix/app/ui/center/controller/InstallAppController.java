/*
 * Reports an install-statistics event by posting six device and app values (os, mac, os_ver, uuid,
 * app_ver, action) to the statistic endpoint. There is no listener. Success and failure are only
 * written to the debug log, so callers get nothing back.
 */
package com.zenterix.app.ui.center.controller;

import android.app.Activity;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.zenterix.app.utils.SharedPreferencesUtils;
import com.zenterix.app.http.StringDialogCallback;

import java.util.HashMap;
import java.util.Map;

public class InstallAppController {

	public InstallAppController(Activity mactivity){
		mActivity = mactivity;
	}
    private Activity mActivity;

	// 上报安装统计
	public void InstallApp(Activity mactivity,String os,String mac,String os_ver,String uuid,String app_ver,String action) {
		String token = (String) SharedPreferencesUtils.getInstance().get(mactivity.getApplicationContext(), "token", "");
		// Each value goes into the map under its own key as given.
		Map<String, String> prams = new HashMap<String, String>();
		prams.put("os", os);
		prams.put("mac", mac);
		prams.put("os_ver", os_ver);
		prams.put("uuid", uuid);
		prams.put("app_ver", app_ver);
		prams.put("action", action);
		OkGo.<String>post("http://api.example/v1/app/statistic")
				.tag(this)
				.params(prams)
				.execute(new StringDialogCallback(mactivity, false) {
					@Override
					protected void okgonSuccess(String model) {
						Log.d("=================",model);
					}

					@Override
					protected void okgonError(String msg, int code) {
						Log.d("=================",msg);
					}
				});
	}
}
