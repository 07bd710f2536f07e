package com.zenterix.app.ui.community.modle;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * praise/create response: data.{praised, praise_count, msg}. Serializable: it is passed back in
 * an activity result. "data" must be an object.
 */
public class FavortModleRes implements Serializable {
    private FavortData data;

    public FavortModleRes(JSONObject jsonObject) {
        this.data = new FavortData(jsonObject.optJSONObject("data"));
    }

    public FavortData getData() {
        return data;
    }
}
