/*
 * Walks items[] and wraps each object as an ItemsData in order, skipping entries that are not
 * objects.
 */
package com.zenterix.app.ui.community.modle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of comments: items[] of ItemsData and comment_count. The list is never null.
 */
public class ItemsListData {
    private ArrayList<ItemsData> items;
    private int commentCount;

    public ItemsListData(JSONObject jsonObject) {
        this.items = new ArrayList<>();
        JSONArray array = jsonObject.optJSONArray("items");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    this.items.add(new ItemsData(object));
                }
            }
        }
        // comment_count is read on its own, not from items.size(), so it does not depend on how
        // many items were parsed; a missing key gives 0.
        this.commentCount = jsonObject.optInt("comment_count");
    }

    public ArrayList<ItemsData> getItems() {
        return items;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
