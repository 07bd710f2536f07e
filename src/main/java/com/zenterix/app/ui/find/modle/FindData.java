/*
 * Builds the find screen's data block from a JSON object: a list of Mid entries, a list of Header
 * entries and a header title. Each list accepts either a JSON array or a single object under its
 * key, so the JSON constructor always leaves both lists non-null, empty when the key is missing.
 */
package com.zenterix.app.ui.find.modle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindData {
    private ArrayList<Mid> mid;
    private String header_title;
    private ArrayList<Header> header;

    /**
     * Leaves both lists and the title null; the setters fill them.
     */
    public FindData() {
    }

    public FindData(JSONObject jsonObject) {
        this.mid = new ArrayList<>();
        // optJSONArray yields null when "mid" is absent or not an array, and then a lone object is
        // wrapped as a one-entry list. Array elements that are not objects are skipped, e.g.
        // [{...}, 5] gives one Mid.
        JSONArray midArray = jsonObject.optJSONArray("mid");
        if (midArray != null) {
            int length = midArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject midObject = midArray.optJSONObject(i);
                if (midObject != null) {
                    this.mid.add(new Mid(midObject));
                }
            }
        } else {
            JSONObject midObject = jsonObject.optJSONObject("mid");
            if (midObject != null) {
                this.mid.add(new Mid(midObject));
            }
        }
        // optString gives an empty string rather than null when the key is missing.
        this.header_title = jsonObject.optString("header_title");
        this.header = new ArrayList<>();
        JSONArray headerArray = jsonObject.optJSONArray("header");
        if (headerArray != null) {
            int length = headerArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject headerObject = headerArray.optJSONObject(i);
                if (headerObject != null) {
                    this.header.add(new Header(headerObject));
                }
            }
        } else {
            JSONObject headerObject = jsonObject.optJSONObject("header");
            if (headerObject != null) {
                this.header.add(new Header(headerObject));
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
