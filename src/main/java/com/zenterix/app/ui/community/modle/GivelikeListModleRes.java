package com.zenterix.app.ui.community.modle;

import org.json.JSONObject;

/**
 * praise/user-list response: data.list[] of GiveLikeList. "data" must be an object.
 */
public class GivelikeListModleRes {
    private GivelikeData data;

    public GivelikeListModleRes(JSONObject jsonObject) {
        this.data = new GivelikeData(jsonObject.optJSONObject("data"));
    }

    public GivelikeData getData() {
        return data;
    }
}
