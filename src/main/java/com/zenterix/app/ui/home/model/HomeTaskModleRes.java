package com.zenterix.app.ui.home.model;

import java.util.List;

/**
 * Gson bean of task-card/list: data[] of cards {id, type}; type picks the card page.
 */
public class HomeTaskModleRes {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int type;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }
}
