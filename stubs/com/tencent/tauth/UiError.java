// Stand-in for the Tencent QQ SDK (com.tencent.tauth), written from the app's calls.
package com.tencent.tauth;

/**
 * Error passed to IUiListener.onError.
 */
public class UiError {
    /** The app only reports that an error came, so the details are not kept. */
    public UiError(int errorCode, String errorMessage, String errorDetail) {
    }
}
