/*
 * Holds the mall item list that Gson fills by matching field names to JSON keys; there are no
 * setters.
 */
package com.zenterix.app.ui.center.bean;

import java.util.List;

/**
 * Gson bean of mall/api/item-list: data[] of items. original_price 0 hides the struck price.
 */
public class MallDetailModleRes {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private String name;
        /**
         * Prices are ints, so a missing key leaves 0. For original_price, 0 is the same value that
         * hides the struck price.
         */
        private int current_price;
        private int original_price;
        /**
         * url_type and wap_url are stored independently; nothing here checks that they agree.
         */
        private int url_type;
        private String wap_url;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getCurrent_price() {
            return current_price;
        }

        public int getOriginal_price() {
            return original_price;
        }

        public int getUrl_type() {
            return url_type;
        }

        public String getWap_url() {
            return wap_url;
        }
    }
}
