/*
 * Builds a city record from JSON: the name plus a list of Area objects, each made from one JSON
 * object. The area key may hold an array or a single object. The parsing constructor always
 * creates the list, so it is empty rather than null when area is missing.
 */
package com.zenterix.app.ui.center.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class City {

    private String name;
    private ArrayList<Area> area;

    public City() {
    }

    public City(JSONObject object) {
        this.name = object.optString("name");

        area = new ArrayList<>();
        JSONArray array =object.optJSONArray("area");
        // An array adds one Area per element. Elements that are not objects are skipped, so the
        // list can be shorter than the array.
        if(array!=null){
            int count = array.length();
            for (int i=0 ; i<count ; i++){
                JSONObject childObject = array.optJSONObject(i);
                if(childObject!=null){
                    this.area.add(new Area(childObject));
                }
            }
        }else{
            // Reached when area is not an array. A lone object becomes a one-element list, and
            // anything else leaves the list empty.
            JSONObject childObject = object.optJSONObject("area");
            if(childObject!=null){
                this.area.add(new Area(childObject));
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Area> getArea() {
        return area;
    }

    public void setArea(ArrayList<Area> area) {
        this.area = area;
    }
}
