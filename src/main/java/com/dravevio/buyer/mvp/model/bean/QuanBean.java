/*
 * Holds a result status and a list of entries, each with an integer id and two amounts, money and
 * decmoney, kept as strings that callers must parse before any arithmetic.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class QuanBean implements Serializable {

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
        private String decmoney;
        private String money;

        public int getId() {
            return id;
        }

        public String getDecmoney() {
            return decmoney;
        }

        public String getMoney() {
            return money;
        }
    }
}
