package com.zenterix.app.ui.community.modle;

import com.zenterix.app.base.BaseData;

import org.json.JSONObject;

/**
 * comment/create response: data.msg. "data" must be an object.
 */
public class CommentsModleRes {
    private BaseData data;

    public CommentsModleRes(JSONObject jsonObject) {
        this.data = new BaseData(jsonObject.optJSONObject("data"));
    }

    public BaseData getData() {
        return data;
    }
}
