/*
 * Describes one game in a catalog listing, filled from a JSON object whose seven string keys map
 * one-to-one onto fields. Besides the parsed values it carries a selection flag that only the
 * setter changes, so callers can mark entries in a list without touching the JSON data.
 */
package com.zenterix.app.ui.home.model;

import org.json.JSONObject;

public class AllGameList {

    /**
     * class_id : 2
     * game_name : 梦幻西游官方版
     * game_icon :
     * game_id : 0272
     * game_slug : 梦幻西游官方版
     * game_desc : 《梦幻西游》是由网易游戏开发并且运营的一款半即时制回合游戏，以其独特的有趣画风，凭借精良的制作，得到了广大的RPG琼迷们的喜爱。游戏讲述的是一个诱人的梦，带你穿越古典，重温那些年发生在唐僧师徒四人的时光。同时也承载了一代80后、90后人的心声和追忆......
     * class_label : 角色扮演游戏
     */

    private String classId;
    private String gameName;
    private String gameIcon;
    private String gameId;
    private String gameSlug;
    private String gameDesc;
    private String classLabel;
    /**
     * Not read from JSON; it starts false for every new instance and changes only through
     * setIschick.
     */
    private boolean ischick;

    public AllGameList(){
    }

    /**
     * The object must be non-null; each missing key leaves its field as an empty string rather
     * than null.
     */
    public AllGameList(JSONObject object){
        this.classId = object.optString("class_id");
        this.gameName = object.optString("game_name");
        this.gameIcon = object.optString("game_icon");
        // Kept as text, so a JSON string such as "0272" keeps its leading zero, which an int field
        // would turn into 272.
        this.gameId = object.optString("game_id");
        this.gameSlug = object.optString("game_slug");
        this.gameDesc = object.optString("game_desc");
        this.classLabel = object.optString("class_label");
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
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

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameSlug() {
        return gameSlug;
    }

    public void setGameSlug(String gameSlug) {
        this.gameSlug = gameSlug;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public String getClassLabel() {
        return classLabel;
    }

    public void setClassLabel(String classLabel) {
        this.classLabel = classLabel;
    }

    public boolean ischick() {
        return ischick;
    }

    public void setIschick(boolean ischick) {
        this.ischick = ischick;
    }
}
