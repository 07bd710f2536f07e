package com.zenterix.app.ui.center.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * user/my-gift response: data[] of GiftData. The list is never null; entries that are not
 * objects are skipped.
 */
public class MyGiftModeRes {
    private ArrayList<GiftData> data;

    public MyGiftModeRes(JSONObject jsonObject) {
        this.data = new ArrayList<>();
        JSONArray array = jsonObject.optJSONArray("data");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    this.data.add(new GiftData(object));
                }
            }
        }
    }

    public ArrayList<GiftData> getData() {
        return data;
    }
}
