package com.zenterix.app.ui.find.modle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Model for the "data" object of the find-page header response. Once built from JSON, both lists
 * are non-null and may be empty.
 */
public class FindData {
    private ArrayList<Mid> mid;
    private String header_title;
    private ArrayList<Header> header;

    public FindData() {
    }

    public FindData(JSONObject jsonObject) {
        this.mid = new ArrayList<>();
        // "mid" may be an array or a single object. A single object becomes a one-element list.
        // Elements that are not objects are skipped, and a missing key leaves the list empty.
        JSONArray distrItemArray = jsonObject.optJSONArray("mid");
        if (distrItemArray != null) {
            int Length = distrItemArray.length();
            for (int i = 0; i < Length; i++) {
                JSONObject distrItemObject = distrItemArray.optJSONObject(i);
                if (distrItemObject != null) {
                    this.mid.add(new Mid(distrItemObject));
                }
            }
        } else {
            JSONObject todayStatisticsObject = jsonObject.optJSONObject("mid");
            if (todayStatisticsObject != null) {
                this.mid.add(new Mid(todayStatisticsObject));
            }
        }
        // optString yields "" when the key is absent.
        this.header_title = jsonObject.optString("header_title");
        this.header = new ArrayList<>();
        // Same array-or-single-object handling as "mid".
        JSONArray distrItemArray1 = jsonObject.optJSONArray("header");
        if (distrItemArray1 != null) {
            int Length = distrItemArray1.length();
            for (int i = 0; i < Length; i++) {
                JSONObject distrItemObject = distrItemArray1.optJSONObject(i);
                if (distrItemObject != null) {
                    this.header.add(new Header(distrItemObject));
                }
            }
        } else {
            JSONObject todayStatisticsObject = jsonObject.optJSONObject("header");
            if (todayStatisticsObject != null) {
                this.header.add(new Header(todayStatisticsObject));
            }
        }
    }

    public ArrayList<Mid> getMid() {
        return mid;
    }

    public void setMid(ArrayList<Mid> mid) {
        this.mid = mid;
    }

    public String getHeaderTitle() {
        return header_title;
    }

    public void setHeaderTitle(String header_title) {
        this.header_title = header_title;
    }

    public ArrayList<Header> getHeader() {
        return header;
    }

    public void setHeader(ArrayList<Header> header) {
        this.header = header;
    }
}
