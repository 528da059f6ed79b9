/*
 * Holds an order status response: data gives a status string, an order number, a creation time, a
 * price and products grouped by shop.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderStatusBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A string, so status checks compare text rather than numbers.
         */
        private String status;
        private String order_no;
        private String createtime;
        private String price;
        private List<ProductBeanX> product;

        public String getStatus() {
            return status;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getPrice() {
            return price;
        }

        public List<ProductBeanX> getProduct() {
            return product;
        }

        /**
         * Adds nothing, so each group is exactly OrderDetailConfirmBean's: a shop name with its
         * product lines.
         */
        public static class ProductBeanX extends OrderDetailConfirmBean.DataBean.ProductBeanX {
        }
    }
}
