package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {

    private StateBean state;
    private List<DataBean> data;

    public StateBean getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int category_id;
        private String name;
        private List<ListBean> list;

        public int getCategory_id() {
            return category_id;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int id;
            private String title;
            private String score;
            private String start_price;
            private String ps_price;
            private int order_month_number;
            private String headsmall;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getScore() {
                return score;
            }

            public String getStart_price() {
                return start_price;
            }

            public String getPs_price() {
                return ps_price;
            }

            public int getOrder_month_number() {
                return order_month_number;
            }

            public String getHeadsmall() {
                return headsmall;
            }
        }
    }
}
