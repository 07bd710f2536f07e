/*
 * Holds the task card's game name, description, user count, image and link two levels deep under
 * data.data; a field is filled only if its name equals the JSON key.
 */
package com.zenterix.app.ui.home.model;

/**
 * Gson bean of task-card/card-task: data.data.{game_name, game_desc, task_user_count,
 * task_image, game_url}.
 */
public class HomeTaskThreeModleRes {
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
            private String game_name;
            private String game_desc;
            /**
             * Kept as a string, so it is shown as sent and cannot be added or compared as a number
             * without parsing.
             */
            private String task_user_count;
            private String task_image;
            private String game_url;

            public String getGame_name() {
                return game_name;
            }

            public String getGame_desc() {
                return game_desc;
            }

            public String getTask_user_count() {
                return task_user_count;
            }

            public String getTask_image() {
                return task_image;
            }

            public String getGame_url() {
                return game_url;
            }
        }
    }
}
