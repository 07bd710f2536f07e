/*
 * Wraps the reply-list response: a code, a message and a timestamp, plus a ChildrenData payload
 * parsed from the "data" object.
 */
package com.zenterix.app.ui.community.modle;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 子评论回调
 */

public class ChildrenCommentsModleRes implements Serializable {

    /**
     * code and timestamp are read with optDouble, so a missing key leaves NaN rather than 0. Test
     * them with Double.isNaN, not ==.
     */
    private double code;
    private String message;
    private ChildrenData data;
    private double timestamp;

    public ChildrenCommentsModleRes() {
    }

    public ChildrenCommentsModleRes(JSONObject jsonObject) {
        this.code = jsonObject.optDouble("code");
        this.message = jsonObject.optString("message");
        // ChildrenData dereferences its argument, so a response without a "data" object throws
        // NullPointerException here.
        this.data = new ChildrenData(jsonObject.optJSONObject("data"));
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

    public ChildrenData getData() {
        return data;
    }

    public void setData(ChildrenData data) {
        this.data = data;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }
}
