package com.zenterix.app.ui.center.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import org.json.JSONObject;

/**
 * One province of city.json: {name, province_id, city:{name, area:[Area...]}}. "city" must be an
 * object: City reads from it unchecked.
 */
public class CityData implements IPickerViewData {
    private String name;
    private String provinceId;
    private City city;

    public CityData(JSONObject object) {
        this.name = object.optString("name");
        this.provinceId = object.optString("province_id");
        this.city = new City(object.optJSONObject("city"));
    }

    public String getName() {
        return name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public City getCity() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
