/*
 * Holds the task-centre list that Gson fills by matching field names to JSON keys; there are no
 * setters.
 */
package com.zenterix.app.ui.center.bean;

import java.util.List;

/**
 * Gson bean of task/center-list: data.list[]. cleared is 0 (to do), 1 (reward to claim) or
 * another value (claimed).
 */
public class EverydayTaskModleRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Null when the response has no list key, so callers iterate only after a null check.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String desc;
            private String icon;
            /**
             * Absent numeric keys stay 0. With cleared that means 0, the to-do state, while absent
             * strings stay null.
             */
            private int limit;
            private int completed;
            private int cleared;
            private String action;
            /**
             * redirect_type is an int and redirect_url a String; each is read separately, and
             * nothing here links the two.
             */
            private int redirect_type;
            private String redirect_url;
            private String hint;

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

            public String getAction() {
                return action;
            }

            public int getRedirect_type() {
                return redirect_type;
            }

            public String getRedirect_url() {
                return redirect_url;
            }

            public String getHint() {
                return hint;
            }
        }
    }
}
