/*
 * Holds a result status and one data block of ten string slots, value1 through value10.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class ShopCountBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every slot is a separate String field with its own getter; nothing in the code gives any
     * slot a meaning, so callers depend on the slot number alone. A slot the response leaves out
     * reads as null, so each getter's result needs a null check before use.
     */
    public static class DataBean implements Serializable {
        private String value1;
        private String value2;
        private String value3;
        private String value4;
        private String value5;
        private String value6;
        private String value7;
        private String value8;
        private String value9;
        private String value10;

        public String getValue1() {
            return value1;
        }

        public String getValue2() {
            return value2;
        }

        public String getValue3() {
            return value3;
        }

        public String getValue4() {
            return value4;
        }

        public String getValue5() {
            return value5;
        }

        public String getValue6() {
            return value6;
        }

        public String getValue7() {
            return value7;
        }

        public String getValue8() {
            return value8;
        }

        public String getValue9() {
            return value9;
        }

        public String getValue10() {
            return value10;
        }
    }
}
