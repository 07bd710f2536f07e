/*
 * Mirrors the task-center reply so Gson can fill it by field name: the user's info, the ads, the
 * check-in strip, today's checked flag and a ranking. A missing list stays null rather than empty.
 * Missing booleans and ints keep their Java defaults, false and 0.
 */
package com.zenterix.app.ui.center.bean;

import java.util.List;

/**
 * Gson bean of task/center: data.{info, ads[], check_in_status[], checked, check_in_ranking}.
 */
public class TaskCenterModleRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;
        private List<AdsBean> ads;
        private List<CheckInStatusBean> check_in_status;
        /**
         * The top-level checked flag is separate from the checked flag of each day in
         * check_in_status.
         */
        private boolean checked;
        /**
         * The ranking is held as text, not as a number.
         */
        private String check_in_ranking;

        public InfoBean getInfo() {
            return info;
        }

        public List<AdsBean> getAds() {
            return ads;
        }

        public List<CheckInStatusBean> getCheck_in_status() {
            return check_in_status;
        }

        public boolean isChecked() {
            return checked;
        }

        public String getCheck_in_ranking() {
            return check_in_ranking;
        }

        public static class InfoBean {
            private String level;
            private String sum;
            private String gold;
            /**
             * These two ints are the only numeric fields in info; level, sum and gold stay text.
             */
            private int period_experience_amount;
            private int period_experience;

            public String getLevel() {
                return level;
            }

            public String getSum() {
                return sum;
            }

            public String getGold() {
                return gold;
            }

            public int getPeriod_experience_amount() {
                return period_experience_amount;
            }

            public int getPeriod_experience() {
                return period_experience;
            }
        }

        public static class AdsBean {
            private String image;
            /**
             * url_type is kept as the raw int from the body, and nothing in this bean interprets
             * it or decides whether app_url applies.
             */
            private int url_type;
            private String app_url;

            public String getImage() {
                return image;
            }

            public int getUrl_type() {
                return url_type;
            }

            public String getApp_url() {
                return app_url;
            }
        }

        /**
         * One day of the check-in strip.
         */
        public static class CheckInStatusBean {
            private String label;
            /**
             * checked and gift are independent, so one day can be both; a missing key reads as
             * false.
             */
            private boolean checked;
            private boolean gift;

            public String getLabel() {
                return label;
            }

            public boolean isChecked() {
                return checked;
            }

            public boolean isGift() {
                return gift;
            }
        }
    }
}
