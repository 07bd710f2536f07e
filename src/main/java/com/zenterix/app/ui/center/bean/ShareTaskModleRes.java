/*
 * Mirrors the share-task reply so Gson can fill it by field name, which means each snake_case
 * field must match its JSON key exactly or it stays null. Nested static classes hold the game card
 * and the share card. Every value, the counts included, is kept as text.
 */
package com.zenterix.app.ui.center.bean;

/**
 * Gson bean of the share-task page: data.{game, rebate_amount, relation_count, link,
 * qrcode_normal, qrcode_custom, share_info}. share_info may be absent (null).
 */
public class ShareTaskModleRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private GameBean game;
        private String rebate_amount;
        /**
         * relation_count is a String, not a number, so a caller that needs to count with it must
         * parse it first.
         */
        private String relation_count;
        private String link;
        private String qrcode_normal;
        /**
         * The two QR code strings are stored side by side, and nothing in this bean chooses
         * between them.
         */
        private String qrcode_custom;
        private ShareInfoBean share_info;

        public GameBean getGame() {
            return game;
        }

        public String getRebate_amount() {
            return rebate_amount;
        }

        public String getRelation_count() {
            return relation_count;
        }

        public String getLink() {
            return link;
        }

        public String getQrcode_normal() {
            return qrcode_normal;
        }

        public String getQrcode_custom() {
            return qrcode_custom;
        }

        public ShareInfoBean getShare_info() {
            return share_info;
        }

        /**
         * The game shown on the share page: its icon, name and description, all taken as text.
         */
        public static class GameBean {
            private String game_icon;
            private String game_name;
            private String game_desc;

            public String getGame_icon() {
                return game_icon;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGame_desc() {
                return game_desc;
            }
        }

        /**
         * Content for the share sheet: title, description, link and cover image, each read
         * straight from share_info.
         */
        public static class ShareInfoBean {
            private String title;
            private String share_description;
            private String share_link;
            private String cover_image;

            public String getTitle() {
                return title;
            }

            public String getShare_description() {
                return share_description;
            }

            public String getShare_link() {
                return share_link;
            }

            public String getCover_image() {
                return cover_image;
            }
        }
    }
}
