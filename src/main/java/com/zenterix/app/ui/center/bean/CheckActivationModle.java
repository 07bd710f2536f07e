package com.zenterix.app.ui.center.bean;

/**
 * Gson bean of user/check-activation: data.is_mobile_normal (1 normal, 0 not activated).
 */
public class CheckActivationModle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_mobile_normal;

        public int getIs_mobile_normal() {
            return is_mobile_normal;
        }
    }
}
