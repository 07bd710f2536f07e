/*
 * Holds the income ranking: the current user's own entry and the list of ranked users, both filled
 * by matching field names to JSON keys.
 */
package com.zenterix.app.ui.home.model;

import java.util.List;

/**
 * Gson bean of task-card/income-rank: data.{my_rank, rank_list[]}.
 */
public class LeaderboardModleRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The user's own entry carries a rank, income and avatar, but no nickname.
         */
        private MyRankBean my_rank;
        /**
         * Entries have no rank field, only nickname, income and avatar, and they keep the order of
         * the JSON array.
         */
        private List<RankListBean> rank_list;

        public MyRankBean getMy_rank() {
            return my_rank;
        }

        public List<RankListBean> getRank_list() {
            return rank_list;
        }

        public static class MyRankBean {
            /**
             * Rank and income are strings, shown as sent rather than computed.
             */
            private String user_rank;
            private String user_income;
            private String user_avatar;

            public String getUser_rank() {
                return user_rank;
            }

            public String getUser_income() {
                return user_income;
            }

            public String getUser_avatar() {
                return user_avatar;
            }
        }

        public static class RankListBean {
            private String user_nickname;
            private String user_income;
            private String user_avatar;

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_income() {
                return user_income;
            }

            public String getUser_avatar() {
                return user_avatar;
            }
        }
    }
}
