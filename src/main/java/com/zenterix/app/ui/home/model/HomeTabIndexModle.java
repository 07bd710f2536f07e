/*
 * Holds one game channel's page: the game's header info, its articles and its gift packs, as
 * nested beans filled by field name from the JSON. Lists keep the array order and are null when
 * their key is absent. Two flags have setters, an article's collected and a gift's available, so
 * the screen can change them locally after a user action without refetching. All other fields are
 * read-only.
 */
package com.zenterix.app.ui.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean of app/game (one game channel): data.{game, article_list[], gift_list[]}.
 * ArticleListBean travels in an Intent ("Announcementinfo"), so it and its share info are
 * Serializable.
 */
public class HomeTabIndexModle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private GameBean game;
        private List<ArticleListBean> article_list;
        private List<GiftListBean> gift_list;

        public GameBean getGame() {
            return game;
        }

        public List<ArticleListBean> getArticle_list() {
            return article_list;
        }

        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        public static class GameBean {
            /**
             * game_id arrives as a number, just as the home tab list holds it as an int.
             */
            private int game_id;
            private String game_name;
            private String game_cover_image;
            private String game_icon;
            private String game_site_link;
            private String game_forum_link;

            public int getGame_id() {
                return game_id;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGame_cover_image() {
                return game_cover_image;
            }

            public String getGame_icon() {
                return game_icon;
            }

            public String getGame_site_link() {
                return game_site_link;
            }

            public String getGame_forum_link() {
                return game_forum_link;
            }
        }

        /**
         * Being Serializable lets the bean go into an Intent, but every object it holds must be
         * serializable too. That is why ShareInfoBean also implements Serializable; without it,
         * writing the article fails with NotSerializableException.
         */
        public static class ArticleListBean implements Serializable {
            private int article_id;
            private String title;
            private String time;
            private String wap_url;
            /**
             * Mutable so that a collect or uncollect can be shown in place.
             */
            private boolean collected;
            private ShareInfoBean share_info;

            public int getArticle_id() {
                return article_id;
            }

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public String getWap_url() {
                return wap_url;
            }

            public boolean isCollected() {
                return collected;
            }

            public void setCollected(boolean collected) {
                this.collected = collected;
            }

            public ShareInfoBean getShare_info() {
                return share_info;
            }

            /**
             * Carries the title, description, link and cover image used when the article is
             * shared.
             */
            public static class ShareInfoBean implements Serializable {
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

        /**
         * available is false once the code has been taken.
         */
        public static class GiftListBean {
            private int gift_id;
            private String name;
            private boolean available;
            /**
             * The pack's contents, in the JSON array's order; each amount is text and is shown as
             * sent.
             */
            private List<ItemsBean> items;

            public int getGift_id() {
                return gift_id;
            }

            public String getName() {
                return name;
            }

            public boolean isAvailable() {
                return available;
            }

            /**
             * Lets a gift row be marked as taken locally after a code is fetched, without
             * reloading the page.
             */
            public void setAvailable(boolean available) {
                this.available = available;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {
                private String name;
                private String amount;
                private String icon;

                public String getName() {
                    return name;
                }

                public String getAmount() {
                    return amount;
                }

                public String getIcon() {
                    return icon;
                }
            }
        }
    }
}
