/*
 * Holds the task-card personal-info reply as plain fields that Gson fills by matching each field
 * name to a JSON key, so the snake_case names must stay as the server spells them. Callers walk
 * getData().getData() to reach the inner record and then read its getters; there are no setters,
 * so the values only come from parsing.
 */
package com.zenterix.app.ui.home.model;

import java.util.List;

/**
 * Gson bean of task-card/personal-info: data.data.{rank[] (avatar urls), invite_game_count,
 * invite_user_count, total_income, redirect_url, user_info}.
 */
public class PersonalinfoModleRes {
    /**
     * Null when the reply has no outer data key, so getData().getData() needs a null check at each
     * level.
     */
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
            /**
             * Null, not an empty list, when rank is missing from the reply.
             */
            private List<String> rank;
            private int invite_game_count;
            private int invite_user_count;
            private double total_income;
            private String redirect_url;
            private UserInfoBean user_info;

            public List<String> getRank() {
                return rank;
            }

            public int getInvite_game_count() {
                return invite_game_count;
            }

            public int getInvite_user_count() {
                return invite_user_count;
            }

            public double getTotal_income() {
                return total_income;
            }

            public String getRedirect_url() {
                return redirect_url;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            /**
             * share_level is 0 to 12 and picks the level layout.
             */
            public static class UserInfoBean {
                private String user_nickname;
                private String user_avatar;
                /**
                 * Stays 0 when the key is absent from the reply.
                 */
                private int share_level;

                public String getUser_nickname() {
                    return user_nickname;
                }

                public String getUser_avatar() {
                    return user_avatar;
                }

                public int getShare_level() {
                    return share_level;
                }
            }
        }
    }
}
