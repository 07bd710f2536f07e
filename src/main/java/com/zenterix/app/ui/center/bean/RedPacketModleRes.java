/*
 * Gson fills the rebate/receive reply by field name, keeping rebate_amount and msg as text; data
 * stays null if the body lacks it.
 */
package com.zenterix.app.ui.center.bean;

/**
 * Gson bean of rebate/receive: data.{rebate_amount, msg}.
 */
public class RedPacketModleRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String rebate_amount;
        private String msg;

        public String getRebate_amount() {
            return rebate_amount;
        }

        public String getMsg() {
            return msg;
        }
    }
}
