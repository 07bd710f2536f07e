/*
 * Holds a user's id, nickname and avatar, plus frame and nickname-color display data, each read
 * from the matching snake_case JSON key. Children, ChildrenItems, Comment and ItemsData each build
 * one from their "user" sub-object.
 */
package com.zenterix.app.ui.community.modle;

import java.io.Serializable;

import org.json.JSONObject;

public class User implements Serializable{
    /**
     * userId is kept as a string, so a numeric JSON id such as 1001 becomes "1001" through
     * optString.
     */
    private String userId;
    private String userNickname;
    private String userAvatar;
    /**
     * frame_level and nickname_color_level are ints from optInt and are 0 when absent. frame_url
     * and nickname_color are read separately, so a level and its string are never checked against
     * each other.
     */
    private int frame_level;
    private String frame_url;
    private int nickname_color_level;
    private String nickname_color;
    public User() {
    }

    /**
     * jsonObject must be non-null, because optString is called on it directly; absent keys give an
     * empty string or 0.
     */
    public User(JSONObject jsonObject) {
        this.userId=jsonObject.optString("user_id");
        this.userNickname = jsonObject.optString("user_nickname");
        this.userAvatar = jsonObject.optString("user_avatar");
        this.frame_level = jsonObject.optInt("frame_level");
        this.frame_url = jsonObject.optString("frame_url");
        this.nickname_color_level = jsonObject.optInt("nickname_color_level");
        this.nickname_color = jsonObject.optString("nickname_color");
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getFrame_level() {
        return frame_level;
    }

    public void setFrame_level(int frame_level) {
        this.frame_level = frame_level;
    }

    public String getFrame_url() {
        return frame_url;
    }

    public void setFrame_url(String frame_url) {
        this.frame_url = frame_url;
    }

    public int getNickname_color_level() {
        return nickname_color_level;
    }

    public void setNickname_color_level(int nickname_color_level) {
        this.nickname_color_level = nickname_color_level;
    }

    public String getNickname_color() {
        return nickname_color;
    }

    public void setNickname_color(String nickname_color) {
        this.nickname_color = nickname_color;
    }
}
