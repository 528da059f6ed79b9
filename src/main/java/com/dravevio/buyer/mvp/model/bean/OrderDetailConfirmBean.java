/*
 * Holds one order's full details: ids, shop title and image, several price strings, delivery
 * fields, consignee and address, order number, creation time, an int pay_type and products grouped
 * by shop. Products nest two levels: each ProductBeanX has a shop name and ProductBean lines of
 * title, quantity and price. ProductBeanX is also the base of the per-shop groups in FirmorderBean
 * and OrderStatusBean, so all three share its fields.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailConfirmBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private int shop_id;
        private String title;
        private String headsmall;
        /**
         * youhui, q_price, price, total_price and ps_price are all strings; nothing here relates
         * them, so any total must be computed by parsing them.
         */
        private String youhui;
        private String q_price;
        private String price;
        private String total_price;
        private String ps;
        private String ps_price;
        private String wish_ps_time;
        private String consignee;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;
        private String order_no;
        private String createtime;
        /**
         * An int with no meaning assigned in this class; 0 when never set.
         */
        private int pay_type;
        private List<ProductBeanX> product;

        public int getId() {
            return id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getTitle() {
            return title;
        }

        public String getHeadsmall() {
            return headsmall;
        }

        public String getYouhui() {
            return youhui;
        }

        public String getQ_price() {
            return q_price;
        }

        public String getPrice() {
            return price;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getPs() {
            return ps;
        }

        public String getPs_price() {
            return ps_price;
        }

        public String getWish_ps_time() {
            return wish_ps_time;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getPay_type() {
            return pay_type;
        }

        public List<ProductBeanX> getProduct() {
            return product;
        }

        /**
         * Must keep implementing Serializable and keep its fields, since the FirmorderBean and
         * OrderStatusBean subclasses rely on inheriting them.
         */
        public static class ProductBeanX implements Serializable {
            private String shop_name;
            private List<ProductBean> product;

            public String getShop_name() {
                return shop_name;
            }

            public List<ProductBean> getProduct() {
                return product;
            }

            public static class ProductBean implements Serializable {
                private String product_title;
                /**
                 * quantity is an int while price is a string, so a line total needs the price
                 * parsed first: quantity 3 and price "2.50" give 7.50.
                 */
                private int quantity;
                private String price;

                public String getProduct_title() {
                    return product_title;
                }

                public int getQuantity() {
                    return quantity;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
