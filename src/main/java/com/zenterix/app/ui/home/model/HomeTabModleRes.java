/*
 * Holds the home channel list; ChannelActivity turns each entry into a ChannelItem whose stored
 * order is the entry's index in data[].
 */
package com.zenterix.app.ui.home.model;

import java.util.List;

/**
 * Gson bean of app/game-tab: data[] of the home channels {game_id, game_name, game_icon}.
 */
public class HomeTabModleRes {
    /**
     * Null when the reply lacks data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int game_id;
        private String game_name;
        private String game_icon;

        public int getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_icon() {
            return game_icon;
        }
    }
}
