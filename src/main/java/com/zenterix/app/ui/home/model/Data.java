/*
 * Parses the home page payload into a list of banner Ads and one Labels object, handing each
 * nested JSON object to that class's constructor.
 */
package com.zenterix.app.ui.home.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Data {


    /**
     * ads : list of banners, see Ads
     * labels : {"activity":{"logo_url":"","theme_color":"#f33b3b"},"gift":{"logo_url":"","theme_color":"#13a5ec"}}
     */


    private ArrayList<Ads> ads;
    private Labels labels;

    public Data(){
    }

    public Data(JSONObject object){
        ads = new ArrayList<>();
        // Accepts either an array or a single object under ads. Array items that are not objects
        // are dropped, and a missing key leaves the list empty.
        JSONArray adss = object.optJSONArray("ads");
        if (adss != null) {
            int length = adss.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = adss.optJSONObject(i);
                if (item != null){
                    ads.add(new Ads(item));
                }
            }
        } else {
            JSONObject item = object.optJSONObject("ads");
            if (item != null){
                ads.add(new Ads(item));
            }
        }


        // Passes whatever optJSONObject returns, which is null when labels is absent or is not an
        // object. Labels reads fields from its argument directly, so the payload needs a labels
        // object.
        labels = new Labels(object.optJSONObject("labels"));


    }

    public ArrayList<Ads> getAds() {
        return ads;
    }

    public void setAds(ArrayList<Ads> ads) {
        this.ads = ads;
    }

    public Labels getLabels() {
        return labels;
    }

    public void setLabels(Labels labels) {
        this.labels = labels;
    }


}
