/*
 * Reads one list card's title, description, image, url_type and app_url from a JSON object into
 * read-only fields; it has the banner entry's shape plus a description.
 */
package com.zenterix.app.ui.find.modle;

import org.json.JSONObject;

/**
 * One card of the find list (data.items[]). url_type picks where a tap goes.
 */
public class Items {
    private String title;
    private String description;
    private String image;
    private int urlType;
    private String appUrl;

    /**
     * Each value is read once here through opt calls, so a missing key yields a default rather
     * than an exception; a null object throws.
     */
    public Items(JSONObject object) {
        this.title = object.optString("title");
        this.description = object.optString("description");
        this.image = object.optString("image");
        this.urlType = object.optInt("url_type");
        this.appUrl = object.optString("app_url");
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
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
