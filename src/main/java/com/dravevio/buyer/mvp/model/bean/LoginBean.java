/*
 * Holds a login response whose data gives a token string, an int uid, a phone string and an int
 * foodmarket value.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String token;
        private int uid;
        private String phone;
        private int foodmarket;

        /**
         * Nothing in this class copies it into BuyerApplaction.token, which is loaded from
         * preferences only at startup.
         */
        public String getToken() {
            return token;
        }

        public int getUid() {
            return uid;
        }

        public String getPhone() {
            return phone;
        }

        public int getFoodmarket() {
            return foodmarket;
        }
    }
}
