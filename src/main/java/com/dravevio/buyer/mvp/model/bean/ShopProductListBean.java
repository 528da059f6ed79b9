/*
 * Holds a result status and a two-level product list: data groups products under a title, and each
 * group's list holds the products, so callers walk data and then each group's list to reach one
 * product.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class ShopProductListBean implements Serializable {

    private StateBean state;
    private List<DataBean> data;

    public StateBean getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One product: id, name, title, price and y_price as strings, image path, unit and details
         * text, with min_buy_num, option_ids and quantity as integers. StickBean has the same
         * fields but adds setters.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String name;
            private String title;
            private String price;
            private String y_price;
            private String headsmall;
            private String unit;
            /**
             * These integers read 0 when the response omits them, so an absent min_buy_num cannot
             * be told apart from zero.
             */
            private int min_buy_num;
            private int option_ids;
            private int quantity;
            private String details;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getY_price() {
                return y_price;
            }

            public String getHeadsmall() {
                return headsmall;
            }

            public String getUnit() {
                return unit;
            }

            public int getMin_buy_num() {
                return min_buy_num;
            }

            public int getOption_ids() {
                return option_ids;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getDetails() {
                return details;
            }
        }
    }
}
