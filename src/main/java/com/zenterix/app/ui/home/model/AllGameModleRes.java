package com.zenterix.app.ui.home.model;

import org.json.JSONObject;

/**
 * game/all response: data.list[] of AllGameList. "data" must be an object.
 */
public class AllGameModleRes {
    private AllGameData data;

    public AllGameModleRes(JSONObject object) {
        this.data = new AllGameData(object.optJSONObject("data"));
    }

    public AllGameData getData() {
        return data;
    }
}
