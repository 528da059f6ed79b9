/*
 * Holds a list response of entries, each with an int id, a money string and an expiretime string.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class HasReceiveBean implements Serializable {

    private StateBean state;
    private List<DataBean> data;

    public StateBean getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Inside this class StateBean names this nested type, not the package's StateBean, so getState
     * returns a type whose code and msg are both strings.
     */
    public static class StateBean implements Serializable {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * money is a string, so sums need parsing first.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String money;
        private String expiretime;

        public int getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getExpiretime() {
            return expiretime;
        }
    }
}
