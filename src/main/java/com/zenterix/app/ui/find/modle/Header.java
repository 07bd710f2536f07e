/*
 * Reads one banner entry's title, image, url_type and app_url from a JSON object into read-only
 * fields.
 */
package com.zenterix.app.ui.find.modle;

import org.json.JSONObject;

/**
 * One banner page of the find header (data.header[]). url_type picks where a tap goes.
 */
public class Header {
    private String title;
    private String image;
    private int urlType;
    private String appUrl;

    /**
     * The opt reads never throw, because a missing key gives the type's default, but the object
     * itself must not be null.
     */
    public Header(JSONObject object) {
        this.title = object.optString("title");
        this.image = object.optString("image");
        this.urlType = object.optInt("url_type");
        this.appUrl = object.optString("app_url");
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getUrlType() {
        return urlType;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
