/*
 * Holds a cart response nested three levels: data wraps a result list, each result groups products
 * under a market name, and each product carries ids, titles, price, image and quantity. Ids and
 * price are strings, so callers parse them before doing arithmetic; only num is an int. Every
 * nested class is Serializable so the whole tree serializes together.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class CartListBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ResultBean> result;

        /**
         * Null if result was never set, as may be any list at the levels below.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean implements Serializable {
            private String market_name;
            private List<ProductBean> product;

            public String getMarket_name() {
                return market_name;
            }

            public List<ProductBean> getProduct() {
                return product;
            }

            public static class ProductBean implements Serializable {
                private String id;
                private String product_id;
                private String shopid;
                private String title;
                private String shop_title;
                private String price;
                private String headsmall;
                /**
                 * The only numeric product value; 0 when never set.
                 */
                private int num;

                public String getId() {
                    return id;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public String getShopid() {
                    return shopid;
                }

                public String getTitle() {
                    return title;
                }

                public String getShop_title() {
                    return shop_title;
                }

                public String getPrice() {
                    return price;
                }

                public String getHeadsmall() {
                    return headsmall;
                }

                public int getNum() {
                    return num;
                }
            }
        }
    }
}
