/*
 * Holds a list response: a state plus entries, each with an int id, a market name, an address and
 * an image url. Every field is only read here, and the nested class is Serializable so the whole
 * bean can be handed to parseNetDate and serialized together.
 */
package com.dravevio.buyer.mvp.model;

import com.dravevio.buyer.mvp.model.bean.StateBean;

import java.io.Serializable;
import java.util.List;

public class MarkListBean implements Serializable {

    private StateBean state;
    private List<DataBean> data;

    public StateBean getState() {
        return state;
    }

    /**
     * Returns null when data was never set, so check before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String market_name;
        private String address;
        private String img_url;

        public int getId() {
            return id;
        }

        public String getMarket_name() {
            return market_name;
        }

        public String getAddress() {
            return address;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
