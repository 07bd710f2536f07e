/*
 * Payload of a reply-list response: a list of ItemsData built from "items", plus the total
 * comment_count.
 */
package com.zenterix.app.ui.community.modle;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChildrenData implements Serializable {

    private ArrayList<ItemsData> items;
    private int commentCount;

    public ChildrenData() {
    }

    public ChildrenData(JSONObject jsonObject) {
        // items is created before parsing, so it stays non-null even when nothing is added.
        this.items=new ArrayList<>();
        // If "items" is an array, each object element becomes one ItemsData and non-object
        // elements are skipped. If it is a single object, it becomes a one-element list. Otherwise
        // the list stays empty.
        JSONArray array = jsonObject.optJSONArray("items");
        if (array != null) {
            int size = array.length();
            for (int i = 0; i < size; i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    this.items.add(new ItemsData(object));
                }
            }
        } else {
            JSONObject object = jsonObject.optJSONObject("items");
            if (object != null) {
                this.items.add(new ItemsData(object));
            }
        }
        // optInt yields 0 when comment_count is missing.
        this.commentCount = jsonObject.optInt("comment_count");
    }

    public ArrayList<ItemsData> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsData> items) {
        this.items = items;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

}
