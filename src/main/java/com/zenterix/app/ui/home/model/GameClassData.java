/*
 * Turns the list key of a JSON object into GameClassList entries, accepting either an array of
 * class objects or a single object.
 */
package com.zenterix.app.ui.home.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameClassData {


    private ArrayList<GameClassList> list;


    public GameClassData(){


    }

    public GameClassData(JSONObject object){
        list = new ArrayList<>();

        // Non-object array items are skipped, and if list is missing entirely the result is an
        // empty, non-null list.
        JSONArray lists = object.optJSONArray("list");
        if (lists != null) {
            int length = lists.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = lists.optJSONObject(i);
                if (item != null){
                    list.add(new GameClassList(item));
                }
            }
        } else {
            JSONObject item = object.optJSONObject("list");
            if (item != null){
                list.add(new GameClassList(item));
            }
        }
    }

    public ArrayList<GameClassList> getList() {
        return list;
    }

    public void setList(ArrayList<GameClassList> list) {
        this.list = list;
    }
}
