package com.zenterix.app.tencent;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zenterix.app.utils.ToastUtils;

/**
 * Base callback of the QQ calls: subclasses override onComplete for the answer; an error or a
 * cancel is only shown to the user.
 */
public class BaseUIListener implements IUiListener {

    /**
     * The context is not kept: the toasts use the application's.
     */
    public BaseUIListener(Context context) {
    }

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showToast("QQ授权失败");
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast("已取消QQ授权");
    }
}
