/*
 * Holds an order confirmation response: data gives a title, two price strings, a delivery address
 * and per-shop product groups. The address and product types inherit from MyAddressBean's and
 * OrderDetailConfirmBean's nested classes, so changes there change this bean too.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class FirmorderBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String ps_price;
        private String q_price;
        private AddressBean address;
        private List<ProductBeanX> product;

        public String getTitle() {
            return title;
        }

        public String getPs_price() {
            return ps_price;
        }

        public String getQ_price() {
            return q_price;
        }

        public AddressBean getAddress() {
            return address;
        }

        public List<ProductBeanX> getProduct() {
            return product;
        }

        /**
         * Adds nothing: it has exactly the fields of one saved address entry.
         */
        public static class AddressBean extends MyAddressBean.DataBean {
        }

        /** A shop's part of the order: its products as in the order details, and its subtotal. */
        public static class ProductBeanX extends OrderDetailConfirmBean.DataBean.ProductBeanX {
            /**
             * An int, while the shop subtotal next to it and the prices above are strings.
             */
            private int shop_id;
            private String shoptotal_price;

            public int getShop_id() {
                return shop_id;
            }

            public String getShoptotal_price() {
                return shoptotal_price;
            }
        }
    }
}
