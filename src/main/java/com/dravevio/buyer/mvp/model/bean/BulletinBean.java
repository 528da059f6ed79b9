/*
 * Holds a list response of entries, each with a title and a content string, beside the shared
 * state object.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class BulletinBean implements Serializable {

    private StateBean state;
    private List<DataBean> data;

    public StateBean getState() {
        return state;
    }

    /**
     * Null when data was never set; check before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
