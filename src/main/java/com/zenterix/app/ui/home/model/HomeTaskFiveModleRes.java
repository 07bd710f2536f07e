/*
 * Holds the ad card's image and target under the doubly nested data.data, with fields filled by
 * matching JSON key names.
 */
package com.zenterix.app.ui.home.model;

/**
 * Gson bean of task-card/ad: data.data.{image, url_type, wap_url}.
 */
public class HomeTaskFiveModleRes {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String image;
            /**
             * An absent url_type stays 0.
             */
            private int url_type;
            private String wap_url;

            public String getImage() {
                return image;
            }

            public int getUrl_type() {
                return url_type;
            }

            public String getWap_url() {
                return wap_url;
            }
        }
    }
}
