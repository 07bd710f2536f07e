package com.zenterix.app.base;

import org.json.JSONObject;

/**
 * Common response envelope {code, message, data, timestamp} of the "action" endpoints. Built
 * either from a JSONObject or by Gson, so the field name equals the JSON key. Only "data" is
 * kept: nothing reads the other keys.
 */
public class BaseModleRes {
    private BaseData data;

    public BaseModleRes() {
    }

    /**
     * "data" must be an object: BaseData reads from it unchecked.
     */
    public BaseModleRes(JSONObject jsonObject) {
        this.data = new BaseData(jsonObject.optJSONObject("data"));
    }

    public BaseData getData() {
        return data;
    }
}
