/*
 * Holds the mall home page that Gson fills by field name: three nested lists, each with its own
 * element type. Any list whose key is absent stays null, so each getter's result needs a null
 * check.
 */
package com.zenterix.app.ui.center.bean;

import java.util.List;

/**
 * Gson bean of mall/api/index: data.{carousel[], category[], banner[]}.
 */
public class MallModleRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each list keeps the JSON array order, which is the order the screen receives.
         */
        private List<CarouselBean> carousel;
        private List<CategoryBean> category;
        private List<BannerBean> banner;

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        /**
         * url_type is kept as text: it goes into the banner model's String title slot.
         */
        public static class CarouselBean {
            private String image;
            /**
             * Gson's String reading accepts a JSON number, so a url_type of 2 arrives here as "2".
             */
            private String url_type;
            private String wap_url;

            public String getImage() {
                return image;
            }

            public String getUrl_type() {
                return url_type;
            }

            public String getWap_url() {
                return wap_url;
            }
        }

        public static class CategoryBean {
            /**
             * id is an int here, while MallTabModle stores its id as a String. Code that builds
             * tabs from these categories has to convert it.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class BannerBean {
            private String name;
            /**
             * Unlike the carousel's url_type, this one is an int, so a missing key gives 0 rather
             * than null.
             */
            private int url_type;
            private String wap_url;

            public String getName() {
                return name;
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
