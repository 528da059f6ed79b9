/*
 * Holds an order list response; each entry has int id and shop_id, a title, an image, a time
 * string, q_price and price strings, an int type, an is_comment string and a list of shop names.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

    private StateBean state;
    private List<DataBean> data;

    public StateBean getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private int shop_id;
        private String title;
        private String headsmall;
        private String time;
        private String q_price;
        private String price;
        /**
         * An int code; this class gives its values no meaning, so any branching on it happens in
         * the caller.
         */
        private int type;
        /**
         * A string, not a number or boolean, so tests on it compare text.
         */
        private String is_comment;
        /**
         * A list, so one entry can carry several names; null when never set.
         */
        private List<String> shop_name;

        public int getId() {
            return id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getTitle() {
            return title;
        }

        public String getHeadsmall() {
            return headsmall;
        }

        public String getTime() {
            return time;
        }

        public String getQ_price() {
            return q_price;
        }

        public String getPrice() {
            return price;
        }

        public int getType() {
            return type;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public List<String> getShop_name() {
            return shop_name;
        }
    }
}
