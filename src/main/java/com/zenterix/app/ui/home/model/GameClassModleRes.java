package com.zenterix.app.ui.home.model;

import org.json.JSONObject;

/**
 * class/list response: data.list[] of GameClassList. "data" must be an object.
 */
public class GameClassModleRes {
    private GameClassData data;

    public GameClassModleRes(JSONObject object) {
        this.data = new GameClassData(object.optJSONObject("data"));
    }

    public GameClassData getData() {
        return data;
    }
}
