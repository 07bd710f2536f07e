/*
 * Holds the phone and email binding result that Gson fills by matching field names to JSON keys.
 * There are no setters, so the values are read-only after parsing.
 */
package com.zenterix.app.ui.center.bean;

/**
 * Gson bean of user/check-bind-data: data.{bind_mobile_status, bind_mobile_data,
 * bind_email_status, bind_email_data}. A status of -1 means not bound.
 */
public class AccountsucurityModleRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * If the key is absent, Gson leaves this field at 0 rather than -1, so a missing status is
         * not read as not bound.
         */
        private int bind_mobile_status;
        /**
         * Null when the key is absent from the JSON.
         */
        private String bind_mobile_data;
        private int bind_email_status;
        private String bind_email_data;

        public int getBind_mobile_status() {
            return bind_mobile_status;
        }

        public String getBind_mobile_data() {
            return bind_mobile_data;
        }

        public int getBind_email_status() {
            return bind_email_status;
        }

        public String getBind_email_data() {
            return bind_email_data;
        }
    }
}
