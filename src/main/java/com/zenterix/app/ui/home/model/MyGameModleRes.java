package com.zenterix.app.ui.home.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * user/my-game response: data[] of HomeGameDbModle. The list is never null; entries that are not
 * objects are skipped.
 */
public class MyGameModleRes {
    private ArrayList<HomeGameDbModle> data;

    public MyGameModleRes(JSONObject object) {
        this.data = new ArrayList<>();
        JSONArray array = object.optJSONArray("data");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    this.data.add(new HomeGameDbModle(item));
                }
            }
        }
    }

    public ArrayList<HomeGameDbModle> getData() {
        return data;
    }
}
