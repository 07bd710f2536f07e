package com.zenterix.app.ui.center.bean;

import org.json.JSONObject;

/**
 * One city of a province in city.json: {city_name, city_key}. The key is what user/update takes.
 */
public class Area {
    private String cityName;
    private String cityKey;

    public Area(String cityName, String cityKey) {
        this.cityName = cityName;
        this.cityKey = cityKey;
    }

    public Area(JSONObject object) {
        this.cityName = object.optString("city_name");
        this.cityKey = object.optString("city_key");
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityKey() {
        return cityKey;
    }
}
