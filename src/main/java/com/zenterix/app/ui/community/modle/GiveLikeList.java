package com.zenterix.app.ui.community.modle;

import org.json.JSONObject;

/**
 * One user who liked a post: {user_id, user_avatar}. user_id is kept as text.
 */
public class GiveLikeList {
    private String userId;
    private String userAvatar;

    public GiveLikeList(JSONObject jsonObject) {
        this.userId = jsonObject.optString("user_id");
        this.userAvatar = jsonObject.optString("user_avatar");
    }

    public String getUserId() {
        return userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }
}
