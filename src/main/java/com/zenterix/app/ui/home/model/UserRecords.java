package com.zenterix.app.ui.home.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One role the user plays in a game (user_records[]): {role_name, server_name}. Serializable
 * because HomeGameDbModle is.
 */
public class UserRecords implements Serializable {
    private String roleName;
    private String serverName;

    public UserRecords(JSONObject object) {
        this.roleName = object.optString("role_name");
        this.serverName = object.optString("server_name");
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerName() {
        return serverName;
    }
}
