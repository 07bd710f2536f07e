/*
 * Holds the check-in result that Gson fills by field name, and is read only through getters.
 */
package com.zenterix.app.ui.center.bean;

/**
 * Gson bean of task/check-in: data.{check_in_days, gain_gold, gain_experience, check_in_ranking,
 * check_in_ranking_label}.
 */
public class CheckSignModleRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Every field is a String, so a JSON number such as 3 arrives as "3" and callers must
         * parse it for arithmetic. Absent keys stay null.
         */
        private String check_in_days;
        private String gain_gold;
        private String gain_experience;
        private String check_in_ranking;
        private String check_in_ranking_label;

        public String getCheck_in_days() {
            return check_in_days;
        }

        public String getGain_gold() {
            return gain_gold;
        }

        public String getGain_experience() {
            return gain_experience;
        }

        public String getCheck_in_ranking() {
            return check_in_ranking;
        }

        public String getCheck_in_ranking_label() {
            return check_in_ranking_label;
        }
    }
}
