/*
 * Holds an account response: state plus a data object with a headsmall image string and a
 * nickname, both only read here.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class AccountBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String headsmall;
        private String nickname;

        public String getHeadsmall() {
            return headsmall;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
