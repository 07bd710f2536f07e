package com.zenterix.app.ui.community.modle;

import org.json.JSONObject;

/**
 * user/callback (share statistics) response: data.{share_count, msg}. "data" must be an object.
 */
public class ShareModleRes {
    private ShareData data;

    public ShareModleRes(JSONObject jsonObject) {
        this.data = new ShareData(jsonObject.optJSONObject("data"));
    }

    public ShareData getData() {
        return data;
    }
}
