/*
 * Wraps a comment-list response: code, message and timestamp, plus an ItemsListData payload taken
 * from the "data" object.
 */
package com.zenterix.app.ui.community.modle;

import org.json.JSONObject;

public class CommentListModleRes {
    /**
     * code and timestamp come from optDouble, so an absent key leaves NaN.
     */
    private double code;
    private String message;
    private ItemsListData data;
    private double timestamp;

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

    public ItemsListData getData() {
        return data;
    }

    public void setData(ItemsListData data) {
        this.data = data;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * This constructor leaves code and timestamp at 0.0 and the other fields null, unlike the JSON
     * constructor's NaN for absent keys.
     */
    public CommentListModleRes() {
    }

    public CommentListModleRes(JSONObject jsonObject) {
        this.code = jsonObject.optDouble("code");
        this.message = jsonObject.optString("message");
        // optJSONObject hands over null when "data" is missing or is not an object.
        this.data = new ItemsListData(jsonObject.optJSONObject("data"));
        this.timestamp = jsonObject.optDouble("timestamp");
    }

}
