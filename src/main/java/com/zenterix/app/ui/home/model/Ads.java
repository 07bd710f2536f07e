/*
 * Holds one banner entry read from a JSON object: the constructor copies five keys into fields,
 * and the getters and setters expose them unchanged.
 */
package com.zenterix.app.ui.home.model;

import org.json.JSONObject;

public class Ads {


    /**
     * wap_url :
     * image :
     * sort : 0
     * url_type : 3
     * app_url :
     */

    private String wapUrl;
    private String image;
    /**
     * Read with optDouble, so a sort of 0 in the JSON becomes 0.0, and a missing sort becomes NaN,
     * which compares false against every number.
     */
    private double sort;
    private int urlType;
    private String appUrl;



    public Ads(){
    }

    /**
     * Requires a non-null object. Absent keys do not throw but fall back to org.json defaults: an
     * empty string for the three text fields, NaN for sort and 0 for urlType.
     */
    public Ads(JSONObject object){
        this.wapUrl = object.optString("wap_url");
        this.image = object.optString("image");
        this.sort = object.optDouble("sort");
        this.urlType = object.optInt("url_type");
        this.appUrl = object.optString("app_url");
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getSort() {
        return sort;
    }

    public void setSort(double sort) {
        this.sort = sort;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
