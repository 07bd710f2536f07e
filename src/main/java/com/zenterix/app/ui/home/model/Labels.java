/*
 * Groups the four label sections of the home payload, read from the keys activity, gift, recharge
 * and fourth_link, each built from its own nested JSON object by that class's constructor.
 */
package com.zenterix.app.ui.home.model;

import org.json.JSONObject;

public class Labels {

    /**
     * activity : {"logo_url":"","theme_color":"#f33b3b"}
     * gift : {"logo_url":"","theme_color":"#13a5ec"}
     */

    private Activitys activity;
    private Gift gift;
    private Recharge mRecharge;
    private Fourthlink mFourthlink;

    public Labels(){

    }

    /**
     * Each section is built even when its key is absent or not an object; in that case
     * optJSONObject hands null to that constructor. The object passed in here must itself be
     * non-null.
     */
    public Labels(JSONObject object){
        this.activity = new Activitys(object.optJSONObject("activity"));
        this.gift = new Gift(object.optJSONObject("gift"));
        this.mRecharge = new Recharge(object.optJSONObject("recharge"));
        this.mFourthlink = new Fourthlink(object.optJSONObject("fourth_link"));
    }

    public Activitys getActivity() {
        return activity;
    }

    public void setActivity(Activitys activity) {
        this.activity = activity;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public Recharge getRecharge() {
        return mRecharge;
    }

    public void setRecharge(Recharge mRecharge) {
        this.mRecharge = mRecharge;
    }

    public Fourthlink getFourthlink() {
        return mFourthlink;
    }

    public void setFourthlink(Fourthlink mFourthlink) {
        this.mFourthlink = mFourthlink;
    }
}
