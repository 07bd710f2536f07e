/*
 * Holds one entry of the game_list that RegisterData parses. Its fields, JSON keys and defaults
 * match Game's one for one: optString gives an empty string for a missing key, and optDouble gives
 * NaN for a missing or non-numeric game_id.
 */
package com.zenterix.app.ui.center.bean;

import org.json.JSONObject;

public class GameList {
    private String gameName;
    private String gameIcon;
    private String gameSlug;
    private double gameId;

    /**
     * The no-arg constructor leaves the strings null and gameId at 0.0, whereas parsing gives
     * empty strings and NaN.
     */
    public GameList() {
    }
    public GameList(JSONObject object) {
        this.gameName = object.optString("game_name");//游戏名称
        this.gameIcon = object.optString("game_icon");//游戏icon
        this.gameSlug = object.optString("game_slug");
        this.gameId = object.optDouble("game_id");

    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getGameSlug() {
        return gameSlug;
    }

    public void setGameSlug(String gameSlug) {
        this.gameSlug = gameSlug;
    }

    public double getGameId() {
        return gameId;
    }

    public void setGameId(double gameId) {
        this.gameId = gameId;
    }
}
