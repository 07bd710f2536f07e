/*
 * Parses a registration response into a refresh token, token, message, expiry string, an Info
 * object and a list of GameList entries. Each value is copied only when its key is present, so
 * absent keys leave fields null. game_list is read as an array, or as a single object that becomes
 * a one-element list. When game_list is absent, the list stays null and a debug line is logged.
 */
package com.zenterix.app.ui.center.bean;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterData implements Serializable{

    private String refreshToken;
    private Info info;
    private String msg;
    private String expiredAt;
    private String token;
    private ArrayList<GameList> gameList;
    public RegisterData() {

    }
    public RegisterData(JSONObject data) {
        // The has() checks keep a missing key as null, where optString alone would store an empty
        // string. This lets callers tell an absent value from an empty one.
        if(data.has("refresh_token")) {
            this.refreshToken = data.optString("refresh_token");
        }
        if(data.has("msg")) {
            this.msg = data.optString("msg");
        }
        if(data.has("expired_at")) {
            this.expiredAt = data.optString("expired_at");
        }
        if(data.has("token")) {
            this.token = data.optString("token");
        }
        if(data.has("info")) {
            this.info = new Info(data.optJSONObject("info"));
        }
        if(data.has("game_list")) {
            // The list is created only inside this branch. getGameList therefore returns null when
            // the key was absent and an empty list when game_list was an empty array.
            gameList=new ArrayList<>();
            JSONArray array =data.optJSONArray("game_list");
            if(array!=null){
                int count = array.length();
                for (int i=0 ; i<count ; i++){
                    // Array elements that are not JSON objects are skipped rather than added as
                    // empty entries.
                    JSONObject object = array.optJSONObject(i);
                    if(object!=null){
                        gameList.add(new GameList(object));
                    }
                }
            }else{
                // A game_list that is a single object rather than an array becomes a one-element
                // list.
                JSONObject object = data.optJSONObject("game_list");
                if(object!=null){
                    gameList.add(new GameList(object));
                }
            }
            } else {
            // Reached only when game_list is absent. Fields parsed above are kept, and only the
            // list stays null.
            Log.d("---info----","解析错误");
        }
    }
    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ArrayList<GameList> getGameList() {
        return gameList;
    }

    public void setGameList(ArrayList<GameList> gameList) {
        this.gameList = gameList;
    }
}
