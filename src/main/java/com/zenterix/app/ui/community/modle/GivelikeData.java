/*
 * Parses the "list" entry of a JSON object into GiveLikeList objects, and accepts either an array
 * of objects or a single object.
 */
package com.zenterix.app.ui.community.modle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GivelikeData {
    private ArrayList<GiveLikeList> list;

    public GivelikeData() {
    }

    public GivelikeData(JSONObject jsonObject) {
        // The list is created first, so getList returns an empty list rather than null when "list"
        // is absent or holds neither an array nor an object.
        this.list = new ArrayList<>();
        JSONArray array = jsonObject.optJSONArray("list");
        if (array != null) {
            int size = array.length();
            for (int i = 0; i < size; i++) {
                // Non-object array elements are skipped, so the result can be shorter than the
                // array; for example, [{...}, 3] gives one entry.
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    GiveLikeList modle = new GiveLikeList(object);
                    this.list.add(modle);
                }
            }
        } else {
            JSONObject object = jsonObject.optJSONObject("list");
            if (object != null) {
                GiveLikeList modle = new GiveLikeList(object);
                this.list.add(modle);
            }
        }

    }

    public ArrayList<GiveLikeList> getList() {
        return list;
    }

    public void setList(ArrayList<GiveLikeList> list) {
        this.list = list;
    }
}
