package com.zenterix.app.ui.community.modle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of blog posts: data[] of Data. The list is never null; entries that are not objects are
 * skipped.
 */
public class DynamicModleRes {
    private ArrayList<Data> data;

    public DynamicModleRes(JSONObject jsonObject) {
        this.data = new ArrayList<>();
        JSONArray array = jsonObject.optJSONArray("data");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    this.data.add(new Data(object));
                }
            }
        }
    }

    public ArrayList<Data> getData() {
        return data;
    }
}
