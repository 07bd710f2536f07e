package com.zenterix.app.ui.home.model;

import org.json.JSONObject;

/**
 * The "gift" entry tile of data.labels: {label, url, icon}. Built from null when the key is
 * absent; the fields then stay null.
 */
public class Gift {
    private String label;
    private String url;
    private String icon;

    public Gift(JSONObject object) {
        if (object != null) {
            this.label = object.optString("label");
            this.url = object.optString("url");
            this.icon = object.optString("icon");
        }
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
