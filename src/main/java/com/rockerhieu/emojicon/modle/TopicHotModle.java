package com.rockerhieu.emojicon.modle;

import java.util.List;

/**
 * Hot topics answer, read by Gson: {"data": {"list": ["topic", ...]}}.
 */
public class TopicHotModle {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
