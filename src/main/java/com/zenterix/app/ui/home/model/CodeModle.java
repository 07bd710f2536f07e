/*
 * Holds the code returned by the gift code request under data.code; a reply without data leaves
 * getData() null.
 */
package com.zenterix.app.ui.home.model;

/**
 * Gson bean of gift/get-code: data.code.
 */
public class CodeModle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
