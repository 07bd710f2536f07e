package com.zenterix.app.ui.home.model;

import org.json.JSONObject;

/**
 * app/banner response: data.{ads[], labels}. "data" must be an object: Data reads from it
 * unchecked.
 */
public class BannerModleRes {
    private Data data;

    public BannerModleRes(JSONObject object) {
        this.data = new Data(object.optJSONObject("data"));
    }

    public Data getData() {
        return data;
    }
}
