/*
 * Holds a list response of entries with a title, shop_content text, an int time, a float
 * shop_server, a createtime string and a headsmall image.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class MeEvaluateBean implements Serializable {

    private StateBean state;
    private List<DataBean> data;

    public StateBean getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String shop_content;
        /**
         * Two time values arrive side by side, time as an int and createtime as a string; nothing
         * here converts between them.
         */
        private int time;
        /**
         * A float, so fractional values are kept.
         */
        private float shop_server;
        private String createtime;
        private String headsmall;

        public String getTitle() {
            return title;
        }

        public String getShop_content() {
            return shop_content;
        }

        public int getTime() {
            return time;
        }

        public float getShop_server() {
            return shop_server;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getHeadsmall() {
            return headsmall;
        }
    }
}
