/*
 * Copies one gift pack's fields out of a JSONObject at construction and exposes them read-only.
 */
package com.zenterix.app.ui.center.bean;

import org.json.JSONObject;

/**
 * One gift pack of user/my-gift. "game" must be an object: Game reads from it unchecked.
 */
public class GiftData {
    private String name;
    private String code;
    private String expiredAt;
    private boolean expired;
    private Game game;

    /**
     * Missing string keys become "", and a missing expired key becomes false. A null object throws
     * NullPointerException before any field is set.
     */
    public GiftData(JSONObject object) {
        this.name = object.optString("name");
        this.code = object.optString("code");
        this.expiredAt = object.optString("expired_at");
        // expired is taken from the JSON as given, not computed from expiredAt.
        this.expired = object.optBoolean("expired");
        this.game = new Game(object.optJSONObject("game"));
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public boolean getExpired() {
        return expired;
    }

    public Game getGame() {
        return game;
    }
}
