/*
 * Wraps a find-header response: status code, message, timestamp and a FindData parsed from its
 * "data" object.
 */
package com.zenterix.app.ui.find.modle;

import org.json.JSONObject;

public class FindHeaderModleRes {
    private double code;
    private String message;
    private FindData data;
    private double timestamp;

    public FindHeaderModleRes() {
    }

    /**
     * A missing or non-numeric code or timestamp becomes NaN through optDouble; "data" must be a
     * JSON object, because FindData reads from it directly and a null would throw.
     */
    public FindHeaderModleRes(JSONObject jsonObject) {
        this.code = jsonObject.optDouble("code");
        this.message = jsonObject.optString("message");
        this.data = new FindData(jsonObject.optJSONObject("data"));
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

    public FindData getData() {
        return data;
    }

    public void setData(FindData data) {
        this.data = data;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }
}
