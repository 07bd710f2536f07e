/*
 * Turns the "list" array of a JSON object into AllGameList entries.
 */
package com.zenterix.app.ui.home.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The "data" of game/all: list[] of AllGameList. The list is never null.
 */
public class AllGameData {
    private ArrayList<AllGameList> list;

    public AllGameData(JSONObject object) {
        this.list = new ArrayList<>();
        // A missing or non-array "list" leaves the list empty, but the object itself must not be
        // null.
        JSONArray array = object.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Entries that are not objects are skipped, so [obj, 5, obj] gives two items and
                // later indexes shift.
                if (item != null) {
                    this.list.add(new AllGameList(item));
                }
            }
        }
    }

    public ArrayList<AllGameList> getList() {
        return list;
    }
}
