/*
 * Models the outer response of the home article request: a status code, message and timestamp
 * around an ArticlesData payload parsed from data.
 */
package com.zenterix.app.ui.home.model;

import org.json.JSONObject;

public class HomeArticlesModleRes {


    /**
     * code : 1
     * message : ok
     * data : {"game_id":0,"article_list":[...]}
     * timestamp : 1619333248
     */

    private double code;
    private String message;
    private ArticlesData data;
    private double timestamp;

    public HomeArticlesModleRes(){

    }

    public HomeArticlesModleRes(JSONObject object){
        // Code and timestamp are doubles. A timestamp like 1619333248 is held exactly, and a
        // missing key gives NaN.
        this.code = object.optDouble("code");
        this.message = object.optString("message");
        // optJSONObject returns null for a missing data key, and ArticlesData reads from its
        // argument directly, so the response must carry a data object.
        this.data = new ArticlesData(object.optJSONObject("data"));
        this.timestamp = object.optDouble("timestamp");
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

    public ArticlesData getData() {
        return data;
    }

    public void setData(ArticlesData data) {
        this.data = data;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }




}
