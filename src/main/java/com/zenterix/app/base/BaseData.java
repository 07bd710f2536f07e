/*
 * Holds common fields of a JSON response. The JSONObject constructor copies each key into a field
 * with org.json's opt methods, and getters and setters expose the fields. A missing key leaves ""
 * for strings, false for booleans and 0 for relation, so absent fields do not throw.
 */
package com.zenterix.app.base;

import org.json.JSONObject;

public class BaseData {
    private String msg;
    /**
     * Kept as a string because it is read with optString, not as a number.
     */
    private String collection_count;
    private boolean collected;
    private boolean verified;
    private int relation;


    private String user_avatar;
    private String token;

    private boolean has_receivable;
    private boolean checked;

    public boolean isHas_receivable() {
        return has_receivable;
    }

    public void setHas_receivable(boolean has_receivable) {
        this.has_receivable = has_receivable;
    }

    public String getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(String collection_count) {
        this.collection_count = collection_count;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    /**
     * Leaves fields at Java defaults (null strings, false, 0), unlike the JSON constructor, which
     * gives "" for missing strings.
     */
    public BaseData() {
    }

    /**
     * jsonObject must be non-null, because it is dereferenced for every field.
     */
    public BaseData(JSONObject jsonObject) {
        msg = jsonObject.optString("msg");
        collection_count = jsonObject.optString("collection_count");
        collected = jsonObject.optBoolean("collected");
        verified = jsonObject.optBoolean("verified");
        relation = jsonObject.optInt("relation");
        user_avatar = jsonObject.optString("user_avatar");
        token = jsonObject.optString("token");

        has_receivable= jsonObject.optBoolean("has_receivable");
        checked = jsonObject.optBoolean("checked");
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
