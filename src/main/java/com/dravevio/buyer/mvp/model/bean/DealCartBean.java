/*
 * Holds a response whose data returns an order id and a shop id, both as strings, next to the
 * shared state.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class DealCartBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Nested and Serializable so the outer bean serializes along with it.
     */
    public static class DataBean implements Serializable {
        private String orderId;
        private String shop_id;

        public String getOrderId() {
            return orderId;
        }

        public String getShop_id() {
            return shop_id;
        }
    }
}
