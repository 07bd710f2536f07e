/*
 * Gson keeps data.sum as text, and getData() is null when the body has no data.
 */
package com.zenterix.app.ui.center.bean;

/**
 * Gson bean of wallet/sum: data.sum.
 */
public class RedPacketRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sum;

        public String getSum() {
            return sum;
        }
    }
}
