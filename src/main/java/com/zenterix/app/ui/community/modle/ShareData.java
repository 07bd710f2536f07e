/*
 * Holds the message and share count read from a share response's JSON object.
 */
package com.zenterix.app.ui.community.modle;

import org.json.JSONObject;

/**
 * 分享
 */

public class ShareData {
    private String msg;
    private int shareCount;

    public ShareData() {
    }

    public ShareData(JSONObject object) {
        this.msg = object.optString("msg");
        // optInt gives 0 when share_count is missing and truncates a fractional value, for example
        // 3.7 becomes 3.
        this.shareCount = object.optInt("share_count");
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }
}
