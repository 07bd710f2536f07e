package com.zenterix.app.ui.find.modle;

import org.json.JSONObject;

/**
 * One item of the find header's middle strip (data.mid[]). url_type picks where a tap goes.
 */
public class Mid {
    private String title;
    private String image;
    private int urlType;
    private String appUrl;

    public Mid(JSONObject object) {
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
