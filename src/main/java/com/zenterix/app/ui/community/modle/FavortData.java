/*
 * Holds the praised flag, the praise count and a message, read from a like response's JSON object.
 */
package com.zenterix.app.ui.community.modle;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 点赞
 */

public class FavortData implements Serializable {
    private boolean praised;
    private int praiseCount;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * isPraised and getPraised return the same field.
     */
    public boolean isPraised() {
        return praised;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public FavortData() {

    }

    /**
     * Missing keys give false, 0 and an empty string respectively; jsonObject itself must be
     * non-null.
     */
    public FavortData(JSONObject jsonObject) {
        this.praised = jsonObject.optBoolean("praised");
        this.praiseCount = jsonObject.optInt("praise_count");
        this.msg = jsonObject.optString("msg");
    }

    public boolean getPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

}
