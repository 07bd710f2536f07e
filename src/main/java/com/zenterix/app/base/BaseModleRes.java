package com.zenterix.app.base;

import org.json.JSONObject;

/**
 * Common response envelope {code, message, data, timestamp} of the "action" endpoints. Built
 * either from a JSONObject or by Gson, so the field names equal the JSON keys.
 */
public class BaseModleRes {
    private double code;
    private String message;
    private BaseData data;
    private double timestamp;

    public BaseModleRes() {
    }

    /**
     * "data" must be an object: BaseData reads from it unchecked.
     */
    public BaseModleRes(JSONObject jsonObject) {
        this.code = jsonObject.optDouble("code");
        this.message = jsonObject.optString("message");
        this.data = new BaseData(jsonObject.optJSONObject("data"));
        this.timestamp = jsonObject.optDouble("timestamp");
    }

    public BaseData getData() {
        return data;
    }
}
