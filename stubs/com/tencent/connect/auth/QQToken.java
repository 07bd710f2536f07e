// Stand-in for the Tencent QQ SDK (com.tencent.connect.auth), written from the app's calls.
package com.tencent.connect.auth;

/**
 * The session of a Tencent instance: access token and open id.
 */
public class QQToken {
    private String accessToken;
    private String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
