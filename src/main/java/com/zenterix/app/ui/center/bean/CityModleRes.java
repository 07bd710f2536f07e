package com.zenterix.app.ui.center.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The asset city.json: {"data":[CityData...]}. The list is never null.
 */
public class CityModleRes {
    private ArrayList<CityData> data;

    /**
     * Walks data in order and adds one CityData for each element that is a JSON object, silently
     * skipping any other element. For example, [{...}, 5, {...}] yields two entries. A null
     * jsonObject throws NullPointerException.
     */
    public CityModleRes(JSONObject jsonObject) {
        this.data = new ArrayList<>();
        JSONArray array = jsonObject.optJSONArray("data");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    this.data.add(new CityData(object));
                }
            }
        }
    }

    /**
     * Returns the internal list itself, so changes made by callers affect this object.
     */
    public ArrayList<CityData> getData() {
        return data;
    }
}
