package com.zenterix.app.ui.community.modle;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The user a comment replies to (target_user). Built from null when the comment has no target;
 * the nickname then stays null.
 */
public class TargetUser implements Serializable {
    private String userNickname;

    public TargetUser(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.userNickname = jsonObject.optString("user_nickname");
        }
    }

    public String getUserNickname() {
        return userNickname;
    }
}
