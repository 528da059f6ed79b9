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
