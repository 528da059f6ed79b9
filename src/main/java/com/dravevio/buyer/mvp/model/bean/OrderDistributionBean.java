/*
 * Holds a response whose data gives an order_no, a ps string and a wish_ps_time string, all as
 * text.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class OrderDistributionBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The same three fields also appear in OrderDetailConfirmBean.DataBean, but the two classes
     * are unrelated types.
     */
    public static class DataBean implements Serializable {
        private String order_no;
        private String ps;
        private String wish_ps_time;

        public String getOrder_no() {
            return order_no;
        }

        public String getPs() {
            return ps;
        }

        public String getWish_ps_time() {
            return wish_ps_time;
        }
    }
}
