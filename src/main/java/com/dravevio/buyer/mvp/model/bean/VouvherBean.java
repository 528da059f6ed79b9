/*
 * Holds a result status and a list of vouchers, each with an integer id, two amounts money and
 * decmoney, a phone and a deadline, all text except the id.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class VouvherBean implements Serializable {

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
        private String money;
        /**
         * Both amounts stay strings, so comparing or adding them requires parsing first.
         */
        private String decmoney;
        private String phone;
        private String deadline;

        public int getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getDecmoney() {
            return decmoney;
        }

        public String getPhone() {
            return phone;
        }

        public String getDeadline() {
            return deadline;
        }
    }
}
