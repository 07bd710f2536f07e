package com.zenterix.app.ui.center.bean;

import java.util.List;

/**
 * Gson bean of user/get-authentication: data is an array of {real_name, id_card, msg}.
 */
public class AutherticationModle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String real_name;
        private String id_card;
        private String msg;

        public String getReal_name() {
            return real_name;
        }

        public String getId_card() {
            return id_card;
        }

        public String getMsg() {
            return msg;
        }
    }
}
