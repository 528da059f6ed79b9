/*
 * Holds a result status and one data block of four values, score, ps_score, shop_score and
 * good_comment, all strings that must be parsed before any numeric use.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class ShopScoreBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String score;
        private String ps_score;
        private String shop_score;
        private String good_comment;

        public String getScore() {
            return score;
        }

        public String getPs_score() {
            return ps_score;
        }

        public String getShop_score() {
            return shop_score;
        }

        public String getGood_comment() {
            return good_comment;
        }
    }
}
