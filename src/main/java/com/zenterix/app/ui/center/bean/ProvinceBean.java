package com.zenterix.app.ui.center.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One row of an options picker; the picker shows the name. The id, description and other text
 * the callers pass are not read by anything.
 */
public class ProvinceBean implements IPickerViewData {
    private String name;

    public ProvinceBean(long id, String name, String description, String others) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
