// Stand-in for the Tencent QQ SDK (com.tencent.tauth), written from the app's calls.
package com.tencent.tauth;

/**
 * Error passed to IUiListener.onError.
 */
public class UiError {
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
