/*
 * Wraps a find-list response: status code, message, timestamp and a FindListData parsed from its
 * "data" object.
 */
package com.zenterix.app.ui.find.modle;

import org.json.JSONObject;

public class FindListModleRes {
    private double code;
    private String message;
    private FindListData data;
    private double timestamp;

    public FindListModleRes() {
    }

    /**
     * optDouble turns a missing code or timestamp into NaN; "data" has to be present as an object,
     * since FindListData dereferences what it receives and null would throw.
     */
    public FindListModleRes(JSONObject jsonObject) {
        this.code = jsonObject.optDouble("code");
        this.message = jsonObject.optString("message");
        this.data = new FindListData(jsonObject.optJSONObject("data"));
        this.timestamp = jsonObject.optDouble("timestamp");
    }

    public double getCode() {
        return code;
    }

    public void setCode(double code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public FindListData getData() {
        return data;
    }

    public void setData(FindListData data) {
        this.data = data;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }
}
