/*
 * Holds a response whose data returns just an order number string, next to the shared state.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class OrderPayBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String order_no;

        /**
         * Null when data carried no order_no.
         */
        public String getOrder_no() {
            return order_no;
        }
    }
}
