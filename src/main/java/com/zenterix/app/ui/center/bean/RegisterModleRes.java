package com.zenterix.app.ui.center.bean;

import org.json.JSONObject;

/**
 * The login record: the body of login, phone-login, register and user/info, kept whole in the
 * "UserInfo" preference. getData() is null when the body has no "data" object.
 */
public class RegisterModleRes {
    private RegisterData data;

    public RegisterModleRes(JSONObject jsonObject) {
        JSONObject object = jsonObject.optJSONObject("data");
        if (object != null) {
            this.data = new RegisterData(object);
        }
    }

    public RegisterData getData() {
        return data;
    }
}
