/*
 * OkGo StringCallback base that shows an optional LoadDialog for the span of a request and turns
 * each outcome into the subclass hooks okgonSuccess or okgonError. onStart checks connectivity
 * first: with no network it posts an error through a Handler and shows no dialog, and onFinish
 * dismisses the dialog. onSuccess parses the body as JSON and routes it by HTTP status and by the
 * body's "code" field, and a 401 also opens LoginActivity. onError reports failures that have no
 * body, by HTTP status.
 */
package com.zenterix.app.http;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.zenterix.app.ui.center.activity.LoginActivity;
import com.zenterix.app.utils.Tools;
import com.zenterix.app.view.LoadDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * > 封装和dialog相关的回调，不感兴趣的同学可以直接使用  StringCallback
 */
public abstract class StringDialogCallback extends StringCallback {
    private LoadDialog dialog;
    private Activity mContext;

    /**
     * With isOpen false the dialog stays null, so onStart and onFinish skip it.
     */
    public StringDialogCallback(Activity context, boolean isOpen) {
        this.mContext = context;
        if (isOpen) {
            dialog = new LoadDialog(context);
        }
    }

    public StringDialogCallback(Activity context, boolean isOpen, String mDilogText) {
        this.mContext = context;
        if (isOpen) {
            dialog = new LoadDialog(context).setDialogText(mDilogText);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String message = (String) msg.obj;
            if (mContext != null) {
                okgonError(message,0);
            }
        }
    };

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        if (mContext != null) {
            if (!Tools.isNetworkAvailable(mContext)) {
                Message message = new Message();
                message.obj = "无网络连接，请检查网络设置...";
                mHandler.sendMessage(message);
            } else {
                //网络连接正常
                try {
                    // The isShowing check keeps a shown dialog from being shown again. Any
                    // exception from show is only logged, and the request goes on without a
                    // dialog.
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    Log.d("---------", e.toString());
                }
            }
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    public void onSuccess(Response<String> response) {
      try {
          if (!TextUtils.isEmpty(response.body())){
              JSONObject jsonObject = new JSONObject(response.body());
              // HTTP status, not the body's "code" field.
              if (response.code()==200){
                  // A body without "code", with 200 or with a state below 400 (the 300-302 of
                  // get-authentication) goes to okgonSuccess; a refusal (400 and up) does not.
                  if (!jsonObject.has("code") || jsonObject.optInt("code")<400){
                      okgonSuccess(jsonObject.toString());
                  }
                  // A body code other than 200 also reaches okgonError. So a code from 300 to 399
                  // calls okgonSuccess and then okgonError, while 400 and up calls only
                  // okgonError.
                  if (jsonObject.has("code") && jsonObject.optInt("code")!=200){
                      if (jsonObject.optInt("code")==401){//token过期时重新登录
                          okgonError(jsonObject.optString("message"),jsonObject.optInt("code"));
                          // After the error hook, LoginActivity is opened with both extras
                          // iscenter and firstLoginApp set to true.
                          Intent intent = new Intent(mContext, LoginActivity.class);
                          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                          intent.putExtra("iscenter",true);
                          intent.putExtra("firstLoginApp",true);
                          mContext.startActivity(intent);
                      }else if (jsonObject.optInt("code")==500){
                          okgonError(jsonObject.optString("message"),jsonObject.optInt("code"));
                      }else {
                          okgonError(jsonObject.optString("message"),jsonObject.optInt("code"));
                      }

                  }
              }else {
                  // Status not 200 but still delivered here: the message and code come from the
                  // body, defaulting to "" and 0 when absent.
                  okgonError(jsonObject.optString("message"),jsonObject.optInt("code"));
              }
          }else {
              // Empty or null body, reported with code 0.
              okgonError("响应错误....",0);
          }
      } catch (JSONException e) {
          // The parse failure text is appended to the message, so the hook sees the exception.
          okgonError("系统异常"+e.toString(),0);
          e.printStackTrace();
      }
    }

    @Override
    public void onError(Response<String> response) {
        // The superclass handler runs first. A failed response that does carry a body calls no
        // hook here.
        super.onError(response);
        // A failure without a body (403, 404, 500, or a server that can't be reached) reaches
        // okgonError once, so the caller can stop its spinner.
        if (TextUtils.isEmpty(response.body())){
            if (response.code()==403){
                okgonError(response.message(),response.code());
            }else if (response.code()==404){
                okgonError("请求数据错误：400",404);
            }else if (response.code()==500){
                okgonError("服务器内部错误!",response.code());
            }else if (mContext == null || Tools.isNetworkAvailable(mContext)) {
                // with no network at all, onStart has reported it already
                okgonError("请求失败，请检查网络设置...",response.code());
            }
        }
    }

    /**
     * 请求失败
     */
    protected abstract void okgonError( String onFailMSG, int code);

    /**
     * 请求成功 的
     */
    protected abstract void okgonSuccess(String jsonString);

}
