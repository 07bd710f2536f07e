package com.zenterix.app.ui.home.model;

/**
 * Gson bean of the home red-packet task list. Nothing parses it yet; only the row type
 * DataBean.TaskListBean is used (RedpacketPopAdapter).
 */
public class HomeRedpacketsModleRes {

    public static class DataBean {

        /**
         * cleared is 0 (to do), 1 (claimable) or 2 (claimed).
         */
        public static class TaskListBean {
            private String name;
            private String desc;
            private String icon;
            private int limit;
            private int completed;
            private int cleared;

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getIcon() {
                return icon;
            }

            public int getLimit() {
                return limit;
            }

            public int getCompleted() {
                return completed;
            }

            public int getCleared() {
                return cleared;
            }
        }
    }
}
