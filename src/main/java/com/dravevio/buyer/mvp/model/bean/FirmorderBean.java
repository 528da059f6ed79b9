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

        public static class AddressBean implements Serializable {
            private int id;
            private String province;
            private String city;
            private String area;
            private String address;
            private String consignee;
            private String mobile;

            public int getId() {
                return id;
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

            public String getConsignee() {
                return consignee;
            }

            public String getMobile() {
                return mobile;
            }
        }

        public static class ProductBeanX implements Serializable {
            private int shop_id;
            private String shop_name;
            private String shoptotal_price;
            private List<ProductBean> product;

            public int getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShoptotal_price() {
                return shoptotal_price;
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
