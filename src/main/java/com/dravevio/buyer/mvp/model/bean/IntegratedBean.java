/*
 * Holds a list response of entries, each with an int id, a title and an image string, alongside
 * the shared state.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class IntegratedBean implements Serializable {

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
        private int id;
        private String title;
        private String img;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }
}
