/*
 * Pairs a game class label with its id, built either from two strings or from a JSON object.
 */
package com.zenterix.app.ui.home.model;

import org.json.JSONObject;

public class GameClassList {

    private String classLabel;

    private String classId;


    public GameClassList(String classLabel,String classId){
       this.classLabel = classLabel;
       this.classId = classId;
    }

    public GameClassList(){



    }

    /**
     * Absent class_label or class_id keys become empty strings, while the no-argument constructor
     * leaves both fields null.
     */
    public GameClassList(JSONObject object){
        this.classLabel = object.optString("class_label");
        this.classId = object.optString("class_id");

    }

    public String getClassLabel() {
        return classLabel;
    }

    public void setClassLabel(String classLabel) {
        this.classLabel = classLabel;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
