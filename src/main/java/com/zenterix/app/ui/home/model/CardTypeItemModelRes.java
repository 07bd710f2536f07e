/*
 * Holds the card-income reply as nested beans whose private field names match the JSON keys, so
 * renaming a field stops it from being filled. The payload sits two levels deep, under data and
 * then data again. Amounts and counts are kept as strings and shown as sent.
 */
package com.zenterix.app.ui.home.model;

import java.util.List;

/**
 * Gson bean of task-card/card-income: data.data.{status, wallet_available, recent_game,
 * recent_income[]}. status 1 means a rebate can be received.
 */
public class CardTypeItemModelRes {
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
             * If the key is absent, status stays 0 like any unfilled int, which is not the 1 that
             * marks a receivable rebate.
             */
            private int status;
            private String wallet_available;
            private RecentGameBean recent_game;
            /**
             * Follows the order of the JSON array and is null when the key is absent.
             */
            private List<RecentIncomeBean> recent_income;

            public int getStatus() {
                return status;
            }

            /**
             * This is the bean's only setter: status can be changed after parsing, for example
             * once the rebate has been taken, while every other field stays as received.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public String getWallet_available() {
                return wallet_available;
            }

            public RecentGameBean getRecent_game() {
                return recent_game;
            }

            public List<RecentIncomeBean> getRecent_income() {
                return recent_income;
            }

            public static class RecentGameBean {
                private String game_name;
                private String game_icon;
                private String game_url;
                private String invite_count;

                public String getGame_name() {
                    return game_name;
                }

                public String getGame_icon() {
                    return game_icon;
                }

                public String getGame_url() {
                    return game_url;
                }

                public String getInvite_count() {
                    return invite_count;
                }
            }

            public static class RecentIncomeBean {
                private String name;
                private String money;

                public String getName() {
                    return name;
                }

                public String getMoney() {
                    return money;
                }
            }
        }
    }
}
