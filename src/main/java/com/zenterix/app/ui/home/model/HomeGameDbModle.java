/*
 * Represents one game together with the user's records for it, filled from a JSON object and then
 * adjusted through setters. The constructor reads the name, icon, slug and id, and builds a
 * UserRecords list from user_records. Position, the selection flag and classification are not read
 * from JSON and keep their defaults until set. The class declares Serializable, so instances can
 * be passed whole.
 */
package com.zenterix.app.ui.home.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeGameDbModle implements Serializable{



    /**
     * classId : 2
     * game_name : 死神来了
     * game_icon :
     * game_slug : 我们都一样
     * game_id : 1
     * game_desc : 任何故事
     * class_label : 卡牌对战游戏
     * account_num : 12
     * change_num : 13
     */
    private int position = -1;

    /**
     * Holds the game_id value as text, set from JSON in the constructor.
     */
    private String ids;
    private boolean ischick;

    private String gameImageUrl;
    /**
     * 游戏名称
     */
    private String gameName;
    /**
     * 游戏分类
     */
    private String classification;

    /**
     * 游戏子标题
     */
    private String subtitle;
    private ArrayList<UserRecords> userRecords;


    public HomeGameDbModle(){
    }

    /**
     * Requires a non-null object. position stays at its initial -1 and classification stays null,
     * since neither is taken from JSON here; missing string keys give empty strings.
     */
    public HomeGameDbModle(JSONObject object){
        this.gameName = object.optString("game_name");
        // game_icon feeds gameImageUrl and game_slug feeds subtitle, so those getters return these
        // JSON keys under different names.
        this.gameImageUrl = object.optString("game_icon");
        this.subtitle = object.optString("game_slug");
        this.ids = object.optString("game_id");


        userRecords = new ArrayList<>();

        // Accepts an array or a single object. Non-object array items are skipped, and a missing
        // key leaves userRecords empty but non-null.
        JSONArray recordss = object.optJSONArray("user_records");
        if (recordss != null) {
            int length = recordss.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = recordss.optJSONObject(i);
                if (item != null){
                    userRecords.add(new UserRecords(item));
                }
            }
        } else {
            JSONObject item = object.optJSONObject("user_records");
            if (item != null){
                userRecords.add(new UserRecords(item));
            }
        }





    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean ischick() {
        return ischick;
    }

    public void setIschick(boolean ischick) {
        this.ischick = ischick;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getGameImageUrl() {
        return gameImageUrl;
    }

    public void setGameImageUrl(String gameImageUrl) {
        this.gameImageUrl = gameImageUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public ArrayList<UserRecords> getUserRecords() {
        return userRecords;
    }

    public void setUserRecords(ArrayList<UserRecords> userRecords) {
        this.userRecords = userRecords;
    }

    @Override
    public String toString() {
        // Leaves out position and ischick. userRecords is printed through ArrayList.toString,
        // which calls toString on each UserRecords entry.
        return "HomeGameDbModle{" +
                "ids='" + ids + '\'' +
                ", gameImageUrl='" + gameImageUrl + '\'' +
                ", gameName='" + gameName + '\'' +
                ", classification='" + classification + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", userRecords=" + userRecords +
                '}';
    }




}
