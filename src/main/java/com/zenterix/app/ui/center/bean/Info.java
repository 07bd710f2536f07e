/*
 * Copies the logged-in user's profile out of a JSONObject once, at construction, into read-only
 * fields. It is Serializable so the whole record can be passed through an Intent or Bundle. Counts
 * and gold are ints and everything else is text, including level and wallet_sum.
 */
package com.zenterix.app.ui.center.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The user in data.info of the login record. Missing keys become "" or 0.
 */
public class Info implements Serializable {
    private String userId;
    private String username;
    private String userNickname;
    private String userAvatar;
    private String gender;
    private String birthday;
    private String provinceName;
    private String cityName;
    private String description;
    private String realname;
    private String idcard;
    private String level;
    private int relation;
    private int follow_count;
    private int fans_count;
    private String frame_url;
    private String nickname_color;
    private String wallet_sum;
    private int gold;
    private String rebate_url;
    private String lottery_url;

    /**
     * A null object throws NullPointerException on the first read. Otherwise each key is read
     * independently, so one missing key never stops the others.
     */
    public Info(JSONObject object) {
        // user_id is kept as a String even when the JSON holds a number: optString turns 42 into
        // "42".
        this.userId = object.optString("user_id");
        this.username = object.optString("username");
        this.userNickname = object.optString("user_nickname");
        this.userAvatar = object.optString("user_avatar");
        this.gender = object.optString("gender");
        this.birthday = object.optString("birthday");
        this.provinceName = object.optString("province_name");
        this.cityName = object.optString("city_name");
        this.description = object.optString("description");
        this.realname = object.optString("realname");
        this.idcard = object.optString("idcard");
        // level stays text; callers that compare levels numerically must parse it themselves.
        this.level = object.optString("level");
        // optInt converts a numeric string when it can, so "12" gives 12. A missing or
        // unconvertible value gives 0, which cannot be told apart from a real 0.
        this.relation = object.optInt("relation");
        this.follow_count = object.optInt("follow_count");
        this.fans_count = object.optInt("fans_count");
        this.frame_url = object.optString("frame_url");
        this.nickname_color = object.optString("nickname_color");
        // wallet_sum is text, so any decimal places in the JSON value are kept as written rather
        // than rounded to an int.
        this.wallet_sum = object.optString("wallet_sum");
        // gold uses optInt, so a JSON value of 7.9 is truncated to 7.
        this.gold = object.optInt("gold");
        this.rebate_url = object.optString("rebate_url");
        this.lottery_url = object.optString("lottery_url");
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDescription() {
        return description;
    }

    public String getRealname() {
        return realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getLevel() {
        return level;
    }

    public int getRelation() {
        return relation;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public String getFrame_url() {
        return frame_url;
    }

    public String getNickname_color() {
        return nickname_color;
    }

    public String getWallet_sum() {
        return wallet_sum;
    }

    public int getGold() {
        return gold;
    }

    public String getRebate_url() {
        return rebate_url;
    }

    public String getLottery_url() {
        return lottery_url;
    }
}
