// Stand-in for the Tencent QQ SDK (com.tencent.tauth), written from the app's calls.
package com.tencent.tauth;

/**
 * Answer of a QQ SDK call.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
