/*
 * Parses one page of the find list from JSON into Items entries, a list title and a page number.
 */
package com.zenterix.app.ui.find.modle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindListData {
    private ArrayList<Items> items;
    private String list_title;
    private double page;

    public FindListData() {
    }

    public FindListData(JSONObject jsonObject) {
        this.items = new ArrayList<>();
        // A JSON array under "items" is walked with non-object elements skipped; otherwise a
        // single object becomes a one-entry list, and an absent key leaves the list empty.
        JSONArray itemsArray = jsonObject.optJSONArray("items");
        if (itemsArray != null) {
            int length = itemsArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject itemObject = itemsArray.optJSONObject(i);
                if (itemObject != null) {
                    this.items.add(new Items(itemObject));
                }
            }
        } else {
            JSONObject itemObject = jsonObject.optJSONObject("items");
            if (itemObject != null) {
                this.items.add(new Items(itemObject));
            }
        }
        this.list_title = jsonObject.optString("list_title");
        // The page number is kept as a double; optDouble gives NaN when it is missing or not
        // numeric.
        this.page = jsonObject.optDouble("page");
    }

    public ArrayList<Items> getItems() {
        return items;
    }

    public void setItems(ArrayList<Items> items) {
        this.items = items;
    }

    public String getListTitle() {
        return list_title;
    }

    public void setListTitle(String list_title) {
        this.list_title = list_title;
    }

    public double getPage() {
        return page;
    }

    public void setPage(double page) {
        this.page = page;
    }
}
